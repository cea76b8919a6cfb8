/*
 * Renders filter options as fixed-height text rows and colors each row by whether it is chosen and
 * by the type string given to the constructor. With type "1", chosen rows get white text on the
 * theme color and other rows get gray text on a light background. With type "2", every row gets
 * the theme color background and only the text color changes. Items are cast to FilterCondition,
 * so the list may hold only such items.
 */
package com.zalvavan.juhaojiancai.adapter.construction;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.imp.FilterCondition;

import java.util.List;

/**
 *
 * 施工类型分类适配器
 *
 */
public class WorkerTypeClassAdapter extends HHBaseAdapter {

	/**
	 * Selects the coloring scheme used in getView; it is compared against "1" and "2".
	 */
	private String type;
	public WorkerTypeClassAdapter(Context context,
			List<? extends FilterCondition> list, String type) {
		super(context, list);
		this.type = type;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(getContext(), R.layout.list_item_filter_type, null);
			holder.textView = ViewUtils.findViewById(convertView, R.id.text_tv);
			// The row height is 40 dp converted to pixels, with the text view filling the width;
			// padding is cleared here and set again to a 10 dp left inset on every bind.
			int height = DensityUtils.dip2px(getContext(), 40);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,height);
			holder.textView.setLayoutParams(layoutParams);
			holder.textView.setPadding(0, 0, 0, 0);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		FilterCondition condition = (FilterCondition) getList().get(position);
		holder.textView.setText(condition.getName());
		holder.textView.setGravity(Gravity.START | Gravity.CENTER);
		holder.textView.setPadding(DensityUtils.dip2px(getContext(),10),0,0,0);

		// type must not be null, since a switch on a null String throws NullPointerException; any
		// value other than "1" or "2" sets no colors, so the row keeps the colors it already had.
		switch (type){

			case "1":  //施工类型
				// isChoose returns a string, and only the exact value "1" counts as chosen; null
				// or any other value gets the unselected colors.
				if("1".equals(condition.isChoose())){
					holder.textView.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
					holder.textView.setBackgroundColor(getContext().getResources().getColor(R.color.theme_color));
				}else{
					holder.textView.setTextColor(ContextCompat.getColor(getContext(),R.color.gray_text_color));
					holder.textView.setBackgroundColor(getContext().getResources().getColor(R.color.bg_apple));
				}

				break;

			case "2":
				holder.textView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.theme_color));
				if("1".equals(condition.isChoose())){
					holder.textView.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
				}else{
					holder.textView.setTextColor(ContextCompat.getColor(getContext(),R.color.dark_grey));
				}
				break;
		}

		return convertView;
	}

	private class ViewHolder {
		TextView textView;
		LinearLayout layout;
	}
}
