/*
 * Renders a user's order list with one row per order: a shortened merchant name, the order state
 * name, a nested list of goods views, a line with the goods count and total fees, and up to two
 * action buttons. Which buttons appear, and their text, depends on mark and the order state.
 * setOrderDelByTypeAndState picks these and applies them through setDelViewVisible and
 * setDelViewContent. Clicks on both buttons and on the merchant name reach the
 * AdapterViewClickListener with the row position and the clicked view, which lets the receiver
 * tell the targets apart.
 */
package com.zalvavan.juhaojiancai.adapter.shops;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.shops.ShopsOrderGoodsInfoModel;
import com.zalvavan.juhaojiancai.model.shops.UserOrderListModel;
import com.zalvavan.juhaojiancai.image.ImageLoader;

import java.util.List;

/**
 * 用户订单列表数据适配器类
 * 
 */
public class UserOrderListAdapter extends HHBaseAdapter<UserOrderListModel> {

	private AdapterViewClickListener listener;
    /**
     * When mark is "1", setOrderDelByTypeAndState uses the first state table. Any other value,
     * including null, uses the second.
     */
    private String mark;
	public UserOrderListAdapter(Context context,
			List<UserOrderListModel> list,String mark,  AdapterViewClickListener listener) {
		super(context, list);
        this.mark=mark;
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row has its children looked up once and cached in a ViewHolder on the view's tag.
		// A recycled row reads that holder back.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(getContext(), 2131493244, null);
			holder.merchantTextView = ViewUtils.findViewById(convertView, R.id.tv_item_user_order_merchant);
			holder.OrderStateTextView = ViewUtils.findViewById(convertView, R.id.tv_item_user_order_state);
			holder.goodsListLinearLayout = ViewUtils.findViewById(convertView, R.id.ll_item_user_order_goods_list);
			holder.totalTextView = ViewUtils.findViewById(convertView, R.id.tv_item_user_order_goods_total);
			holder.btnLinearLayout = ViewUtils.findViewById(convertView, R.id.ll_item_user_order_btn);
			holder.btn2TextView = ViewUtils.findViewById(convertView, R.id.tv_item_user_order_btn_2);
			holder.btn1TextView = ViewUtils.findViewById(convertView, R.id.tv_item_user_order_btn_1);
			
			// 设置标签
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// 取出对应位置的数据
		UserOrderListModel orderModel = getList().get(position);

		// 设置商户信息
		//判断商户名称长度展示
		String merchantName=orderModel.getMerchant_name();
		String result;
		// Names longer than 10 characters are cut to their first 9. For example, a 12-character
		// name shows 9 characters, while a name of exactly 10 is shown whole.
		if(merchantName.length()>10){
			result=merchantName.substring(0,9);
		}else{
			result=merchantName;
		}
		holder.merchantTextView.setText(result);
		holder.OrderStateTextView.setText(orderModel.getOrder_state_name());
		
		// 设置商品数据
		holder.goodsListLinearLayout.removeAllViews();
		
		// The goods container is emptied just before this loop, so recycled rows start empty. Each
		// goods item is inflated again on every bind, using the same item layout as the order
		// confirmation screen.
		for(int i=0;i<orderModel.getOrder_goods_list().size();i++){
			View goodsView = View.inflate(getContext(), 2131493245, null);
			ImageView goodsImageView = ViewUtils.findViewById(goodsView, R.id.iv_shops_item_order_confirm_photo);
			TextView goodsNameTextView = ViewUtils.findViewById(goodsView, R.id.tv_shops_item_order_confirm_goods_name);
			TextView specOneTextView = ViewUtils.findViewById(goodsView, R.id.tv_shops_item_order_confirm_spec_one);
			TextView specTwoTextView = ViewUtils.findViewById(goodsView, R.id.tv_shops_item_order_confirm_spec_two);
			TextView priceTextView = ViewUtils.findViewById(goodsView, R.id.tv_shops_item_order_confirm_price);
			TextView marketPriceTextView = ViewUtils.findViewById(goodsView, R.id.tv_shops_item_order_confirm_market_price);
			TextView buyNumTextView = ViewUtils.findViewById(goodsView, R.id.tv_shops_item_order_confirm_buy_num);
			// 设置数据
			ShopsOrderGoodsInfoModel goodsModel=orderModel.getOrder_goods_list().get(i);
			ImageLoader.getInstance().loadImage(getContext(), 2131230900, goodsModel.getGoods_photo(),goodsImageView);
			goodsNameTextView.setText(goodsModel.getGoods_name());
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
			buyNumTextView.setText("×" + goodsModel.getBuy_num());
			// 添加试图到列表
			holder.goodsListLinearLayout.addView(goodsView);
		}

		// 设置商品总数
		holder.totalTextView.setText(String.format(getContext().getString(2131755621),orderModel.getOrder_goods_list().size(), orderModel.getOrder_total_fees()));
		// 设置按钮显示

		setOrderDelByTypeAndState(holder,position);
		
		// 设置点击事件
		holder.btn2TextView.setOnClickListener(new OnAdapterViewClickListener(position));
		// Listeners are rebuilt on every bind so the captured position matches the current order.
		holder.btn1TextView.setOnClickListener(new OnAdapterViewClickListener(position));
		holder.merchantTextView.setOnClickListener(new OnAdapterViewClickListener(position));
		return convertView;
	}

