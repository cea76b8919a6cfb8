/*
 * Offers a list of worker type filters in a popup shown below an anchor. The constructor inflates
 * the layout and closes the window on a tap of its root layout. showWorkerTypes must be called
 * after construction. It gives the list a new adapter built from the types and the selected id,
 * and routes row taps to the caller. On Android 7.0 and later, showAsDropDown first limits the
 * height to the screen space under the anchor.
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
import android.widget.ListView;
import android.widget.PopupWindow;

import com.albetia.hhbaseutils.ViewUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.construction.WorkerTypeClassAdapter;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.imp.FilterCondition;

import java.util.List;

public class WorkerTypePopup extends PopupWindow {
    /**
     * Found once in the constructor. Every showWorkerTypes call replaces its adapter and its item
     * listener.
     */
    private ListView listView;

    public WorkerTypePopup(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.popup_worker_type, null);
        LinearLayout parentLayout = ViewUtils.findViewById(view, R.id.ll_root);
        listView = ViewUtils.findViewById(view, R.id.lv_worker_type);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.popup_window_color)));
        setBackgroundDrawable(new BitmapDrawable());
        parentLayout.setOnClickListener(new WorkerTypePopupDismissClickListener(this));
    }

    public void showWorkerTypes(Context context, List<? extends FilterCondition> typeList, String selectTypeId, AdapterViewClickListener clickListener) {
        WorkerTypeClassAdapter adapter = new WorkerTypeClassAdapter(context, typeList, selectTypeId);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new WorkerTypeItemClickListener(this, clickListener));
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            // From Android 7.0 on, limit the height to the space below the anchor
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // The height is the screen height minus the anchor's visible bottom. On a 2000-pixel
            // screen with the anchor ending at 400, the height becomes 1600.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            // The height is applied before the parent call so that this showing uses it. Below API
            // 24 the constructor's match-parent height is kept.
            setHeight(h);
            super.showAsDropDown(anchor, xoff, yoff);

        } else {
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
