/*
 * Builds one row per merchant on the order confirmation screen: each row shows the merchant name,
 * a nested list of goods, a memo field, a logistics line and a coupon line. Row views are inflated
 * once and their children are cached in a ViewHolder stored as the view's tag, so recycled rows
 * skip the lookups. Memo text is kept in the contents map, keyed by list position, so it survives
 * row recycling. The memo EditText's tag always holds the position the row currently shows, and
 * the text watcher reads that tag to know where to store each edit. Clicks on the merchant name,
 * the logistics row and the coupon row are passed to the AdapterViewClickListener along with the
 * row position.
 */
package com.zalvavan.juhaojiancai.adapter.shops;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.imp.BaseCallBack;
import com.zalvavan.juhaojiancai.model.shops.ShopsOrderGoodsInfoModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsOrderMerchantModel;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.image.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城确认订单，商家列表数据适配器
 * 
 */
public class ShopsOrderConfirmMerchantAdapter extends HHBaseAdapter<ShopsOrderMerchantModel>{

	// 点击事件监听器
	private AdapterViewClickListener listener;

	// textView改变监听器
	private BaseCallBack textChangedListener;

	// 保存备注
	@SuppressLint("UseSparseArrays")
	private Map<Integer, String> contents = new HashMap<Integer, String>();

	/**
	 * Both callbacks may be null, because each use checks for null before calling.
	 */
	public ShopsOrderConfirmMerchantAdapter(Context context,
			List<ShopsOrderMerchantModel> list, AdapterViewClickListener listener,
			BaseCallBack textChangedListener) {
		super(context, list);
		this.listener = listener;
		this.textChangedListener = textChangedListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a newly inflated row gets a text watcher, so each EditText has exactly one. The
		// watcher does not capture a position; it reads the tag, so it stays correct after the row
		// is reused for another position.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(getContext(), 2131493241, null);
			holder.merchantTextView = ViewUtils.findViewById(convertView, R.id.tv_shops_item_order_confirm_merchant);
			holder.goodsListLinearLayout = ViewUtils.findViewById(convertView, R.id.ll_shops_item_order_confirm_goods_list);
			holder.memoEditText = ViewUtils.findViewById(convertView, R.id.et_shops_item_order_confirm_memo);
			holder.logisticsLinearLayout = ViewUtils.findViewById(convertView, R.id.ll_shops_item_order_confirm_logistics);
			holder.logisticsTextView = ViewUtils.findViewById(convertView, R.id.tv_shops_item_order_confirm_logistics_name);
			holder.couponLinearLayout = ViewUtils.findViewById(convertView, R.id.ll_shops_item_order_confirm_coupon);
			holder.couponTextView = ViewUtils.findViewById(convertView, R.id.tv_shops_item_order_confirm_coupon);
			
			// 设置标签
			convertView.setTag(holder);
			// 添加change监听器
			holder.memoEditText.addTextChangedListener(new MyEditTextChangedListener(holder, contents));
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置点击事件，并传入位置索引
		holder.merchantTextView.setOnClickListener(new OnAdapterViewClickListener(position));
		// Click listeners are created again on every bind, so the position they capture always
		// matches the data the row is showing.
		holder.logisticsLinearLayout.setOnClickListener(new OnAdapterViewClickListener(position));
		
		// 取出对应位置的数据
		ShopsOrderMerchantModel model = getList().get(position);

		// 设置商铺信息
		holder.merchantTextView.setText(model.getMerchant_name());
		
		// 设置商品数据
		holder.goodsListLinearLayout.removeAllViews();
		// The goods container is emptied just before this loop, so a recycled row does not keep
		// the previous merchant's goods. Each goods item gets a freshly inflated view that is not
		// cached.
		for(ShopsOrderGoodsInfoModel goodsModel:model.getGoods_list()){
			View goodsView = View.inflate(getContext(), 2131493245, null);
			ImageView goodsImageView = ViewUtils.findViewById(goodsView, R.id.iv_shops_item_order_confirm_photo);
			TextView goodsNameTextView = ViewUtils.findViewById(goodsView, R.id.tv_shops_item_order_confirm_goods_name);
			TextView specOneTextView = ViewUtils.findViewById(goodsView, R.id.tv_shops_item_order_confirm_spec_one);
			TextView specTwoTextView = ViewUtils.findViewById(goodsView, R.id.tv_shops_item_order_confirm_spec_two);
			TextView priceTextView = ViewUtils.findViewById(goodsView, R.id.tv_shops_item_order_confirm_price);
			TextView marketPriceTextView = ViewUtils.findViewById(goodsView, R.id.tv_shops_item_order_confirm_market_price);
			TextView buyNumTextView = ViewUtils.findViewById(goodsView, R.id.tv_shops_item_order_confirm_buy_num);
			// 设置数据
			ImageLoader.getInstance().loadImage(getContext(), 2131230900, goodsModel.getGoods_photo(),goodsImageView);
			goodsNameTextView.setText(goodsModel.getGoods_name());
			// A specification line appears as "name：value" only when both the name and the value
			// are non-empty.
			if(!TextUtils.isEmpty(goodsModel.getFirst_specification_name()) && !TextUtils.isEmpty(goodsModel.getFirst_specification_value_name())){
				specOneTextView.setText(goodsModel.getFirst_specification_name() + "：" + goodsModel.getFirst_specification_value_name());
			}
			if(!TextUtils.isEmpty(goodsModel.getSecond_specification_name()) && !TextUtils.isEmpty(goodsModel.getSecond_specification_value_name())){
				specTwoTextView.setText(goodsModel.getSecond_specification_name() + "：" + goodsModel.getSecond_specification_value_name());
			}
			priceTextView.setText(getContext().getString(2131756155) + goodsModel.getGoods_price());
			// 设置中间横线
			marketPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
			marketPriceTextView.setText(getContext().getString(2131756155) + goodsModel.getMarket_price());
			// For example, a buy count of 3 is shown as "×3".
			buyNumTextView.setText("×" + goodsModel.getBuy_num());
			// 添加试图到列表
			holder.goodsListLinearLayout.addView(goodsView);
		}

		// 设置备注
		holder.memoEditText.setTag(position);
		// The tag must be set before setText or clear, because both calls fire onTextChanged,
		// which writes into contents under the tag's position. For example, when row 2 is
		// restored, its stored memo is written back under key 2. A missing or empty entry clears
		// the field instead.
		if (!TextUtils.isEmpty(contents.get(position))) {
			holder.memoEditText.setText(contents.get(position));
		}else{
			holder.memoEditText.getEditableText().clear();
		}
		
		// 设置物流信息
		holder.logisticsTextView.setText(model.getLogistics_name());
		
		// 设置优惠券信息,有优惠券、没有优惠券、有点击事件、没有点击事件
		if(NumberParser.parseInt(model.getCoupon_count(), 0) > 0){
			// parseInt falls back to 0, so a null or non-numeric coupon count counts as having no
			// coupons. When coupons exist, a non-empty coupon_id means one is chosen and its
			// amount is shown. Otherwise the text colour changes and the number of available
			// coupons is shown.
			if(!TextUtils.isEmpty(model.getCoupon_id())){
				holder.couponTextView.setText(String.format(getContext().getString(2131756178),model.getCoupon_amount()));
			}else{
				holder.couponTextView.setTextColor(ContextCompat.getColor(getContext(), 2131099745));
				holder.couponTextView.setText(String.format(getContext().getString(2131755192),model.getCoupon_count()));
			}
		}else{
			holder.couponTextView.setText(getContext().getString(2131755591));
		}
		
		// This second check controls interaction. With at least one coupon, the row gets a
		// trailing drawable and a click listener. With none, both are removed, so a recycled row
		// does not stay clickable.
		if(NumberParser.parseInt(model.getCoupon_count(), 0) > 0){
			holder.couponTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230847, 0);
			holder.couponLinearLayout.setOnClickListener(new OnAdapterViewClickListener(position));
		}else{
			holder.couponLinearLayout.setOnClickListener(null);
			holder.couponTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		
		return convertView;
	}

