/*
 * List adapter for the goods of one merchant in the cart. getView reuses rows through a view
 * holder and binds the checked state, photo, name, up to two specification lines, quantity and
 * price. It also attaches click handlers to the check icon, minus, plus and quantity text. Each
 * click is reported with the merchant position given at construction and the row position, so one
 * listener can address any goods item across all merchants.
 */
package com.zalvavan.juhaojiancai.base.shopscart;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.shopscart.model.bean.ShopCarMerchantGoodsBean;
import com.zalvavan.juhaojiancai.image.ImageLoader;

import java.util.List;

public class ShopCartGoodsAdapter extends HHBaseAdapter<ShopCarMerchantGoodsBean> {

    private OnGoodsClickListener listener;
    /**
     * Index of the merchant this list belongs to; it is the same for every row and is passed back
     * on each click.
     */
    private int merchantPosition;


    public ShopCartGoodsAdapter(Context context, List<ShopCarMerchantGoodsBean> list,
                                OnGoodsClickListener listener,int position) {
        super(context, list);
        this.listener = listener;
        this.merchantPosition=position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsViewHolder viewHolder;
        // A row is inflated only when no recycled view is supplied; the holder stored as the tag
        // avoids repeating the lookups on reuse.
        if (convertView==null)
        {
            viewHolder = new GoodsViewHolder();
            convertView = View.inflate(getContext(), R.layout.shop_cart_item_shops_item,null);
            viewHolder.checkIcon = ViewUtils.findViewById(convertView,R.id.iv_iscf_item_shops_name_btn_checked);
            viewHolder.imageView = ViewUtils.findViewById(convertView,R.id.iv_iscf_item_shops_cart_goods_icon);
            viewHolder.nameText = ViewUtils.findViewById(convertView,R.id.tv_iscf_item_shops_cart_goods_name);
            viewHolder.specLayout = ViewUtils.findViewById(convertView,R.id.ll_iscf_item_shops_cart_goods_properties);
            viewHolder.firstSpecText = ViewUtils.findViewById(convertView,R.id.tv_iscf_item_shops_cart_goods_property_one_txt);
            viewHolder.secondSpecText = ViewUtils.findViewById(convertView,R.id.tv_iscf_item_shops_cart_goods_property_two_txt);
            viewHolder.priceText = ViewUtils.findViewById(convertView,R.id.tv_iscf_item_shops_cart_goods_price);
            viewHolder.numText = ViewUtils.findViewById(convertView,R.id.tv_iscf_item_shops_cart_goods_sum_txt);
            viewHolder.minusButton = ViewUtils.findViewById(convertView,R.id.iv_iscf_item_shops_cart_goods_sum_remove);
            viewHolder.plusButton = ViewUtils.findViewById(convertView,R.id.iv_iscf_item_shops_cart_goods_sum_add);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (GoodsViewHolder) convertView.getTag();
        }

        ShopCarMerchantGoodsBean goods = getList().get(position);
        // "1" in the ignore flag means checked; any other value, null included, shows unchecked.
        if ("1".equals(goods.getIsCheckIgnore())){
            viewHolder.checkIcon.setImageResource(R.drawable.shop_cart_checked);
        }else {
            viewHolder.checkIcon.setImageResource(R.drawable.shop_cart_unchecked);
        }


        ImageLoader.getInstance().loadImage(getContext(), R.drawable.kdt_data_empty,  goods.getGoods_photo(),viewHolder.imageView);

        viewHolder.nameText.setText(goods.getGoods_name());
        // The spec row is hidden first on every bind, since a recycled view may still show specs
        // from an earlier item. It is shown again when either name and value pair is present.
        viewHolder.specLayout.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(goods.getFirst_specification_name()) && !TextUtils.isEmpty(goods.getFirst_specification_value_name())){
            viewHolder.specLayout.setVisibility(View.VISIBLE);
            // Each spec line reads name, full-width colon, value, so a name "color" and value
            // "red" give "color：red".
            viewHolder.firstSpecText.setText(goods.getFirst_specification_name()+"："+goods.getFirst_specification_value_name());
        }

        if(!TextUtils.isEmpty(goods.getSecond_specification_name()) && !TextUtils.isEmpty(goods.getSecond_specification_value_name())){
            viewHolder.specLayout.setVisibility(View.VISIBLE);
            viewHolder.secondSpecText.setText(goods.getSecond_specification_name()+"："+goods.getSecond_specification_value_name());
        }

        viewHolder.numText.setText(goods.getBuy_num());
        // The price is inserted into the text_fssf_goods_price format string before display.
        String priceString = String.format(getContext().getString(R.string.text_fssf_goods_price), goods.getGoods_price());
        viewHolder.priceText.setText(priceString);

        // New listeners are created on each bind so a recycled row reports its current position,
        // not the one it was first built for.
        viewHolder.checkIcon.setOnClickListener( new GoodsItemClickListener(position));
        viewHolder.plusButton.setOnClickListener( new GoodsItemClickListener(position));
        viewHolder.numText.setOnClickListener( new GoodsItemClickListener(position));
        viewHolder.minusButton.setOnClickListener( new GoodsItemClickListener(position));
        return convertView;
    }

    /**
     * Holds the row's views, found once at inflation, for reuse on later binds.
     */
    private class GoodsViewHolder {
        ImageView checkIcon;//选择按钮
        ImageView imageView;//商品图片
        TextView nameText;//商品名字
        LinearLayout specLayout;//规格列表
        TextView firstSpecText;//规格一
        TextView secondSpecText;//规格二
        TextView priceText;//商品价格
        TextView numText;
        ImageView minusButton;//减少按钮
        ImageView plusButton;//增加按钮
    }

    /**
     * The clicked view's id tells the receiver which control in the row was tapped.
     */
    public interface OnGoodsClickListener {
        void onGoodsClick(int merchantPosition, int goodsPosition, View view);
    }

    /**
     * Carries the row position captured at bind time; the merchant position comes from the
     * enclosing adapter.
     */
    private class GoodsItemClickListener implements View.OnClickListener {
        int position;

        public GoodsItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped when no listener was given.
            if (listener != null) {
                listener.onGoodsClick(merchantPosition,position, v);
            }
        }
    }

}
