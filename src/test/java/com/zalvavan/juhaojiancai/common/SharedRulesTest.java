/*
 * Checks two shared helpers in isolation: the amount input limit that CommonUtils puts on an
 * EditText, and how EmotionUtils turns bracketed emotion names into image spans. typeInto feeds
 * characters one at a time so that each one meets the limit as typing would.
 */
package com.zalvavan.juhaojiancai.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;
import com.zalvavan.juhaojiancai.base.comment.EmotionUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of the shared pieces: input limits and emotion names. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    /**
     * Appends one character at a time rather than setting the text, so every keystroke passes the
     * limit, then returns what the field kept.
     */
    private static String typeInto(EditText edit, String keys) {
        for (char c : keys.toCharArray()) {
            edit.getText().append(c);
        }
        return edit.getText().toString();
    }

    @Test
    public void amountInputKeepsLengthAndTwoDecimals() {
        Context context = RuntimeEnvironment.getApplication();
        EditText amount = new EditText(context);
        // AccountRechargeActivity: at most 10 characters, 2 decimals
        CommonUtils.limitInputLength(amount, 2, 10);
        // The third decimal is dropped: "12.345" keeps "12.34".
        assertEquals("12.34", typeInto(amount, "12.345"));
        EditText longAmount = new EditText(context);
        CommonUtils.limitInputLength(longAmount, 2, 10);
        // Eleven digits are cut to the first ten.
        assertEquals("1234567890", typeInto(longAmount, "12345678901"));
    }

    @Test
    public void emotionNamesBecomeImages() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        // first name of the first group and last name of the last group
        EmotionUtils.replaceEmotion(text, "好[微笑]了[投降][无名]", false);
        Spanned shown = (Spanned) text.getText();
        ImageSpan[] spans = shown.getSpans(0, shown.length(), ImageSpan.class);
        // Only the two known names became ImageSpans.
        assertEquals(2, spans.length);
        // The first span starts at 1, right after "好".
        assertEquals(1, shown.getSpanStart(spans[0]));
        // "[投降]" maps to the twentieth entry of emotions5, the last group's array.
        assertEquals(Integer.valueOf(EmotionUtils.emotions5[19]), EmotionUtils.map.get("[投降]"));
    }
}
