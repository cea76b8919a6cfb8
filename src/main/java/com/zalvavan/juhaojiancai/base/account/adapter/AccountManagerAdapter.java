/*
 * Binds each AccountManagerListModel to a row showing an icon and title chosen by account type,
 * the account number, and a default marker whose icon and text depend on is_default. Child views
 * are looked up once per inflated row and cached in a holder kept as the view tag. Taps on the
 * default label and the action label go, with the row position and the tapped view, to the hosting
 * Context, which the constructor casts to AdapterViewClickListener.
 */
package com.zalvavan.juhaojiancai.base.account.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.base.account.model.AccountManagerListModel;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;

import java.util.List;

/**
 * 账户管理适配器的类
 *
 */
public class AccountManagerAdapter extends HHBaseAdapter<AccountManagerListModel> {

    private AdapterViewClickListener clickListener;
    /**
     * Set only in the constructor, so every row gets the same treatment of the default container.
     */
    private boolean hideDefaultMark;

    public AccountManagerAdapter(Context context, List<AccountManagerListModel> list, boolean hideDefaultMark) {
        super(context, list);
        // The Context must implement AdapterViewClickListener or this cast throws
        // ClassCastException; a null Context leaves clickListener null, which onClick checks for.
        clickListener = (AdapterViewClickListener) context;
        this.hideDefaultMark = hideDefaultMark;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountManagerHolder holder;
        // With no row to recycle, one is inflated and its children are found once, so later binds
        // of a recycled row skip the lookups.
        if (convertView == null) {
            holder = new AccountManagerHolder();
            convertView = View.inflate(getContext(), 2131492899, null);
            holder.iconView = ViewUtils.findViewById(convertView, 2131296655);
            holder.titleView = ViewUtils.findViewById(convertView, 2131297517);
            holder.numberView = ViewUtils.findViewById(convertView, 2131297518);
            holder.defaultView = ViewUtils.findViewById(convertView, 2131297515);
            holder.actionView = ViewUtils.findViewById(convertView, 2131297516);
            holder.defaultContainer = ViewUtils.findViewById(convertView, 2131297245);
            convertView.setTag(holder);
        } else {
            holder = (AccountManagerHolder) convertView.getTag();
        }
        AccountManagerListModel model =  getList().get(position);
        // Types "1" and "2" show the card holder alone with different icons, while "3" appends the
        // bank name in parentheses, e.g. holder "X" and bank "Y" give "X(Y)". A null type makes
        // this string switch throw NullPointerException.
        switch (model.getAccount_type()){
            case "1":
                holder.iconView.setImageResource(2131230846);
                holder.titleView.setText(model.getCard_master());
                break;
            case "2":
                holder.iconView.setImageResource(2131230862);
                holder.titleView.setText(model.getCard_master());
                break;
            case "3":
                holder.iconView.setImageResource(2131230840);
                holder.titleView.setText(model.getCard_master()+"("+model.getBank_name()+")");
                break;
            default:
                break;
        }
        holder.numberView.setText(getContext().getString(2131755067)+model.getUser_account());
        holder.defaultView.setTextColor(getContext().getResources().getColor(2131099749));
        // Only the exact string "1" counts as default; null or any other value takes the second
        // branch.
        if("1".equals(model.getIs_default())) {
            holder.defaultView.setCompoundDrawablesWithIntrinsicBounds(2131230830, 0, 0, 0);
            holder.defaultView.setText(2131755060);
        }else {
            holder.defaultView.setCompoundDrawablesWithIntrinsicBounds(2131230829, 0, 0, 0);
            holder.defaultView.setText(2131756202);
        }
        // Listeners are attached on every bind so a recycled row reports its current position.
        // Both carry the same position, so the receiver tells the two labels apart by the view
        // passed to it.
        holder.defaultView.setOnClickListener(new AccountClickListener(position));
        holder.actionView.setOnClickListener(new AccountClickListener(position));
        if(hideDefaultMark){
            holder.defaultContainer.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 点击事件的内部类
     *
     */
    private class AccountClickListener implements View.OnClickListener {

        private int position = 0;

        public AccountClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if(clickListener!=null){
                clickListener.adapterViewClick(position, view);
            }
        }
    }

    /**
     * 账户管理的内部类
     *
     */
    private class AccountManagerHolder {
        ImageView iconView;
        TextView titleView,numberView,defaultView,actionView;
        RelativeLayout defaultContainer;
    }
}
