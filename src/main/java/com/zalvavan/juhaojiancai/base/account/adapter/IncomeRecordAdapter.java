/*
 * Binds UserInComeListModel entries to the same layout and view ids that IncomeChangeAdapter uses,
 * with a holder cached as the view tag. It differs in taking the type label straight from
 * change_type_name, reading the amount through getAccount_change_fees, and putting a "￥" sign
 * before the balance and the amount.
 */
package com.zalvavan.juhaojiancai.base.account.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.base.account.model.UserInComeListModel;

import java.util.List;

/**
 * 收入记录列表适配器的类
 *
 */
public class IncomeRecordAdapter extends HHBaseAdapter<UserInComeListModel> {

	public IncomeRecordAdapter(Context context, List<UserInComeListModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IncomeRecordHolder holder;
		if (null == convertView) {
			convertView = View.inflate(getContext(), 2131492898, null);
			holder = new IncomeRecordHolder();
			holder.typeView = ViewUtils.findViewById(convertView, 2131297513);
			holder.timeView = ViewUtils.findViewById(convertView, 2131297512);
			holder.balanceView = ViewUtils.findViewById(convertView, 2131297510);
			holder.descView = ViewUtils.findViewById(convertView, 2131297509);
			holder.amountView = ViewUtils.findViewById(convertView, 2131297511);
			holder.dividerView = ViewUtils.findViewById(convertView, 2131297514);
			convertView.setTag(holder);
		} else {
			holder = (IncomeRecordHolder) convertView.getTag();
		}
		UserInComeListModel model = getList().get(position);

		// Hides the divider only on the first row and resets it to visible otherwise, since a
		// recycled view keeps its old visibility.
		if (0 == position) {
			holder.dividerView.setVisibility(View.GONE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		holder.typeView.setText(model.getChange_type_name());
		holder.timeView.setText(model.getAdd_time());
		// The balance reads as the string resource, then "￥", then the value, e.g. balance "80.00"
		// ends in "￥80.00".
		holder.balanceView.setText(getContext().getString(2131755290)+"￥"+model.getAccount_balance());
		holder.descView.setText(model.getLog_desc());
		// An is_income of "0" shows "-￥" in one color; any other value, including null, shows "+￥"
		// in another, e.g. fees "5" become "+￥5".
		if("0".equals(model.getIs_income())){
			holder.amountView.setText("-￥"+model.getAccount_change_fees());
			holder.amountView.setTextColor(getContext().getResources().getColor(2131099770));
		}else{
			holder.amountView.setText("+￥"+model.getAccount_change_fees());
			holder.amountView.setTextColor(getContext().getResources().getColor(2131099786));
		}
		return convertView;
	}

	/**
	 * 收入记录列表项的内部类
	 *
	 */
	private class IncomeRecordHolder {
		TextView typeView;
		TextView timeView;
		TextView balanceView;
		TextView descView;
		TextView amountView;
		TextView dividerView;
	}
}
