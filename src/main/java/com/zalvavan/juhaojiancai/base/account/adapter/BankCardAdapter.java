/*
 * Renders each AccountManagerBankListModel as a row holding one TextView with the bank name. The
 * row's LinearLayout container is cached in a holder kept as the view tag, and on every bind it is
 * emptied and given a freshly built TextView with padding, a 14 sp text size and a set color.
 */
package com.zalvavan.juhaojiancai.base.account.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.base.account.model.AccountManagerBankListModel;

import java.util.List;

/**
 * 银行列表适配器的类
 *
 */
public class BankCardAdapter extends HHBaseAdapter<AccountManagerBankListModel> {

    public BankCardAdapter(Context context, List<AccountManagerBankListModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankCardHolder holder;
        if (convertView == null) {
            holder = new BankCardHolder();
            convertView = View.inflate(getContext(), 2131492897, null);
            holder.container = ViewUtils.findViewById(convertView, 2131296829);
            convertView.setTag(holder);
        } else {
            holder = (BankCardHolder) convertView.getTag();
        }
        AccountManagerBankListModel model =  getList().get(position);
        // A recycled row still holds its previous TextView; without clearing, each rebind would
        // stack another bank name in the same row.
        holder.container.removeAllViews();
        TextView textView = new TextView(getContext());
        // Converts 10 dp to pixels through DensityUtils so the padding follows screen density; the
        // same value is applied to all four sides.
        int padding = DensityUtils.dip2px(getContext(),10.0F);
        textView.setPadding(padding,padding,padding,padding);
        textView.setText(model.getBank_name());
        textView.setTextSize(14);
        textView.setTextColor(ContextCompat.getColor(getContext(),2131099682));
        holder.container.addView(textView);
        return convertView;
    }

    /**
     * 银行列表项的内部类
     *
     */
    private class BankCardHolder {
        LinearLayout container;
    }
}
