/*
 * Binds flash-sale goods rows. Each row shows an image, the name, a sales progress bar built from
 * the stock and sale counts, a member price with enlarged bold characters, a struck-through
 * original price and a buy button. The button's text and background come from comparing the two
 * counts, but only when the adapter's state, fixed at construction, is "0" or "1". Rows are
 * recycled through a holder in the tag, which also keeps the button's inflated background so it
 * can be restored.
 */
package com.zalvavan.juhaojiancai.adapter.main;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.model.main.MainRushBuyGoodsListModel;
import com.zalvavan.juhaojiancai.view.SaleProgressView;

import java.util.List;

/**
 * 秒杀商品适配器
 */

public class ShopsRushBuyGoodsAdapter extends HHBaseAdapter<MainRushBuyGoodsListModel> {

    /**
     * The state is fixed for the adapter's whole life, so every row is bound under the same state,
     * and recycled rows never mix button styles from different states.
     */
    private String state;

    public ShopsRushBuyGoodsAdapter(Context context, List<MainRushBuyGoodsListModel> list, String state) {
        super(context, list);
        this.state = state;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(getContext(), 2131493242, null);

            holder.goodsImgImageView = ViewUtils.findViewById(convertView,R.id.iv_hsrbg_goods_img);
            holder.goodsNameTextView = ViewUtils.findViewById(convertView,R.id.tv_hsrbg_goods_name);
            holder.saleProgressView = ViewUtils.findViewById(convertView,R.id.spv_hsrbg_progress);
            holder.memberPriceTextView = ViewUtils.findViewById(convertView,R.id.tv_hsrbg_member);
            holder.priceTextView = ViewUtils.findViewById(convertView,R.id.tv_hsrbg_price);
            holder.rushTextView = ViewUtils.findViewById(convertView,R.id.tv_hsrbg_paid_spike);
            // The background is captured once, before any binding changes it, so the branch for
            // stock not above sales can restore the layout's own background on a recycled row.
            holder.rushDefaultBackground = holder.rushTextView.getBackground();

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MainRushBuyGoodsListModel model = getList().get(position);

        ImageLoader.getInstance().loadImage(getContext(), 2131230900,model.getGoods_img(),holder.goodsImgImageView);

        holder.goodsNameTextView.setText(model.getGoods_name());
        // Both counts are parsed from model strings through NumberParser with 0 as the second
        // argument, and the same values drive the progress bar and the button below.
        int stockNum = NumberParser.parseInt(model.getStock_num(),0);
        int saleCount = NumberParser.parseInt(model.getSale_count(),0);
        holder.saleProgressView.setProgress(stockNum,saleCount);

        //会员价
        SpannableStringBuilder ssb = new SpannableStringBuilder(getContext().getString(2131756155)+model.getMember_price());
        // This span covers the whole price, decimals included; for "59.90" both spans run over
        // characters 1 to 5 of the text.
        ssb.setSpan(new RelativeSizeSpan(1.4f), 1, model.getMember_price().length()+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 1, model.getMember_price().length()+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.memberPriceTextView.setText(ssb);
        //原价
        holder.priceTextView.setText(getContext().getString(2131756155)+model.getMarket_price());
        // setFlags leaves only strike-through set on this view's paint.
        holder.priceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );

        // Any other state leaves the button's text and background exactly as the layout inflated
        // them.
        switch (state){
            case "0":
            case "1":
                // Stock above sales shows the active button with its background; otherwise the
                // button returns to its layout background.
                if (stockNum>saleCount){
                    holder.rushTextView.setBackgroundResource(2131231727);
                    holder.rushTextView.setText(getContext().getString(2131756163));
                }else {
                    holder.rushTextView.setBackgroundDrawable(holder.rushDefaultBackground);
                    holder.rushTextView.setText(getContext().getString(2131756162));
                }
                break;
        }


        return convertView;
    }

    private class ViewHolder {
        private ImageView goodsImgImageView;
        private TextView goodsNameTextView,priceTextView,memberPriceTextView,rushTextView;
        private SaleProgressView saleProgressView;
        private Drawable rushDefaultBackground;
    }
}
