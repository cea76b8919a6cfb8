/*
 * Shows logistics tracking entries: each row has a 30 dp wide marker column holding a position
 * icon, plus the formatted position text and the time. The first row uses the position drawable
 * and puts its 15 dp offset on the column; later rows use position_dark and put the offset on the
 * icon inside the column. Layout params are built fresh on every bind, so a recycled row always
 * takes the look for its current position.
 */
package com.zalvavan.juhaojiancai.adapter.shops;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.albetia.hhbaseutils.DensityUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.model.shops.ShopsLogisticsListModel;

import java.util.List;

/**
 * 功能：
 * 物流列表
 */
public class ShopsLogisticsListAdapter extends HHBaseAdapter<ShopsLogisticsListModel> {

	public ShopsLogisticsListAdapter(Context context, List<ShopsLogisticsListModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(getContext(), R.layout.item_logistics_list, null);
			holder.frameLayout = ViewUtils.findViewById(convertView, R.id.frame_logistics_position);
			holder.positionImageView = ViewUtils.findViewById(convertView, R.id.iv_position_img);
			holder.positionTextView = ViewUtils.findViewById(convertView, R.id.tv_logistics_position);
			holder.timeTextView = ViewUtils.findViewById(convertView, R.id.tv_logistics_time);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		ShopsLogisticsListModel model = getList().get(position);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(),30),LinearLayout.LayoutParams.MATCH_PARENT);
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// Both branches set the icon and both top margins, so a row recycled from position 0 to a
		// later one is fully restyled; at 3x density the 15 dp offset is 45 px.
		if (position == 0){
			params.topMargin = DensityUtils.dip2px(getContext(),15);
			frameParams.topMargin = DensityUtils.dip2px(getContext(), 0);
			holder.positionImageView.setImageResource(R.drawable.position);
		}else{
			params.topMargin = DensityUtils.dip2px(getContext(),0);
			frameParams.topMargin = DensityUtils.dip2px(getContext(), 15);
			holder.positionImageView.setImageResource(R.drawable.position_dark);
		}
		// Horizontal centering applies in both cases, so it is set once after the branch.
		frameParams.gravity = Gravity.CENTER_HORIZONTAL;
		holder.frameLayout.setLayoutParams(params);
		holder.positionImageView.setLayoutParams(frameParams);
		holder.positionTextView.setText(String.format(getContext().getString(R.string.logistics_position), model.getPresent_position()));
		holder.timeTextView.setText(model.getAdd_time());
		return convertView;
	}
	private class ViewHolder{
		FrameLayout frameLayout;
		ImageView positionImageView;
		TextView positionTextView;
		TextView timeTextView;
	}

}