	/**
	 * 
	 * EditText change监听器
	 * 
	 */
	private class MyEditTextChangedListener implements TextWatcher {

		ViewHolder viewHolder = null;

		Map<Integer, String> contents = null;

		/**
		 * The holder and the map are shared with the adapter, so edits land in the same map that
		 * getView reads from.
		 */
		private MyEditTextChangedListener(ViewHolder viewHolder,
				Map<Integer, String> contents) {
			this.viewHolder = viewHolder;
			this.contents = contents;
		}

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// The stored text is trimmed first; for example, "  abc " is stored as "abc". After
			// every change, the whole map goes to textChangedListener, so the receiver sees the
			// memos for all positions.
			if (viewHolder != null && contents != null) {
				int position = (Integer) viewHolder.memoEditText.getTag();
				String content = s.toString().trim();
				contents.put(position, content);
				if(textChangedListener != null){
					textChangedListener.callBack(contents);
				}
			}
		}
	}

	/**
	 * 
	 * 适配器点击监听器，全局通用
	 * 
	 */
	private class OnAdapterViewClickListener implements View.OnClickListener {

		// 布局所在位置的索引
		int position;

		/**
		 * The position is fixed when the row is bound and is passed unchanged on each click.
		 */
		private OnAdapterViewClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.adapterViewClick(position, v);
			}
		}
	}

	/**
	 * 
	 * 用于缓存UI控件
	 * 
	 */
	private class ViewHolder {

		TextView merchantTextView;

		LinearLayout goodsListLinearLayout;
		
		EditText memoEditText;
		
		LinearLayout logisticsLinearLayout;
		
		TextView logisticsTextView;
		
		LinearLayout couponLinearLayout;
		
		TextView couponTextView;
		
	}
}
