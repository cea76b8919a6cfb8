/*
 * Shows a share offer in a full-screen popup. The constructor fills the amount and tip text from
 * the model, looks up four option views, and closes the window on a tap of the outer layout.
 * Callers then attach actions to the options with setButtonListeners. When the popup is shown as a
 * drop-down on Android 7.0 and later, its height is first cut to the screen space below the
 * anchor.
 */
package com.zalvavan.juhaojiancai.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.model.main.MainShareModel;

public class SharePopup extends PopupWindow {
    /**
     * The four option views are kept in fields so that setButtonListeners can wire them after
     * construction.
     */
    private final TextView optionOne;
    private final TextView optionTwo;
    private final TextView optionThree;
    private final TextView optionFour;

    public SharePopup(Context context, MainShareModel model) {
        super(context);
        View view = View.inflate(context, R.layout.popup_share, null);
        LinearLayout parentLayout = ViewUtils.findViewById(view, R.id.ll_share_view);
        TextView tvAmount = ViewUtils.findViewById(view, R.id.tv_amount);
        TextView tvContent = ViewUtils.findViewById(view, R.id.tv_content);
        // The model must not be null, because its amount and tip are read here straight away.
        tvAmount.setText(model.getShare_amount());
        tvContent.setText(model.getShare_tip());
        optionOne = ViewUtils.findViewById(view, R.id.tv_option_one);
        optionTwo = ViewUtils.findViewById(view, R.id.tv_option_two);
        optionThree = ViewUtils.findViewById(view, R.id.tv_option_three);
        optionFour = ViewUtils.findViewById(view, R.id.tv_option_four);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.popup_window_color)));
        setBackgroundDrawable(new BitmapDrawable());
        parentLayout.setOnClickListener(new SharePopupDismissClickListener(this));
    }

    public void setButtonListeners(Context context, View.OnClickListener listenerOne, View.OnClickListener listenerTwo, View.OnClickListener listenerThree, View.OnClickListener listenerFour) {
        // A null listener skips its option, so any listener set on that option by an earlier call
        // stays in place.
        if (null != listenerOne) {
            optionOne.setOnClickListener(listenerOne);
        }
        if (null != listenerTwo) {
            optionTwo.setOnClickListener(listenerTwo);
        }
        if (null != listenerThree) {
            optionThree.setOnClickListener(listenerThree);
        }
        if (null != listenerFour) {
            optionFour.setOnClickListener(listenerFour);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            // From Android 7.0 on, limit the height to the space below the anchor
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // The height is the screen height minus the anchor's visible bottom edge. With a
            // 1920-pixel screen and a bottom edge of 300, the window gets 1620.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            // The height is set before the parent call so that it applies to this showing.
            setHeight(h);
            super.showAsDropDown(anchor, xoff, yoff);

        } else {
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
