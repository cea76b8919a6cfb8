/*
 * Edit field that takes over paste so clipboard text has its emotion names converted to images
 * before it enters the text; every other context-menu action goes to EditText.
 */
package com.zalvavan.modules.smack.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zalvavan.juhaojiancai.base.comment.EmotionUtils;

public class MsgEditText extends EditText {

    public MsgEditText(Context context) {
        super(context);
    }

    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // With no clipboard text, false is returned and the default paste does not run.
            if (clip != null && clip.getText() != null) {
                String text =clip.getText().toString();
                Editable edit = getEditableText();
                int start = getSelectionStart();
                // A negative selection or a cursor at or past the end appends; e.g. with the
                // cursor at 3 in "hello", the text goes in after "hel".
                if (start < 0 || start >= edit.length()) {
                    edit.append(EmotionUtils.replaceEmotion(getContext(), text, true));
                } else {
                    edit.insert(start, EmotionUtils.replaceEmotion(getContext(), text, true));
                }
                return true;
            }
            return false;
        }
        return super.onTextContextMenuItem(id);
    }

}
