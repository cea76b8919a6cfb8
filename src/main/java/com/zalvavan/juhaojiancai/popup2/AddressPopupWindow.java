/*
 * Full-screen, focusable address picker popup holding a title, a confirm button and a grid of
 * GcChooseAddressModel entries. The constructor builds the layout once and makes a tap on the
 * shadow area dismiss the window. show rebinds the grid, title and both listeners on each call but
 * displays nothing, which is left to showAsDropDown. On level 1 the confirm button is hidden and
 * the title uses the city string; other levels show the button and put the current name in the
 * title.
 */
package com.zalvavan.juhaojiancai.popup2;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.main.SecondChooseAddressAdapter;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.main.GcChooseAddressModel;

import java.util.List;

public class AddressPopupWindow extends PopupWindow {
    private TextView titleView, confirmView;
    private GridView gridView;

    public AddressPopupWindow(Context context) {
        super(context);

        View view = View.inflate(context, R.layout.pop_address, null);
        LinearLayout shadowView = ViewUtils.findViewById(view, R.id.ll_ps_shadow);
        titleView = ViewUtils.findViewById(view, R.id.tv_ps_title);
        confirmView = ViewUtils.findViewById(view, R.id.tv_ps_confirm);
        gridView = ViewUtils.findViewById(view, R.id.gv_ps_content);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);

        //设置弹框默认的背景颜色
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.alpha30_black)));
        setBackgroundDrawable(new BitmapDrawable());

        shadowView.setOnClickListener(new DismissOnClickListener(this));
    }


    public void show(Context context, int currentLevel, String currentName, List<GcChooseAddressModel> list, AdapterViewClickListener l, View.OnClickListener clickListener){
        // A new adapter is made on every show, so the grid always reflects the list passed in.
        SecondChooseAddressAdapter adapter = new SecondChooseAddressAdapter(context, list);
        gridView.setAdapter(adapter);

        String title;
        if (1 == currentLevel){ //说明是第一级
            confirmView.setVisibility(View.GONE);
            title = String.format(context.getString(R.string.pop_address_title), context.getString(R.string.pop_address_city));
        }else{
            confirmView.setVisibility(View.VISIBLE);
            title = String.format(context.getString(R.string.pop_address_title), currentName);
        }


        titleView.setText(title);

        // The wrappers are recreated on each call, replacing the previous call's listeners; a null
        // listener leaves clicks with no effect.
        gridView.setOnItemClickListener(new AdapterItemClickWrapper(this, l));

        confirmView.setOnClickListener(new ClickListenerWrapper(this, clickListener));
    }



    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Below API 24 the popup keeps the MATCH_PARENT height set in the constructor.
        if (Build.VERSION.SDK_INT < 24){
            super.showAsDropDown(anchor, xoff, yoff);
        }else{
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // From API 24 the height is the screen height less the anchor's visible bottom, e.g.
            // 1920 - 300 = 1620 px, so the popup fills the space below the anchor.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);

            super.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
