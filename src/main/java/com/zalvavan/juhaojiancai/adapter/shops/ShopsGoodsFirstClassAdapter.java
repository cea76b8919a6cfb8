/*
 * Renders the first-level category list: each row is a full-width, 60 dp tall, centered label
 * whose look depends on whether the model's is_choose is "1". A chosen row gets bold 16 sp text,
 * one text color, the left drawable and a white background on both label and container. The others
 * get plain 14 sp text, a second color, the left_dark drawable and the background color. Selection
 * lives in the models, so the caller changes is_choose and refreshes the adapter to move the
 * highlight.
 */
package com.zalvavan.juhaojiancai.adapter.shops;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.albetia.hhbaseutils.DensityUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsClassListModel;

import java.util.List;

/**
 * 文件：商品一级分类
 */
public class ShopsGoodsFirstClassAdapter extends HHBaseAdapter<ShopsGoodsClassListModel> {

	public ShopsGoodsFirstClassAdapter(Context context, List<ShopsGoodsClassListModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(getContext(), R.layout.item_shops_firstclass, null);
			holder.textView = ViewUtils.findViewById(convertView, R.id.tv_firstclass_name);
			holder.layout = ViewUtils.findViewById(convertView, R.id.ll_firstclass_name);
			// Height, padding and gravity are the same for every row, so they are set once at
			// inflation; the -1 width is MATCH_PARENT.
			int height = DensityUtils.dip2px(getContext(), 60);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,height);
			holder.textView.setLayoutParams(params);
			holder.textView.setPadding(0,0,0,0);
			holder.textView.setGravity(Gravity.CENTER);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		ShopsGoodsClassListModel classListModel = getList().get(position);
		holder.textView.setText(classListModel.getName());
		//是否选中
		TextPaint textPaint = holder.textView.getPaint();
		// Both branches set every style property, including the paint's fake bold, because a
		// recycled row keeps whatever the category shown in it before had set.
		if ("1".equals(classListModel.getIs_choose())){
			textPaint.setFakeBoldText(true);
			holder.textView.setTextSize(16);
			holder.textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFont2));
			holder.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.left, 0, 0, 0);
			holder.textView.setBackgroundResource(R.color.colorWhite);
			holder.layout.setBackgroundResource(R.color.colorWhite);
		}else{
			textPaint.setFakeBoldText(false);
			holder.textView.setTextSize(14);
			holder.textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFont1));
			holder.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.left_dark, 0, 0, 0);
			holder.textView.setBackgroundResource(R.color.colorBg);
			holder.layout.setBackgroundResource(R.color.colorBg);
		}
		return convertView;
	}

	private class ViewHolder{
		TextView textView;
		LinearLayout layout;
	}
}
