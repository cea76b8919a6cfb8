/*
 * Binds UserWithDrawRecordListModel entries to rows showing the withdrawal account, the week day
 * and time, the amount, a status text chosen by deal_state and an icon chosen by type. Child views
 * are looked up once per inflated row and cached in a holder kept as the view tag.
 */
package com.zalvavan.juhaojiancai.base.account.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.base.account.model.UserWithDrawRecordListModel;

import com.zalvavan.juhaojiancai.R;

import java.util.List;

/**
 * 提现记录列表适配器的类
 *
 */
public class WithdrawRecordAdapter extends HHBaseAdapter<UserWithDrawRecordListModel> {

	public WithdrawRecordAdapter(Context context, List<UserWithDrawRecordListModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WithdrawRecordHolder holder;
		if (null == convertView) {
			convertView = View.inflate(getContext(), 2131492900, null);
			holder = new WithdrawRecordHolder();
			holder.titleView = ViewUtils.findViewById(convertView, R.id.tv_title);
			holder.dateView = ViewUtils.findViewById(convertView, 2131297707);
			holder.iconView = ViewUtils.findViewById(convertView, 2131296639);
			holder.statusView = ViewUtils.findViewById(convertView, 2131297406);
			holder.amountView = ViewUtils.findViewById(convertView, 2131297602);
			convertView.setTag(holder);
		} else {
			holder = (WithdrawRecordHolder) convertView.getTag();
		}
		UserWithDrawRecordListModel model = getList().get(position);

		holder.titleView.setText(model.getWithdrawals_account());
		// Joins the week day and time with two spaces, e.g. "Mon" and "10:00" give "Mon  10:00".
		holder.dateView.setText(model.getWeek_day()+"  "+model.getAdd_time());
		
		// The amount string is shown as given, with no sign or currency symbol added.
		holder.amountView.setText(model.getWithdrawals_amount());
		
		// Deal states "0", "1" and "2" each select their own status string; a null state throws
		// NullPointerException in this string switch.
		switch (model.getDeal_state()){
			case "0":
				holder.statusView.setText(2131756298);
				break;
			case "1":
				holder.statusView.setText(2131755686);
				break;
			case "2":
				holder.statusView.setText(2131756144);
				break;
			default:
				break;
		}
		// Types "1", "2" and "3" each pick their own icon; as with the status switch, a null type
		// throws NullPointerException.
		switch (model.getType()){
			case "1":
				holder.iconView.setImageResource(2131230815);
				break;
			case "2":
				holder.iconView.setImageResource(2131230827);
				break;
			case "3":
				holder.iconView.setImageResource(2131230816);
				break;
			default:
				break;
		}
		return convertView;
	}

	/**
	 * 提现记录的内部类
	 *
	 */
	private class WithdrawRecordHolder {
		ImageView iconView;
		TextView titleView,dateView,statusView,amountView;
	}
}
