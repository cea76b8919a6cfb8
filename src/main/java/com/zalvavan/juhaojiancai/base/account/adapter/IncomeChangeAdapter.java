/*
 * Binds UserInComeListModel entries to rows showing a change type label, time, balance,
 * description and a signed amount. Child views are cached in a holder kept as the view tag. The
 * type label is a string chosen by change_type, and the amount's sign and color come from
 * is_income.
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
 * 收入变化记录列表适配器的类
 *
 */
public class IncomeChangeAdapter extends HHBaseAdapter<UserInComeListModel> {

	public IncomeChangeAdapter(Context context, List<UserInComeListModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IncomeChangeHolder holder;
		if (null == convertView) {
			convertView = View.inflate(getContext(), 2131492898, null);
			holder = new IncomeChangeHolder();
			holder.typeView = ViewUtils.findViewById(convertView, 2131297513);
			holder.timeView = ViewUtils.findViewById(convertView, 2131297512);
			holder.balanceView = ViewUtils.findViewById(convertView, 2131297510);
			holder.descView = ViewUtils.findViewById(convertView, 2131297509);
			holder.amountView = ViewUtils.findViewById(convertView, 2131297511);
			holder.dividerView = ViewUtils.findViewById(convertView, 2131297514);
			convertView.setTag(holder);
		} else {
			holder = (IncomeChangeHolder) convertView.getTag();
		}
		UserInComeListModel model = getList().get(position);

		// The first row hides its divider; both branches are needed because a recycled view may
		// arrive with either visibility.
		if (0 == position) {
			holder.dividerView.setVisibility(View.GONE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		// Starts empty so a change type other than "1", "2" or "3" clears the label; a null type
		// throws NullPointerException in the switch.
		String typeText = "";
		switch (model.getChange_type()){
			case "1":
				typeText = getContext().getString(2131755674);
				break;
			case "2":
				typeText = getContext().getString(2131755675);
				break;
			case "3":
				typeText = getContext().getString(2131755676);
				break;
			default:
				break;
		}
		holder.typeView.setText(typeText);
		holder.timeView.setText(model.getAdd_time());
		holder.timeView.setTextColor(getContext().getResources().getColor(2131099682));
		holder.balanceView.setText(getContext().getString(2131755291)+model.getAccount_balance());
		holder.descView.setText(model.getLog_desc());
		// Only "0" marks an expense, shown with a minus; any other value, including null, shows a
		// plus, e.g. fees "12.50" with is_income "0" give "-12.50". Color is set in both branches
		// for recycled rows.
		if("0".equals(model.getIs_income())){
			holder.amountView.setText("-"+model.getAccount_changefees());
			holder.amountView.setTextColor(getContext().getResources().getColor(2131099770));
		}else{
			holder.amountView.setText("+"+model.getAccount_changefees());
			holder.amountView.setTextColor(getContext().getResources().getColor(2131099786));
		}
		return convertView;
	}

	/**
	 * 收入变化记录列表项的内部类
	 *
	 */
	private class IncomeChangeHolder {
		TextView typeView;
		TextView timeView;
		TextView balanceView;
		TextView descView;
		TextView amountView;
		TextView dividerView;
	}
}
