/*
 * Builds popup windows that list choices and dismiss themselves after a pick. The one-Context
 * constructor inflates a full-screen layout whose list showListView later fills with
 * FilterCondition rows, reporting position, id and name. The list constructor turns
 * ShowPopupWindowImp names into strings and, through init, builds a full-width, content-height
 * popup that reports only the position to a BaseOnItemClickListener. Both paths assign the
 * listView field, so showListView can repopulate either kind.
 */
package com.zalvavan.juhaojiancai.base.navigation;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.PopWindowStringAdapter;
import com.zalvavan.juhaojiancai.adapter.PopupWindowAdapter;
import com.zalvavan.juhaojiancai.imp.BaseOnItemClickListener;
import com.zalvavan.juhaojiancai.imp.FilterCondition;
import com.zalvavan.juhaojiancai.imp.OnItemChooseCilckListener;

import java.util.ArrayList;
import java.util.List;

public class ShowPopupWindow extends PopupWindow {
    private View view;
    private ListView listView;//主条目

    public ShowPopupWindow(Context context) {
        super(context);
        this.view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131493023, null);
        listView = (ListView) this.view.findViewById(2131296891);
        // 点击该区域关闭弹窗
        View dismissView = ViewUtils.findViewById(this.view, 2131297846);
        this.setContentView(this.view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets the popup take key events, such as back, while it is shown.
        this.setFocusable(true);
        this.setAnimationStyle(2131821075);
        this.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, 2131099752)));
        this.setBackgroundDrawable(new BitmapDrawable());
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Builds the content from popupwindow_sample_list and points listView at its list; rows come
     * from stringList in order, so a clicked position indexes that list.
     */
    private void init(final Context context, List<String> stringList, final BaseOnItemClickListener onItemClickListener) {
        final View conentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_sample_list, null);
        listView = (ListView) conentView.findViewById(R.id.list_view_window);
        TextView dismissText = (TextView) conentView.findViewById(R.id.tv_pop_sample_dismiss);
        dismissText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is told first and the popup dismissed after, so the callback runs
                // while the window is still showing.
                onItemClickListener.onItemClicked(position);
                dismiss();
            }
        });
        this.setContentView(conentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimationPreview);
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.bg_transparent)));


        PopWindowStringAdapter popWindowStringAdapter = new PopWindowStringAdapter(context, stringList);
        listView.setAdapter(popWindowStringAdapter);

        // Taps that end above the top of rl_content dismiss the popup; e.g. with rl_content's top
        // at 400px, a release at y=250 closes it and one at y=500 keeps it. Returning true
        // consumes every touch on the content view.
        conentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View ll = conentView.findViewById(R.id.rl_content);
                int top = ll.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }

                }
                return true;
            }
        });
    }

    public void showListView(Context context, List<? extends FilterCondition> list,
                             OnItemChooseCilckListener itemClickListener) {
        showListView(context, list, itemClickListener, null);
    }

    public void showListView(final Context context, final List<? extends FilterCondition> list,
                             final OnItemChooseCilckListener itemClickListener, int[] positions) {
        // positions is handed unchanged to a new PopupWindowAdapter on each call, and the previous
        // adapter and item listener are replaced.
        listView.setAdapter(new PopupWindowAdapter(context, list, positions));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id and name are read from the same list the adapter shows, so positions map
                // one-to-one; the last argument is always null here.
                itemClickListener.OnItemCilckListener(position, list.get(position).getId(), list.get(position).getName(), null);
                dismiss();
            }
        });
    }


    public ShowPopupWindow(Context context, List<? extends ShowPopupWindowImp> popupWindowImps, BaseOnItemClickListener onItemClickListener) {
        super(context);
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < popupWindowImps.size(); i++) {
            // Inserting at index i is the same as appending, since the list already holds i names;
            // the order matches popupWindowImps, so positions line up.
            stringList.add(i, popupWindowImps.get(i).getName());
        }
        // On this path init does all window setup; the one-Context constructor's layout is never
        // inflated.
        init(context, stringList, onItemClickListener);
    }
}
