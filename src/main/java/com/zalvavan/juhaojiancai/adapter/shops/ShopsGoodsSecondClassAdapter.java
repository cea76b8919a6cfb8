/*
 * Shows second-level categories as square thumbnails with names, loading each thumb_img through
 * the shared ImageLoader with a default picture while it loads or fails. Rows are recycled through
 * a holder kept in the view tag.
 */
package com.zalvavan.juhaojiancai.adapter.shops;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.albetia.hhbaseutils.DensityUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsClassListModel;
import com.zalvavan.juhaojiancai.image.ImageLoader;

import java.util.List;

/**
 * 文件：商品二级分类
 */
public class ShopsGoodsSecondClassAdapter extends HHBaseAdapter<ShopsGoodsClassListModel> {

	public ShopsGoodsSecondClassAdapter(Context context, List<ShopsGoodsClassListModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder =null;
		if (convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(getContext(), R.layout.item_shops_secondclass, null);
			holder.imageView = ViewUtils.findViewById(convertView, R.id.iv_secondclass_img);
			holder.nameTextView = ViewUtils.findViewById(convertView, R.id.tv_secondclass_name);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		ShopsGoodsClassListModel classListModel = getList().get(position);
		// Side = (screen width - 140 dp) / 3; for example, 1080 px at 3x density gives (1080 -
		// 420) / 3 = 220 px. The same square params are applied on each bind.
		int imgWidth = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 140))/3;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, imgWidth);
		holder.imageView.setLayoutParams(params);
		ImageLoader.getInstance().loadImage(getContext(), R.drawable.default_img, classListModel.getThumb_img(), holder.imageView);
		holder.nameTextView.setText(classListModel.getClass_name());
		return convertView;
	}

	private class ViewHolder{
		ImageView imageView;
		TextView nameTextView;
	}
}
