/*
 * Binds each collected-goods model into a reused list row that shows the goods image, name, market
 * price and a formatted sale count. The IsShowCheck flag controls whether a check icon appears on
 * every row, and the icon reflects model.isCheck(). The flag is set in the constructor or through
 * setIsShowCheck, and it is read again each time getView binds a row.
 */
package com.zalvavan.juhaojiancai.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.model.UserGoodsCollectModel;

import java.util.List;

/**
 * 功能：收藏商品列表界面适配器
 */
public class UserCollectGoodsAdapter extends HHBaseAdapter<UserGoodsCollectModel> {

	/**
	 * One flag for the whole list, not per item.
	 */
	private boolean IsShowCheck = false;

	public UserCollectGoodsAdapter(Context context, List<UserGoodsCollectModel> list, boolean isShowCheck) {
		super(context, list);
		IsShowCheck = isShowCheck;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Child views are looked up only when a new row is inflated; the holder is kept as the
		// view's tag so that recycled rows skip the lookups.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = View.inflate(getContext(), R.layout.item_user_collect_goods, null);
			holder.checkImageView = ViewUtils.findViewById(convertView, R.id.iv_iucg_check);
			holder.goodsImageView = ViewUtils.findViewById(convertView, R.id.iv_iucg_pic);

			holder.nameTextView = ViewUtils.findViewById(convertView, R.id.tv_iucg_name);
			holder.priceTextView = ViewUtils.findViewById(convertView, R.id.tv_iucg_price);
			holder.saleNumTextView = ViewUtils.findViewById(convertView, R.id.tv_iucg_sale_num);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// position indexes the backing list directly, so it must be within the list's size.
		UserGoodsCollectModel model = getList().get(position);
		//是否显示选中的图标
		if (IsShowCheck) {
			holder.checkImageView.setVisibility(View.VISIBLE);
			if (model.isCheck()) {
				holder.checkImageView.setImageResource(R.drawable.check_on);
			} else {
				holder.checkImageView.setImageResource(R.drawable.check_off);
			}
		} else {
			holder.checkImageView.setVisibility(View.GONE);
		}

		// image_default3 is the placeholder resource handed to the loader together with the goods
		// image URL.
		ImageLoader.getInstance().loadImage(getContext(), R.drawable.image_default3,
				model.getGoods_img(), holder.goodsImageView);
		holder.nameTextView.setText(model.getGoods_name());
		holder.priceTextView.setText(model.getMarket_price());
		// The pre_sale string is used as a format pattern, with the sale number as its single
		// argument.
		holder.saleNumTextView.setText(String.format(getContext().getString(R.string.pre_sale),
				model.getSale_num()));

		return convertView;
	}

	/**
	 * This does not notify the list, so rows already on screen keep their old icon state until
	 * they are bound again.
	 */
	public void setIsShowCheck(boolean isShowCheck) {
		IsShowCheck = isShowCheck;
	}

	private class ViewHolder {

		/**
		 * 选择框
		 */
		ImageView checkImageView;
		/**
		 * 商品图片
		 */
		ImageView goodsImageView;
		/**
		 * 商品名字,商品价格,销量
		 */
		TextView nameTextView, priceTextView, saleNumTextView;
	}

}
