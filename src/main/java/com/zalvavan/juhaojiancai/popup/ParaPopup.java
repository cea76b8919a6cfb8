/*
 * Lists a product's parameters in a full-screen popup window. The constructor inflates the layout
 * and sets three click handlers. A tap on the root view or on the cancel text closes the window.
 * The inner panel gets a handler that does nothing, so its taps do not reach the root and close
 * the window. showParas copies the given list into a list owned here and reuses one adapter over
 * that list across calls.
 */
package com.zalvavan.juhaojiancai.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.shops.ShopsGoodsParaAdapter;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsParaModel;

import java.util.ArrayList;
import java.util.List;

public class ParaPopup extends PopupWindow {
    private ListView listView;
    /**
     * This list is owned here and backs the adapter. It is refilled in place so the adapter's
     * reference to it stays valid.
     */
    private List<ShopsGoodsParaModel> paraList;
    private ShopsGoodsParaAdapter paraAdapter;

    public ParaPopup(Context context) {
        super(context);
        paraList = new ArrayList<>();
        View view = View.inflate(context, R.layout.popup_para, null);
        LinearLayout llView = ViewUtils.findViewById(view, R.id.ll_view);
        listView = ViewUtils.findViewById(view, R.id.lv_para);
        TextView cancelTextView = ViewUtils.findViewById(view, R.id.tv_para_cancel);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.myPopupWindowAnimStyle);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.popup_window_color)));
        setBackgroundDrawable(new BitmapDrawable());
        llView.setOnClickListener(new ParaPopupNoOpClickListener(this));
        view.setOnClickListener(new ParaPopupDismissClickListener(this));
        cancelTextView.setOnClickListener(new ParaPopupCloseClickListener(this));
    }

    public void showParas(Context context, List<ShopsGoodsParaModel> paraList) {
        // Clearing before adding replaces the previous rows: showing [a, b] and then [c] leaves
        // only [c].
        this.paraList.clear();
        this.paraList.addAll(paraList);
        // The first call creates the adapter using the context it is given. Later calls only
        // notify the existing adapter, so their context argument goes unused.
        if (paraAdapter == null) {
            paraAdapter = new ShopsGoodsParaAdapter(context, this.paraList);
            listView.setAdapter(paraAdapter);
        } else {
            paraAdapter.notifyDataSetChanged();
        }
    }
}
