/*
 * Shows each shop coupon as one styled line made of the currency unit, the amount and the coupon
 * name, plus a minimum-spend line and an expiry line built from string resources. Rows are
 * recycled through a holder kept in the view tag.
 */
package com.zalvavan.juhaojiancai.adapter.shops;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.model.user.UserCouponListModel;

import java.util.List;

/**
 * 文件：商家优惠券
 */
public class ShopsGoodsCouponAdapter extends HHBaseAdapter<UserCouponListModel> {

	public ShopsGoodsCouponAdapter(Context context, List<UserCouponListModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(getContext(), 2131493039, null);
			holder.amountTextView = ViewUtils.findViewById(convertView, R.id.tv_coupon_amount);
			holder.limitTextView = ViewUtils.findViewById(convertView, R.id.tv_coupon_limit);
			holder.endTimeTextView = ViewUtils.findViewById(convertView, R.id.tv_coupon_end_time);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		UserCouponListModel couponListModel = getList().get(position);
		// The text is unit + amount + name; for example, a one-character unit, amount "50" and
		// name "off" give a six-character string.
		String str = getContext().getString(R.string.unit)+couponListModel.getCoupon_amount()+couponListModel.getCoupon_name();
		SpannableStringBuilder span = new SpannableStringBuilder(str);
		// The span indices assume the unit is exactly one character: characters 1 up to 1 + amount
		// length (the amount) are drawn at 1.6 times size, the rest (the name) at 1.2 times, and
		// the unit keeps its normal size. With amount "50" the ranges are [1,3) and [3,6).
		span.setSpan(new RelativeSizeSpan(1.6f), 1 , 1 +couponListModel.getCoupon_amount().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		span.setSpan(new RelativeSizeSpan(1.2f), 1+couponListModel.getCoupon_amount().length(), str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		holder.amountTextView.setText(span);
		// Each resource is used as a format pattern, with the model value as its only argument.
		holder.limitTextView.setText(String.format(getContext().getString(R.string.coupon_limit), couponListModel.getUse_limit_fees()));
		holder.endTimeTextView.setText(String.format(getContext().getString(R.string.coupon_endtime), couponListModel.getEnd_time()));
		return convertView;
	}

	private class ViewHolder{
		TextView amountTextView;
		TextView limitTextView;
		TextView endTimeTextView;
	}
}