	// 根据订单类型以及状态分别展示删除对应的按钮
	private void setOrderDelByTypeAndState(ViewHolder holder, int position) {
		// Every branch of both switches sets the visibility of btnLinearLayout, so a recycled row
		// never keeps the previous order's button bar. With mark "1": state "2" shows both
		// buttons. States "3" to "5" show only btn1, and only when a logistics number exists. Any
		// other state hides the bar.
		if("1".equals(mark)){
			switch (getList().get(position).getOrder_state()){
				case "2":
					holder.btnLinearLayout.setVisibility(View.VISIBLE);
					setDelViewVisible(holder, View.VISIBLE, View.VISIBLE);
					setDelViewContent(holder, getContext().getString(2131755602), getContext().getString(2131755352));
					break;
				case "3":
				case "4":
				case "5":
					// 有物流单号时才显示按钮
					if(!TextUtils.isEmpty(getList().get(position).getLogistics_number())){
						holder.btnLinearLayout.setVisibility(View.VISIBLE);
						setDelViewVisible(holder, View.GONE, View.VISIBLE);
						// The hidden btn2 is given empty text so a recycled row does not keep
						// stale text.
						setDelViewContent(holder, "", getContext().getString(2131756318));
					}else{
						holder.btnLinearLayout.setVisibility(View.GONE);
					}
					break;
				default:
					holder.btnLinearLayout.setVisibility(View.GONE);
					break;

			}
		}else{
			// For any other mark, each listed state picks one or two buttons. For example, state
			// "1" shows both, and states "6", "10" and "11" show only btn1.
			switch (getList().get(position).getOrder_state()){
				case "1":
					holder.btnLinearLayout.setVisibility(View.VISIBLE);
					setDelViewVisible(holder, View.VISIBLE, View.VISIBLE);
					setDelViewContent(holder, getContext().getString(2131755121), getContext().getString(2131755303));
					break;
				case "2":
					holder.btnLinearLayout.setVisibility(View.VISIBLE);
					setDelViewVisible(holder, View.GONE, View.VISIBLE);
					setDelViewContent(holder, "", getContext().getString(2131755089));
					break;
				case "3":
					holder.btnLinearLayout.setVisibility(View.VISIBLE);
					// In state "3", btn1 always appears. btn2 is added only when the order has a
					// logistics number, and it takes the same text used for the logistics button
					// under mark "1".
					if(!TextUtils.isEmpty(getList().get(position).getLogistics_number())){
						setDelViewVisible(holder, View.VISIBLE, View.VISIBLE);
						setDelViewContent(holder, getContext().getString(2131756318), getContext().getString(2131755175));
					}else{
						setDelViewVisible(holder, View.GONE, View.VISIBLE);
						setDelViewContent(holder, "", getContext().getString(2131755175));
					}
					break;
				case "4":
					holder.btnLinearLayout.setVisibility(View.VISIBLE);
					setDelViewVisible(holder, View.VISIBLE, View.VISIBLE);
					setDelViewContent(holder, getContext().getString(2131755087), getContext().getString(2131755302));
					break;

				case "5":
					holder.btnLinearLayout.setVisibility(View.VISIBLE);
					setDelViewVisible(holder, View.VISIBLE, View.VISIBLE);
					setDelViewContent(holder, getContext().getString(2131755087), getContext().getString(2131755203));
					break;
				case "6":
				case "10":
				case "11":
					holder.btnLinearLayout.setVisibility(View.VISIBLE);
					setDelViewVisible(holder, View.GONE, View.VISIBLE);
					setDelViewContent(holder, "", getContext().getString(2131755203));
					break;
				// States "7" and "9" show no buttons. State "8" falls through to its own
				// single-button case below.
				case "7": //不展示
				case "9": //不展示
					holder.btnLinearLayout.setVisibility(View.GONE);
					break;
				case "8":
					holder.btnLinearLayout.setVisibility(View.VISIBLE);
					setDelViewVisible(holder, View.GONE, View.VISIBLE);
					setDelViewContent(holder, "", getContext().getString(2131755461));
					break;
				// Unknown or unlisted states hide the bar entirely.
				default:
					holder.btnLinearLayout.setVisibility(View.GONE);
					break;

			}
		}
	}

	// 设置删除按钮的内容
	private void setDelViewContent(ViewHolder holder, String string, String string2) {
		// The first text goes to btn2TextView and the second to btn1TextView, matching the
		// argument order of setDelViewVisible.
		holder.btn2TextView.setText(string);
		holder.btn1TextView.setText(string2);
	}

	// 设置删除按钮是否可见
	private void setDelViewVisible(ViewHolder holder, int btn1Visible,int btn2Visible) {
		// The first argument sets btn2TextView's visibility and the second sets btn1TextView's.
		// Callers pass GONE first when only one button should show.
		holder.btn2TextView.setVisibility(btn1Visible);
		holder.btn1TextView.setVisibility(btn2Visible);
	}

	/**
	 * 
	 * 适配器点击监听器，全局通用
	 * 
	 */
	private class OnAdapterViewClickListener implements View.OnClickListener {

		// 布局所在位置的索引
		int position;

		private OnAdapterViewClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Clicks are dropped when no listener was supplied.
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

		TextView OrderStateTextView;

		LinearLayout goodsListLinearLayout;
		
		TextView totalTextView;
		
		LinearLayout btnLinearLayout;
		
		TextView btn2TextView;

		TextView btn1TextView;

		
	}
}
