/*
 * Shows the user's coupons in a full-screen popup window whose list rows report taps back to the
 * caller. The constructor inflates the layout and sets up closing: a tap on the root view or on
 * the cancel text dismisses the window. showCoupons must run after construction because it uses
 * the list view found there. It supplies the rows and the tap callback, and each call builds a new
 * adapter.
 */
package com.zalvavan.juhaojiancai.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.shops.ShopsGoodsCouponAdapter;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.user.UserCouponListModel;

import java.util.List;

public class CouponPopup extends PopupWindow {
    /**
     * Set once in the constructor. Every showCoupons call replaces its adapter and its item
     * listener.
     */
    private ListView listView;

    public CouponPopup(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.popup_coupon, null);
        TextView cancelTextView = ViewUtils.findViewById(view, R.id.btn_cancel);
        listView = ViewUtils.findViewById(view, R.id.lv_coupon);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Being focusable lets the window receive key input, and being outside touchable lets
        // touches beyond its bounds be delivered to it.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.myPopupWindowAnimStyle);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.popup_window_color)));
        setBackgroundDrawable(new BitmapDrawable());
        view.setOnClickListener(new CouponPopupDismissClickListener(this));
        cancelTextView.setOnClickListener(new CouponPopupCloseClickListener(this));
    }

    public void showCoupons(Context context, List<UserCouponListModel> couponList, AdapterViewClickListener clickListener) {
        ShopsGoodsCouponAdapter adapter = new ShopsGoodsCouponAdapter(context, couponList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CouponItemClickListener(this, clickListener));
    }
}
