/*
 * Binds collected merchants into list rows, each showing a circular logo, the merchant name and a
 * strip of goods thumbnails. The strip is rebuilt on every bind from the model's store goods list.
 * Tapping a thumbnail opens ShopsGoodsInfoActivity for that goods item. Tapping the "into" text
 * forwards the row position and the clicked view to the AdapterViewClickListener given to the
 * constructor.
 */
package com.zalvavan.juhaojiancai.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.zalvavan.juhaojiancai.model.user.UserMerchantCollectModel;
import com.zalvavan.juhaojiancai.model.user.UserMerchantGalleyModel;
import com.zalvavan.juhaojiancai.ui.shops.ShopsGoodsInfoActivity;

import java.util.List;

/**
 * 功能：商户收藏
 */
public class UserMerchantCollectListAdapter extends HHBaseAdapter<UserMerchantCollectModel> {

    /**
     * May be null, in which case taps on the "into" text are ignored.
     */
    private AdapterViewClickListener listener;

    public UserMerchantCollectListAdapter(Context context,
                                          List<UserMerchantCollectModel> list, AdapterViewClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is created and attached as the tag only for newly inflated rows; recycled rows
        // reuse the tagged holder.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = View.inflate(getContext(), R.layout.item_user_merchant_collect, null);

            holder.logoImageView = ViewUtils.findViewById(convertView, R.id.iv_iumcl_logo);
            //商户是否被推荐图标
            holder.recommendImageView = ViewUtils.findViewById(convertView, R.id.iv_iumcl_recommend);

            holder.nameTextView = ViewUtils.findViewById(convertView, R.id.tv_iumcl_name);
            holder.intoTextView = ViewUtils.findViewById(convertView, R.id.tv_iumcl_into);

            holder.goodsListLinearLayout = ViewUtils.findViewById(convertView, R.id.ll_iumcl_goods_list);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final UserMerchantCollectModel model = getList().get(position);

        ImageLoader.getInstance().loadCircleImage(getContext(),
                R.drawable.default_logo_circle, model.getMerchant_logo(), holder.logoImageView);
        holder.nameTextView.setText(model.getMerchant_name());//设置店铺名称
        // The recommend icon is hidden for every row, and nothing in this adapter shows it.
        holder.recommendImageView.setVisibility(View.GONE);//设置店铺默认不推荐

        /*******处理界面显示*************/
        if (null == model.getStoregoods_list() || model.getStoregoods_list().size() <= 0) {
            // When the list is null or empty, the strip is only hidden, so any thumbnails from a
            // previous bind stay inside it unseen.
            holder.goodsListLinearLayout.setVisibility(View.GONE);

        } else {
            holder.goodsListLinearLayout.setVisibility(View.VISIBLE);
            //每行三个商品，按屏幕宽度平分
            int itemWidth = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 40.0F)) / 3;

            // Example: on a 1080 px wide screen where 40 dp converts to 120 px, itemWidth is (1080
            // - 120) / 3 = 320 px, which gives square 320×320 cells. This one params object, with
            // a 10 dp left margin, is shared by every cell in the row.
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            param1.leftMargin = DensityUtils.dip2px(getContext(), 10.0F);

            // The image inside each cell gets a square of the same size.
            RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
            // Clearing is needed because a recycled row may still hold another merchant's
            // thumbnails; without it, the old and new goods would both appear.
            holder.goodsListLinearLayout.removeAllViews();
            // One cell is inflated per goods entry, and the count is not capped; the width math
            // only sizes each cell for three per row.
            for (final UserMerchantGalleyModel galleyModel : model.getStoregoods_list()) {
                View view = View.inflate(getContext(), R.layout.item_user_merchant_collect_galley, null);
                FrameLayout layout = ViewUtils.findViewById(view, R.id.fl_iumcg_click_able);
                ImageView goodsImageView = ViewUtils.findViewById(view, R.id.iv_iumcg_pic);
                TextView priceTextView = ViewUtils.findViewById(view, R.id.tv_iumcg_price);

                layout.setLayoutParams(param1);
                goodsImageView.setLayoutParams(param2);

                ImageLoader.getInstance().loadImage(getContext(), R.drawable.image_default6,
                        galleyModel.getGoods_img(), goodsImageView);
                priceTextView.setText(galleyModel.getMarket_price());
                // The listener captures the loop's final galleyModel, so each cell opens its own
                // goods item.
                layout.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ShopsGoodsInfoActivity.class);
                        intent.putExtra("goods_id", galleyModel.getGoods_id());
                        // The extra "order_source" is always "1" for launches from this list.
                        intent.putExtra("order_source", "1");
                        getContext().startActivity(intent);
                    }
                });

                holder.goodsListLinearLayout.addView(view);
            }
        }

        // A new listener is attached on each bind so that the captured position matches the item
        // now shown in this recycled row.
        holder.intoTextView.setOnClickListener(new OnAdapterViewClickListener(position));

        return convertView;
    }

    /**
     * Holds the position captured at bind time and passes it on with the clicked view.
     */
    private class OnAdapterViewClickListener implements OnClickListener {

        int position;

        private OnAdapterViewClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // A null listener makes the click a no-op.
            if (null != listener) {
                listener.adapterViewClick(position, v);
            }
        }

    }

    private class ViewHolder {

        /**
         * 商户logo
         */
        ImageView logoImageView;
        /**
         * 是否推荐图标
         */
        ImageView recommendImageView;


        /**
         * 商户名称,进入店铺
         */
        TextView nameTextView, intoTextView;

        /**
         * 商家的产品列表
         */
        LinearLayout goodsListLinearLayout;
    }

}
