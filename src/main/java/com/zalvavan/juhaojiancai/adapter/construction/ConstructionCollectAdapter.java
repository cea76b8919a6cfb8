/*
 * Binds each collected worker record to a row of the shared construction list layout. Each row
 * shows the head image, the name, and formatted price, work type and sale count. Row views are
 * inflated and their child views looked up only when no convertView is passed in; after that, the
 * holder cached in the view tag is reused.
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
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.model.construction.ConstrutionCollectListModel;

import java.util.List;

/**
 * 收藏 --工人
 *
 */
public class ConstructionCollectAdapter extends HHBaseAdapter<ConstrutionCollectListModel> {


	public ConstructionCollectAdapter(Context context, List list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated and its views looked up only on first use; the holder goes into the
		// tag so later binds of a recycled view skip the lookups.
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_construction_list, null);
			holder = new ViewHolder();
			holder.headImageView = ViewUtils.findViewById(convertView, R.id.iv_construcion_list_head);
			holder.nameTextView = ViewUtils.findViewById(convertView, R.id.tv_construcion_list_name);
			holder.priceTextView = ViewUtils.findViewById(convertView, R.id.tv_construcion_list_price);
			holder.workTypeTextView = ViewUtils.findViewById(convertView, R.id.tv_construcion_list_worktype);
			holder.saleNumTextView = ViewUtils.findViewById(convertView, R.id.tv_construcion_list_salenum);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		ConstrutionCollectListModel model = getList().get(position);

		ImageLoader.getInstance().loadImage(getContext(),R.drawable.lead_head, model.getHead_img(), holder.headImageView);

		holder.nameTextView.setText(model.getName());
		// Each label fills a format string resource with one model value, so the wording around
		// the value comes from resources rather than code.
		holder.priceTextView.setText(String.format(getContext().getString(R.string.construction_price), model.getPrice()));
		holder.workTypeTextView.setText(String.format(getContext().getString(R.string.work_type), model.getWork_type_name()));
		holder.saleNumTextView.setText(String.format(getContext().getString(R.string.construction_sale_num), model.getSale_num()));
		return convertView;
	}

	/**
	 * Caches the row's child views so each inflated row looks them up only once.
	 */
	private class ViewHolder{
		ImageView headImageView;
		TextView nameTextView;
		TextView priceTextView;
		TextView workTypeTextView;
		TextView saleNumTextView;
	}
}
