/*
 * Full-width popup that lists the entries of a string-array resource and reports which one the
 * user picks. The constructor turns each string into an option whose id is its index. It then
 * wires three listeners: the title closes the popup, an item tap reports the position to the
 * callback and closes the popup, and a tap above the selector area closes it.
 */
package com.zalvavan.modules.smack.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.PopupWindowAdapter;
import com.zalvavan.juhaojiancai.imp.BaseCallBack;
import com.zalvavan.juhaojiancai.imp.FilterCondition;

import java.util.ArrayList;
import java.util.List;

public class FilterPopupWindow extends PopupWindow {
    private TextView titleView;
    private ListView listView;

    /**
     * The resourceID must name a string-array resource; each entry becomes one selectable row.
     */
    public FilterPopupWindow(Context context, int resourceID, BaseCallBack callBack) {
        super(context);
        String[] stringArray = context.getResources().getStringArray(resourceID);
        List<FilterOption> data = new ArrayList<>();
        for (int i = 0; i < stringArray.length; i++) {
            FilterOption option = new FilterOption();
            // The id is the entry's index as text, so the third string gets id "2", matching the
            // position later passed to the callback.
            option.setConditionId(i + "");
            option.setConditionName(stringArray[i]);
            data.add(option);
        }
        setupView(context, data, callBack);
    }

    /**
     * 初始化视图
     */
    private void setupView(Context context, List<? extends FilterCondition> data, BaseCallBack callBack) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent is fine here because the popup sets its own width and
        // height below.
        View rootView = inflater.inflate(R.layout.layout_popup_window, null);
        listView = rootView.findViewById(R.id.list_view);
        titleView = rootView.findViewById(R.id.tv_title);
        titleView.setOnClickListener(new PopupDismissListener(this));
        listView.setOnItemClickListener(new PopupItemClickListener(this, callBack));
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key events, so back presses reach it.
        setFocusable(true);
        setAnimationStyle(R.style.PopupWindowAnimStyle);
        // A background drawable is set so the window shows the semi-transparent backdrop behind
        // the list.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_transparent)));

        // 下拉项适配器
        PopupWindowAdapter adapter = new PopupWindowAdapter(context, data);
        listView.setAdapter(adapter);
        // The touch listener is attached to the whole root view, so taps on the dimmed area above
        // the list are seen.
        rootView.setOnTouchListener(new PopupOutsideTouchListener(this, rootView));
    }

    /**
     * 筛选实体类
     */
    private class FilterOption implements FilterCondition {
        private String conditionId;
        private String conditionName;

        public void setConditionId(String conditionId) {
            this.conditionId = conditionId;
        }

        public void setConditionName(String conditionName) {
            this.conditionName = conditionName;
        }

        @Override
        public String getId() {
            return conditionId;
        }

        @Override
        public String getName() {
            return conditionName;
        }

        @Override
        public String isChoose() {
            // No entry reports a chosen state; null is returned for every option.
            return null;
        }
    }
}
