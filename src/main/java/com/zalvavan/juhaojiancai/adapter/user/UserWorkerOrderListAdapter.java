/*
 * Binds worker orders into list rows showing a head image, name, state text, total fee prefixed
 * with "￥" and add time. A spacer above every row except the first is shown. A bottom bar holds
 * two buttons whose visibility and labels come from setOrderDelByTypeAndState, based on the order
 * state and the type string given to the constructor. Both buttons send the row position and the
 * clicked view to the shared AdapterViewClickListener, so the receiver tells the buttons apart by
 * the view.
 */
package com.zalvavan.juhaojiancai.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.construction.WorkerOrderModel;

import java.util.List;

/**
 * 功能：工长订单列表
 */
public class UserWorkerOrderListAdapter extends HHBaseAdapter<WorkerOrderModel> {

	/**
	 * Compared only with "1"; any other value takes the else branches in the state switch.
	 */
	private String type = "1";

	/**
	 * May be null; button taps are then ignored.
	 */
	private AdapterViewClickListener listener;

	public UserWorkerOrderListAdapter(Context context,
			List<WorkerOrderModel> list, AdapterViewClickListener listener, String type) {
		super(context, list);
		this.listener = listener;
		this.type = type;
	}

	/**
	 * 设置删除布局显示内容
	 * 
	 */
	private void setDelViewContent(ViewHolder holder, String btn2Str, String btn1Str) {
		// Labels are set even on a button that is hidden, so the text shown later depends on the
		// next bind.
		holder.btn2TextView.setText(btn2Str);
		holder.btn1TextView.setText(btn1Str);
	}

	/**
	 * 设置删除布局显示与隐藏
	 * 
	 * @param holder
	 * @param btn2
	 * @param btn1
	 */
	private void setDelViewVisible(ViewHolder holder, int btn2, int btn1) {
		holder.btn2TextView.setVisibility(btn2);
		holder.btn1TextView.setVisibility(btn1);
	}

