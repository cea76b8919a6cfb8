/*
 * Binds worker records to rows of the construction list layout, adding the distance, a star rating
 * and a numeric score with one decimal. The isNearBy flag picks which of the model's two sale
 * count getters fills the sale count text. Only the three-argument constructor sets that flag;
 * with the two-argument constructor it stays false. Rows reuse a ViewHolder cached in the view
 * tag, so each visibility is set again on every bind.
 */
package com.zalvavan.juhaojiancai.adapter.construction;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.model.construction.WorkerListModel;
import com.zalvavan.juhaojiancai.view.MyRatingBar;

import java.util.List;

/**
 *
 * 工人
 *
 */
public class WorkerListAdapter extends HHBaseAdapter<WorkerListModel> {

	/**
	 * False unless the three-argument constructor sets it; true reads getSale_num, false reads
	 * getSalenum.
	 */
	private boolean isNearBy;
	public WorkerListAdapter(Context context, List<WorkerListModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_construction_list, null);
			holder = new ViewHolder();
			holder.headImageView = ViewUtils.findViewById(convertView, R.id.iv_construcion_list_head);
			holder.nameTextView = ViewUtils.findViewById(convertView, R.id.tv_construcion_list_name);
			holder.distanceTextView = ViewUtils.findViewById(convertView, R.id.tv_construcion_list_distance);
			holder.priceTextView = ViewUtils.findViewById(convertView, R.id.tv_construcion_list_price);
			holder.workTypeTextView = ViewUtils.findViewById(convertView, R.id.tv_construcion_list_worktype);
			holder.saleNumTextView = ViewUtils.findViewById(convertView, R.id.tv_construcion_list_salenum);
			holder.ratingBar =ViewUtils.findViewById(convertView, R.id.score_mrb);
			holder.margnTextView = ViewUtils.findViewById(convertView, R.id.worker_margen_top);
			holder.score = ViewUtils.findViewById(convertView,R.id.worker_score);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the first row shows the margin view, giving the list its top spacing; other rows
		// hide it so recycled views do not keep it.
		if (position == 0) {
			holder.margnTextView.setVisibility(View.VISIBLE);
		}else {
			holder.margnTextView.setVisibility(View.GONE);
		}

		WorkerListModel model = getList().get(position);
		//星星显示
		holder.ratingBar.setVisibility(View.VISIBLE);
		holder.score.setVisibility(View.VISIBLE);
		// The score string is parsed twice: as a double for the text, formatted to one decimal
		// place, and as a float for the stars, both with 0 as the fallback.
		double score = NumberParser.parseDouble(model.getScore(), 0);
		String rating = NumberParser.formatDecimal(score, 1);
		holder.score.setText(""+rating);

		// Non-positive values are clamped to 0 before the stars are set, so a score of "-3" shows
		// no stars.
		float start = NumberParser.parseFloat(model.getScore(),0);
		if(start<=0){
			start = 0;
		}
		holder.ratingBar.setStar(start);
		ImageLoader.getInstance().loadImage(getContext(),R.drawable.lead_head, model.getHead_img(), holder.headImageView);

		holder.nameTextView.setText(model.getName());
		holder.distanceTextView.setVisibility(View.VISIBLE);
		holder.distanceTextView.setText(model.getDistance());
		holder.priceTextView.setText(String.format(getContext().getString(R.string.construction_price), model.getPrice()));
		holder.workTypeTextView.setText(String.format(getContext().getString(R.string.work_type), model.getWork_type_name()));

		// The sale count source is chosen by isNearBy; the two getters read separate model fields.
		String saleNum = "";
		if(isNearBy){
		   saleNum = model.getSale_num();
		}else{
			saleNum = model.getSalenum();
		}

		holder.saleNumTextView.setText(String.format(getContext().getString(R.string.construction_sale_num),saleNum));
		return convertView;
	}

	private class ViewHolder{
		ImageView headImageView;
		TextView nameTextView;
		TextView distanceTextView;
		TextView priceTextView;
		TextView workTypeTextView;
		TextView saleNumTextView;
		TextView margnTextView;
		MyRatingBar ratingBar;
		TextView score;
	}

	public WorkerListAdapter(Context context, List<WorkerListModel> list ,boolean isNearBy) {
		super(context, list);
		this.isNearBy = isNearBy;
	}
}
