/*
 * Shows goods in grid cells: a square picture sized from the screen width, a recommendation badge
 * when is_recommend is "1", the monthly sales text, the name, and a price line styled with spans.
 * Rows are recycled through a holder kept in the view tag. The picture's frame and its image view
 * get the same square size on each bind.
 */
package com.zalvavan.juhaojiancai.adapter.shops;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.albetia.hhbaseutils.DensityUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsListModel;
import com.zalvavan.juhaojiancai.image.ImageLoader;

import java.util.List;

/**
 * 文件：商品
 */
public class ShopsGoodsListAdapter extends HHBaseAdapter<ShopsGoodsListModel> {

	public ShopsGoodsListAdapter(Context context, List<ShopsGoodsListModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(getContext(), R.layout.item_shop_goods_list, null);
			holder.goodsImgFrameLayout = ViewUtils.findViewById(convertView, R.id.frame_shop_goods_goodsimg);
			holder.adImageView = ViewUtils.findViewById(convertView, R.id.iv_shop_goods_ad);
			holder.goodsImgImageView = ViewUtils.findViewById(convertView, R.id.iv_shop_goods_goodsimg);
			holder.saleNumTextView = ViewUtils.findViewById(convertView, R.id.tv_shop_goods_salenum);
			holder.goodsNameTextView = ViewUtils.findViewById(convertView, R.id.tv_shop_goods_goodname);
			holder.priceTextView = ViewUtils.findViewById(convertView, R.id.tv_shop_goods_price);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		ShopsGoodsListModel shopsGoodsListModel = getList().get(position);
		// Side = (screen width - 3 × 10 dp) / 2; for example, 1080 px at 3x density gives (1080 -
		// 90) / 2 = 495 px.
		int imgWidth = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 10) * 3) / 2;
		//设置控件的大小
		LinearLayout.LayoutParams ivHeadParams = new LinearLayout.LayoutParams(imgWidth, imgWidth);
		holder.goodsImgFrameLayout.setLayoutParams(ivHeadParams);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgWidth, imgWidth);
		holder.goodsImgImageView.setLayoutParams(params);
		ImageLoader.getInstance().loadImage(getContext(), R.drawable.default_square, shopsGoodsListModel.getGoods_img(), holder.goodsImgImageView);
		holder.saleNumTextView.setText(String.format(getContext().getString(R.string.n_month_sell), shopsGoodsListModel.getSale_num()));
		// The badge is set in both branches so a recycled cell does not keep the previous item's
		// badge.
		if ("1".equals(shopsGoodsListModel.getIs_recommend())){
			holder.adImageView.setVisibility(View.VISIBLE);
		}else{
			holder.adImageView.setVisibility(View.GONE);
		}
		holder.goodsNameTextView.setText(shopsGoodsListModel.getGoods_name());
		// The price text is unit, a space, then the market price. The whole string is enlarged 1.4
		// times, and everything from index 1 on is bold, so with a one-character unit only the
		// unit stays regular. For example, unit + " 99" spans indices 0 to 4, with bold over 1 to
		// 4.
		String str = getContext().getString(R.string.unit) +" "+shopsGoodsListModel.getMarket_price();
		SpannableStringBuilder span = new SpannableStringBuilder(str);
		span.setSpan(new RelativeSizeSpan(1.4f), 0, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		span.setSpan(new StyleSpan(Typeface.BOLD), 1, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		holder.priceTextView.setText(span);
		return convertView;
	}

	private class ViewHolder{
		FrameLayout goodsImgFrameLayout;
		ImageView adImageView;
		ImageView goodsImgImageView;
		TextView saleNumTextView;
		TextView goodsNameTextView;
		TextView priceTextView;
	}
}
