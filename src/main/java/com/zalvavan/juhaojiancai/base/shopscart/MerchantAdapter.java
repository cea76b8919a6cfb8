/*
 * Adapter for the cart's merchant rows. Each row shows a check icon chosen from the merchant's
 * isCheckIgnore value, the merchant's name, and a nested list of that merchant's goods. Taps on
 * the icon or the name go to the fragment, through its AdapterViewClickListener side, along with
 * the row position, so the fragment decides what a tap does.
 */
package com.zalvavan.juhaojiancai.base.shopscart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.albetia.hhbaseutils.view.HHAtMostListView;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.shopscart.model.bean.ShopCartMerchantBean;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;

import java.util.List;

public class MerchantAdapter extends HHBaseAdapter<ShopCartMerchantBean> {

    /**
     * Both fields are set from the same fragment object. The plain reference is handed to each
     * nested goods adapter, and the listener reference receives the row taps.
     */
    private ShopsCartFragment fragment;
    private AdapterViewClickListener clickListener;

    public MerchantAdapter(Context context, List<ShopCartMerchantBean> list, ShopsCartFragment fragment) {
        super(context, list);

        this.fragment = fragment;
        this.clickListener = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MerchantViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new MerchantViewHolder();
            convertView = View.inflate(getContext(), R.layout.s_shop_cart_merchant, null);

            viewHolder.checkIcon = ViewUtils.findViewById(convertView, R.id.iv_item_activity_shops_cart_select);
            viewHolder.merchantName = ViewUtils.findViewById(convertView, R.id.tv_item_activity_shops_cart_name);
            viewHolder.goodsList = ViewUtils.findViewById(convertView, R.id.lv_item_activity_shops_cart_data);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MerchantViewHolder) convertView.getTag();
        }

        ShopCartMerchantBean merchantBean = getList().get(position);
        // The value "1" selects shop_btn_choice_s. Any other value, null included, selects
        // shop_btn_choice_n.
        if ("1".equals(merchantBean.getIsCheckIgnore())) {
            viewHolder.checkIcon.setImageResource(R.drawable.shop_btn_choice_s);
        } else {
            viewHolder.checkIcon.setImageResource(R.drawable.shop_btn_choice_n);
        }

        viewHolder.merchantName.setText(merchantBean.getMerchant_name());

        // A null or empty goods list hides the nested list. The GONE branch also matters for a
        // recycled row that was left visible by its previous merchant. A new goods adapter is
        // built on every bind, so a reused row never keeps the previous merchant's goods.
        if (merchantBean.getGoods_list() != null && merchantBean.getGoods_list().size() > 0) {
            viewHolder.goodsList.setVisibility(View.VISIBLE);
            ShopCartGoodsAdapter cartGoodsAdapter = new ShopCartGoodsAdapter(getContext(), merchantBean.getGoods_list(), fragment, position);
            viewHolder.goodsList.setAdapter(cartGoodsAdapter);
        } else {
            viewHolder.goodsList.setVisibility(View.GONE);
        }

        // New listeners are attached on each bind so that the captured position matches the row's
        // current item. A listener left over from a recycled view would report the old position.
        viewHolder.checkIcon.setOnClickListener(new PositionClickListener(position));
        viewHolder.merchantName.setOnClickListener(new PositionClickListener(position));

        return convertView;
    }

    private class MerchantViewHolder {

        TextView merchantName;
        HHAtMostListView goodsList;
        ImageView checkIcon;
    }

    /**
     * Carries the row position into the tap callback. When clickListener is null, the tap is
     * ignored.
     */
    private class PositionClickListener implements View.OnClickListener {

        int position;

        public PositionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.adapterViewClick(position, v);
            }
        }
    }
}
