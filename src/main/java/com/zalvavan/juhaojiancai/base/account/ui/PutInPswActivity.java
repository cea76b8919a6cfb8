/*
 * Base screen that collects a six-digit payment password through a full-screen popup keypad and
 * hands the finished string to a subclass. showPopup resets the entered digits, inflates the
 * keypad and shows it. onClick routes each key to appendDigit or deleteDigit, which keep the
 * password string, the digit count and the six indicator dots in step. The sixth digit passes the
 * password and the popup to onPasswordComplete; the forget link calls onForgetPassword.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.ui.HHBaseDataActivity;
import com.zalvavan.juhaojiancai.R;

public abstract class PutInPswActivity extends HHBaseDataActivity implements View.OnClickListener {
    /**
     * Created on the first showPopup and reused afterwards; each later call gives it a newly
     * inflated content view.
     */
    private PopupWindow popupWindow;
    /**
     * Indicator dots for the six positions, rebound to the new keypad view on every showPopup.
     */
    private ImageView dot1, dot2, dot3, dot4, dot5, dot6;
    /**
     * Count of digits entered, kept between 0 and 6 and equal to the length of password.
     */
    private int one = 0;
    private String password = "";

    /**
     * Appends while fewer than six digits are held, then fills the dot for the new count. Example:
     * with "12" entered, pressing 3 gives "123", count 3, and fills dot3. At count 6 another press
     * appends nothing but still matches case 6, so onPasswordComplete runs again with the same six
     * digits.
     */
    private void appendDigit(String digit) {
        if (one < 6) {
            password += digit;
            one++;
        }
        switch (one) {
            case 1:
                dot1.setImageResource(R.drawable.circle_solid_withered_groundsel);
                break;
            case 2:
                dot2.setImageResource(R.drawable.circle_solid_withered_groundsel);
                break;
            case 3:
                dot3.setImageResource(R.drawable.circle_solid_withered_groundsel);
                break;
            case 4:
                dot4.setImageResource(R.drawable.circle_solid_withered_groundsel);
                break;
            case 5:
                dot5.setImageResource(R.drawable.circle_solid_withered_groundsel);
                break;
            case 6:
                dot6.setImageResource(R.drawable.circle_solid_withered_groundsel);
                onPasswordComplete(password, popupWindow);
                break;
        }
    }

    /**
     * Clears the dot for the current count before shortening the string, so the last filled dot is
     * the one emptied. Example: "123" empties dot3 and leaves "12" with count 2. At count 0
     * nothing changes.
     */
    private void deleteDigit() {
        switch (one) {
            case 1:
                dot1.setImageResource(0);
                break;
            case 2:
                dot2.setImageResource(0);
                break;
            case 3:
                dot3.setImageResource(0);
                break;
            case 4:
                dot4.setImageResource(0);
                break;
            case 5:
                dot5.setImageResource(0);
                break;
            case 6:
                dot6.setImageResource(0);
                break;
        }
        if (one > 0) {
            password = password.substring(0, password.length() - 1);
            one--;
        }
    }

    /**
     * Called from appendDigit on the UI thread whenever a key press finds the count at 6, with the
     * full six-digit string.
     */
    protected abstract void onPasswordComplete(String password, PopupWindow popupWindow);

    protected void showPopup() {
        // Reset before inflating so a reopened keypad starts from zero digits.
        password = "";
        one = 0;
        /*
         * 获得布局文件
		 */
        View view = View.inflate(getPageContext(), R.layout.pay_psw_layout,
                null);
		/*
		 * 实例化popupwidow
		 */
        if (null == popupWindow) {
            popupWindow = new PopupWindow(view);
        }
        /**
         * 点击事件
         */
        TextView close = getViewByID(view, R.id.close_pop);

        TextView tv_num1 = getViewByID(view, R.id.tv_num1);
        TextView tv_num2 = getViewByID(view, R.id.tv_num2);
        TextView tv_num3 = getViewByID(view, R.id.tv_num3);
        TextView tv_num4 = getViewByID(view, R.id.tv_num4);
        TextView tv_num5 = getViewByID(view, R.id.tv_num5);
        TextView tv_num6 = getViewByID(view, R.id.tv_num6);
        TextView tv_num7 = getViewByID(view, R.id.tv_num7);
        TextView tv_num8 = getViewByID(view, R.id.tv_num8);
        TextView tv_num9 = getViewByID(view, R.id.tv_num9);
        TextView tv_num0 = getViewByID(view, R.id.tv_num0);
        TextView tv_forget = getViewByID(view, R.id.tv_forget);
        dot1 = getViewByID(view, R.id.img_1);
        dot2 = getViewByID(view, R.id.img_2);
        dot3 = getViewByID(view, R.id.img_3);
        dot4 = getViewByID(view, R.id.img_4);
        dot5 = getViewByID(view, R.id.img_5);
        dot6 = getViewByID(view, R.id.img_6);

        int margin = DensityUtils.dip2px(getPageContext(), 87);
        // 获取屏幕宽度
        int width = ScreenUtils.getScreenWidth(getPageContext());
        // Each dot is a square one sixth of the screen width left after an 87 dp margin. Example:
        // a 1080 px screen at density 3 gives a 261 px margin and (1080 - 261) / 6 = 136 px per
        // side, with integer division dropping the remainder.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((width - margin) / 6, (width - margin) / 6);
        dot1.setLayoutParams(lp);
        dot2.setLayoutParams(lp);
        dot3.setLayoutParams(lp);
        dot4.setLayoutParams(lp);
        dot5.setLayoutParams(lp);
        dot6.setLayoutParams(lp);
        ImageView iv_num_delete = getViewByID(view, R.id.iv_num_delete);

        close.setOnClickListener(this);

        close.setOnClickListener(this);
        tv_num1.setOnClickListener(this);
        tv_num2.setOnClickListener(this);
        tv_num3.setOnClickListener(this);
        tv_num4.setOnClickListener(this);
        tv_num5.setOnClickListener(this);
        tv_num6.setOnClickListener(this);
        tv_num7.setOnClickListener(this);
        tv_num8.setOnClickListener(this);
        tv_num9.setOnClickListener(this);
        tv_num0.setOnClickListener(this);
        iv_num_delete.setOnClickListener(this);
        tv_forget.setOnClickListener(this);


        dot1 = getViewByID(view, R.id.img_1);
        // Needed on every call: the reused popup would otherwise keep showing the first inflated
        // keypad while the dot fields point into the new one.
        popupWindow.setContentView(view);
		/*
		 * 设置这个才可以获取焦点
		 */
        popupWindow.setFocusable(true);
        // Outside touches do not dismiss the popup, so it closes through the close key or whatever
        // the subclass does on completion.
        popupWindow.setOutsideTouchable(false);
		/*
		 * 设置宽高
		 */
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // ADJUST_RESIZE lets the popup window resize when a soft keyboard appears.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		/*
		 * 显示在某个控件的下方
		 */
        popupWindow.showAsDropDown(getTopContainer(), 0, 0);
		/*
		 * 设置动画效果
		 */
        popupWindow.setAnimationStyle(R.style.share_dialog_animation);

    }

    /**
     * Called when the forget-password link on the keypad is tapped; the popup stays open unless
     * the subclass closes it.
     */
    protected abstract void onForgetPassword();

    /**
     * Handles every key of the keypad view, since showPopup registers this screen on each one; ids
     * outside the switch are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_num1:
                appendDigit("1");
                break;
            case R.id.tv_num2:
                appendDigit("2");

                break;
            case R.id.tv_num3:
                appendDigit("3");
                break;
            case R.id.tv_num4:
                appendDigit("4");

                break;
            case R.id.tv_num5:
                appendDigit("5");
                break;
            case R.id.tv_num6:
                appendDigit("6");
                break;
            case R.id.tv_num7:
                appendDigit("7");

                break;
            case R.id.tv_num8:
                appendDigit("8");
                break;
            case R.id.tv_num9:
                appendDigit("9");


                break;
            case R.id.tv_num0:
                appendDigit("0");

                break;
            case R.id.iv_num_delete:
                deleteDigit();
                break;
            case R.id.close_pop:
                // Closing only dismisses the popup; the entered digits remain until the next
                // showPopup resets them.
                popupWindow.dismiss();
                break;
            case R.id.tv_forget:
                onForgetPassword();
                break;
        }
    }
}
