/*
 * Builds one list row per merchant, with a logo, name, recommend badge, distance, an enter control
 * and a horizontal strip of goods tiles. getView reuses rows through a ViewHolder stored as the
 * tag and rebuilds the goods strip from scratch on every call. It wires two kinds of clicks. A
 * goods tile starts ShopsGoodsInfoActivity directly with that tile's goods id. The enter control
 * reports the row position to the AdapterViewClickListener given to the constructor.
 */
package com.zalvavan.juhaojiancai.adapter.merchant;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.albetia.hhbaseutils.DensityUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.merchant.ShopsMerchantListModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsListModel;
import com.zalvavan.juhaojiancai.ui.shops.ShopsGoodsInfoActivity;

import java.util.List;

public class ShopsMerchantListAdapter extends HHBaseAdapter<ShopsMerchantListModel>{
    private AdapterViewClickListener listener;

    public ShopsMerchantListAdapter(Context context, List<ShopsMerchantListModel> list,
            AdapterViewClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(getContext(), R.layout.layout_main_homepage_product_two_item, null);
            holder.logoImageView = ViewUtils.findViewById(convertView, R.id.iv_avatar);
            holder.recommendImageView = ViewUtils.findViewById(convertView, R.id.iv_recommend);
            holder.nameTextView = ViewUtils.findViewById(convertView, R.id.tv_name);
            holder.intoTextView = ViewUtils.findViewById(convertView, R.id.tv_into);
            holder.goodsListLinearLayout = ViewUtils.findViewById(convertView, R.id.ll_goods_list);
            holder.distanceTextView = ViewUtils.findViewById(convertView, R.id.tv_distance);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopsMerchantListModel model = getList().get(position);
        // The logo goes through the app's ImageLoader as a circle image, with default_image_rect
        // passed as the drawable argument next to the logo URL.
        ImageLoader.getInstance().loadCircleImage(getContext(), R.drawable.default_image_rect, model.getMerchantlogo(),
                holder.logoImageView);
        holder.nameTextView.setText(model.getMerchant_name());
        // Only the exact string "1" shows the badge; null or any other value hides it. Setting
        // visibility in both branches also resets rows that are recycled.
        if ("1".equals(model.getIs_recommend())) {
            holder.recommendImageView.setVisibility(View.VISIBLE);
        } else {
            holder.recommendImageView.setVisibility(View.GONE);
        }
        // A null or empty goods list hides the strip and builds no tiles.
        if (model.getGoods_list() == null || model.getGoods_list().size() <= 0) {
            holder.goodsListLinearLayout.setVisibility(View.GONE);
        } else {
            holder.goodsListLinearLayout.setVisibility(View.VISIBLE);
            // Each tile is square: one third of the screen width after taking away dip2px of 40.
            // For example, if dip2px returns 120 on a 1080-pixel-wide screen, each tile is (1080 -
            // 120) / 3 = 320 px on a side. Integer division drops any remainder.
            int width = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 40.0f)) / 3;
            // These two LayoutParams objects are shared by every tile in this row rather than
            // created per tile. The frame's left margin is dip2px of 10.
            LinearLayout.LayoutParams frameLayoutParam = new LinearLayout.LayoutParams(width, width);
            frameLayoutParam.leftMargin = DensityUtils.dip2px(getContext(), 10.0f);
            RelativeLayout.LayoutParams imageViewParam = new RelativeLayout.LayoutParams(width, width);
            // This clears the tiles left over from the merchant the recycled row showed before;
            // without it, a reused row would add new tiles after the old ones.
            holder.goodsListLinearLayout.removeAllViews();
            // goodsModel is final so the anonymous click listener can capture it, which lets each
            // tile open its own goods id.
            for (final ShopsGoodsListModel goodsModel : model.getGoods_list()) {
                View view = View.inflate(getContext(), R.layout.layout_goods_list_item, null);
                FrameLayout frameLayout = ViewUtils.findViewById(view, R.id.fl_content);
                ImageView imageView = ViewUtils.findViewById(view, R.id.iv_goods_image);
                TextView textView = ViewUtils.findViewById(view, R.id.tv_price);
                frameLayout.setLayoutParams(frameLayoutParam);
                imageView.setLayoutParams(imageViewParam);
                ImageLoader.getInstance().loadImage(getContext(), R.drawable.default_image, goodsModel.getGoods_img(),
                        imageView);
                String price = getContext().getString(R.string.rmb) + " " + goodsModel.getMarket_price();
                SpannableStringBuilder builder = new SpannableStringBuilder(price);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.4f);
                // The span covers everything from index 1 to the end: the rest of the currency
                // string, the space and the market price are drawn at 1.4 times size. Only the
                // first character stays at normal size.
                builder.setSpan(sizeSpan, 1, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                textView.setText(builder);
                frameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), ShopsGoodsInfoActivity.class);
                        intent.putExtra("goods_id", goodsModel.getGoods_id());
                        intent.putExtra("order_source", "1");
                        getContext().startActivity(intent);
                    }
                });
                holder.goodsListLinearLayout.addView(view);
            }
        }
        // The text is set before the emptiness check. A null or empty distance therefore both
        // hides the view and clears any distance left from a recycled row.
        holder.distanceTextView.setText(model.getDistance());
        if (TextUtils.isEmpty(model.getDistance())) {
            holder.distanceTextView.setVisibility(View.GONE);
        } else {
            holder.distanceTextView.setVisibility(View.VISIBLE);
        }
        // A new listener is made on every bind so it carries the row's current position.
        holder.intoTextView.setOnClickListener(new OnAdapterViewClickListener(position));
        return convertView;
    }

    private class ViewHolder {
        ImageView logoImageView;
        ImageView recommendImageView;
        TextView nameTextView;
        TextView intoTextView;
        LinearLayout goodsListLinearLayout;
        TextView distanceTextView;
    }

    private class OnAdapterViewClickListener implements View.OnClickListener {
        /**
         * This is fixed when the listener is built and is passed unchanged to adapterViewClick.
         */
        int position;

        private OnAdapterViewClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // If the adapter was built with a null listener, clicks on the enter control are
            // ignored.
            if (listener != null) {
                listener.adapterViewClick(position, view);
            }
        }
    }
}
