/*
 * Fills one list row per UserCouponModel with the amount, name, use-limit text and end date. All
 * rows are styled by a single state code given to the constructor. getView reuses recycled rows
 * through a ViewHolder kept as the row's tag, then picks backgrounds and text colors by that
 * state. Clicks on the state view are forwarded, together with the row position, to the
 * AdapterViewClickListener given to the constructor.
 */
package com.zalvavan.juhaojiancai.adapter.main;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.main.UserCouponModel;

import java.util.List;

public class UserCouponListAdapter extends HHBaseAdapter<UserCouponModel> {
    /**
     * There is one code for the whole adapter, not one per coupon, so every row takes the same
     * branch in getView. It is matched as a string against "1" to "5".
     */
    private String state;
    private AdapterViewClickListener adapterViewClickListener;

    public UserCouponListAdapter(Context context, List<UserCouponModel> list, String state, AdapterViewClickListener adapterViewClickListener) {
        super(context, list);
        this.state = state;
        this.adapterViewClickListener = adapterViewClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is supplied. Its child views are looked up
        // once and stored in a ViewHolder set as the tag, so later calls for reused rows skip
        // those lookups.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.adapter_user_coupon_list, null);
            holder = new ViewHolder();
            holder.stateTextView = ViewUtils.findViewById(convertView, R.id.tv_to_use);
            holder.amountTextView = ViewUtils.findViewById(convertView, R.id.tv_coupon_amount);
            holder.couponNameTextView = ViewUtils.findViewById(convertView, R.id.tv_coupon_name);
            holder.useLimitTextView = ViewUtils.findViewById(convertView, R.id.tv_coupon_use_limit);
            holder.dateTextView = ViewUtils.findViewById(convertView, R.id.tv_coupon_date);
            holder.yuanTextView = ViewUtils.findViewById(convertView, R.id.tv_yuan);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserCouponModel model = getList().get(position);
        holder.amountTextView.setText(model.getCoupon_amount());
        // This starts empty, so a state code outside "1" to "5" leaves the use-limit line blank.
        String useLimit = "";
        // Codes "1", "4" and "5" use the coupon_to_use_bg background with yellow amount and black
        // name text. Codes "2" and "3" use gray_coupon_bg with gray text. Every matching case
        // builds the same use-limit string by putting getUselimit_fees into the coupon_limit
        // format resource.
        switch (state) {
            case "1":
                holder.stateTextView.setBackgroundResource(R.drawable.coupon_to_use_bg);
                holder.amountTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.juhaojiancai_price_yellow));
                holder.couponNameTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.juhaojiancai_black));
                holder.yuanTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.juhaojiancai_price_yellow));
                useLimit = String.format(getContext().getString(R.string.coupon_limit), model.getUselimit_fees());
                break;
            case "2":
                holder.stateTextView.setBackgroundResource(R.drawable.gray_coupon_bg);
                holder.couponNameTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.juhaojiancai_gray_b3));
                holder.yuanTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.juhaojiancai_gray_b3));
                holder.amountTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.juhaojiancai_gray_b3));
                useLimit = String.format(getContext().getString(R.string.coupon_limit), model.getUselimit_fees());
                break;
            case "3":
                holder.stateTextView.setBackgroundResource(R.drawable.gray_coupon_bg);
                holder.couponNameTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.juhaojiancai_gray_b3));
                holder.yuanTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.juhaojiancai_gray_b3));
                holder.amountTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.juhaojiancai_gray_b3));
                useLimit = String.format(getContext().getString(R.string.coupon_limit), model.getUselimit_fees());
                break;
            case "4":
                holder.stateTextView.setBackgroundResource(R.drawable.coupon_to_use_bg);
                holder.couponNameTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.juhaojiancai_black));
                holder.amountTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.juhaojiancai_price_yellow));
                holder.yuanTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.juhaojiancai_price_yellow));
                useLimit = String.format(getContext().getString(R.string.coupon_limit), model.getUselimit_fees());
                break;
            case "5":
                holder.stateTextView.setBackgroundResource(R.drawable.coupon_to_use_bg);
                holder.amountTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.juhaojiancai_price_yellow));
                holder.amountTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.juhaojiancai_price_yellow));
                holder.couponNameTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.juhaojiancai_black));
                useLimit = String.format(getContext().getString(R.string.coupon_limit), model.getUselimit_fees());
                break;
        }
        // A new listener is made on every bind so it carries this row's current position, not the
        // position of whatever row the recycled view showed before.
        holder.stateTextView.setOnClickListener(new MyClickListener(position));
        holder.couponNameTextView.setText(model.getCoupon_name());
        holder.useLimitTextView.setText(useLimit);
        // use_time is treated as a format string with the coupon's end time as its only argument.
        String date = String.format(getContext().getString(R.string.use_time), model.getEnd_time());
        holder.dateTextView.setText(date);
        return convertView;
    }

    private class ViewHolder {
        TextView stateTextView;
        TextView amountTextView;
        TextView yuanTextView;
        TextView couponNameTextView;
        TextView useLimitTextView;
        TextView dateTextView;
    }

    private class MyClickListener implements View.OnClickListener {
        /**
         * This is fixed when the listener is built; getView swaps in a new listener on every bind,
         * so the value follows the row's latest position.
         */
        int position;

        @Override
        public void onClick(View v) {
            // If the adapter was built with a null listener, clicks are ignored.
            if (adapterViewClickListener != null) {
                adapterViewClickListener.adapterViewClick(position, v);
            }
        }

        private MyClickListener(int position) {
            this.position = position;
        }
    }
}