	/**
	 * 根据登录的用户类型和订单状态设置显示内容
	 * @param holder
	 * @param position
	 */
	private void setOrderDelByTypeAndState(ViewHolder holder, int position){
		// The state must be non-null, because switching on a null String throws a
		// NullPointerException.
		String state = getList().get(position).getOrder_state();

		// Outcome table: with type "1", states 1, 4 and 5 show both buttons, with the dissolve
		// label on btn2, and state 3 shows only btn1. With other types, states 2 and 6 show only
		// btn1. Every other combination hides the bar. For example, state "6" with type "2" shows
		// btn1 labelled with the evaluate string.
		switch (state) {
			case "1":
				//是否解除
				if(type.equals("1")) {
					holder.btnLinearLayout.setVisibility(View.VISIBLE);
					setDelViewVisible(holder, View.VISIBLE, View.VISIBLE);
					setDelViewContent(holder, getContext().getString(R.string.feel_dissolve), getContext().getString(R.string.user_refund));
				}else{
					holder.btnLinearLayout.setVisibility(View.GONE);
					// The early return hides the bar without touching the buttons, so their
					// visibility and text stay as the last bind left them.
					return;
				}
				break;
			case "2":
				if("1".equals(type)) {
					holder.btnLinearLayout.setVisibility(View.GONE);
					return;
				}else{
					holder.btnLinearLayout.setVisibility(View.VISIBLE);
					setDelViewVisible(holder, View.GONE, View.VISIBLE);
					// btn2 is hidden, so its label is cleared.
					setDelViewContent(holder, "", getContext().getString(R.string.main_price_certain));
				}
				break;
			case "3":
				if("1".equals(type)) {
					holder.btnLinearLayout.setVisibility(View.VISIBLE);
					setDelViewVisible(holder, View.GONE, View.VISIBLE);
					setDelViewContent(holder, "", getContext().getString(2131756239));
				}else{
					holder.btnLinearLayout.setVisibility(View.GONE);
					return;
				}
				break;
			case "4":
				//是否解除
				if("1".equals(type)) {
					holder.btnLinearLayout.setVisibility(View.VISIBLE);
					setDelViewVisible(holder, View.VISIBLE, View.VISIBLE);
					setDelViewContent(holder, getContext().getString(R.string.feel_dissolve), getContext().getString(2131755302));
				}else{
					holder.btnLinearLayout.setVisibility(View.GONE);
					return;
				}
				break;
			case "5":
				//是否解除
				if("1".equals(type)) {
					holder.btnLinearLayout.setVisibility(View.VISIBLE);
					setDelViewVisible(holder, View.VISIBLE, View.VISIBLE);
					setDelViewContent(holder, getContext().getString(R.string.feel_dissolve), getContext().getString(R.string.user_order_served));
				}else{
					holder.btnLinearLayout.setVisibility(View.GONE);
					return;
				}
				break;
			case "6":
				if("1".equals(type)) {
					holder.btnLinearLayout.setVisibility(View.GONE);
					return;
				}else{
					holder.btnLinearLayout.setVisibility(View.VISIBLE);
					setDelViewVisible(holder, View.GONE, View.VISIBLE);
					setDelViewContent(holder, "", getContext().getString(R.string.orders_evaluate));
				}
				break;
				default:
					// Unknown or unlisted states also hide the bar, so a recycled row cannot keep
					// another order's buttons.
					holder.btnLinearLayout.setVisibility(View.GONE);
					break;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = View.inflate(getContext(), R.layout.item_user_designer_order_list, null);
			holder.margnTextView = ViewUtils.findViewById(convertView, R.id.tv_iudol_margn);
			holder.headImageView = ViewUtils.findViewById(convertView, R.id.iv_iudol_head);

			holder.nameTextView = ViewUtils.findViewById(convertView, R.id.tv_iudol_name);
			holder.stateTextView = ViewUtils.findViewById(convertView, R.id.tv_iudol_state);
			holder.priceTextView = ViewUtils.findViewById(convertView, R.id.tv_iudol_price);
			holder.timeTextView = ViewUtils.findViewById(convertView, R.id.tv_iudol_time);
			holder.btnLinearLayout = ViewUtils.findViewById(convertView, R.id.ll_iudol_btn);
			holder.btn2TextView = ViewUtils.findViewById(convertView, R.id.tv_iudol_btn2);
			holder.btn1TextView = ViewUtils.findViewById(convertView, R.id.tv_iudol_btn1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//处理第一个顶部间隔的显示
		if (position == 0) {
			// Both branches are needed because recycled rows can move between the first position
			// and later positions.
			holder.margnTextView.setVisibility(View.GONE);
		} else {
			holder.margnTextView.setVisibility(View.VISIBLE);
		}

		WorkerOrderModel model = getList().get(position);

		ImageLoader.getInstance().loadImage(getContext(),
				R.drawable.default_head, model.getHead_img(), holder.headImageView);
		holder.nameTextView.setText(model.getName());
		holder.stateTextView.setText(model.getOrder_state_str());
		// The fee is concatenated as is, so a null value would appear as "￥null".
		holder.priceTextView.setText("￥"+model.getOrder_total_fees());
		holder.timeTextView.setText(model.getAdd_time());
		//设置点击事件
		holder.btn1TextView.setOnClickListener(new OnAdapterViewClickListener(position));
		// Both buttons get a fresh listener on each bind, which carries the current position into
		// the recycled row.
		holder.btn2TextView.setOnClickListener(new OnAdapterViewClickListener(position));

		//处理底部btn布局显示
		setOrderDelByTypeAndState(holder,position);



		// Button visibility and labels are already final by this point, because
		// setOrderDelByTypeAndState runs after the data binding.
		return convertView;
	}

	private class ViewHolder {

		/** 上方距离布局 */
		TextView margnTextView;
		/**
		 * 头像
		 */
		ImageView headImageView;

		/**
		 * 名称,订单状态,总价,时间
		 */
		TextView nameTextView,stateTextView, priceTextView, timeTextView;

		/**
		 * btn线性布局，btn2,btn1
		 */
		LinearLayout btnLinearLayout;
		TextView btn2TextView,btn1TextView;
	}

	/** adapter中view的点击监听 */
	private class OnAdapterViewClickListener implements OnClickListener {

		/**
		 * Fixed when the row is bound and reported unchanged on click.
		 */
		int position;

		private OnAdapterViewClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// A null listener makes the click a no-op.
			if (null != listener) {
				listener.adapterViewClick(position, v);
			}
		}

	}

}
