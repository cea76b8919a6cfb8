/*
 * List adapter that binds each cart goods item to a row showing its photo and its name. Row views
 * are reused, and a holder stored in the view's tag saves looking up the child views again.
 */
package com.zalvavan.juhaojiancai.base.shopscart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.shopscart.model.bean.ShopCarMerchantGoodsBean;
import com.zalvavan.juhaojiancai.image.ImageLoader;

import java.util.List;

public class GoodsAdapter extends HHBaseAdapter<ShopCarMerchantGoodsBean> {

    public GoodsAdapter(Context context, List<ShopCarMerchantGoodsBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder viewHolder = null;
        // A row is inflated only when there is no recycled view to reuse. The holder caches the
        // two child views so that later binds skip findViewById.
        if (convertView == null) {
            viewHolder = new GoodsViewHolder();
            convertView = View.inflate(getContext(), R.layout.s_shop_cart_goods, null);

            viewHolder.thumbnail = ViewUtils.findViewById(convertView, R.id.iv_pic);
            viewHolder.goodsName = ViewUtils.findViewById(convertView, R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GoodsViewHolder) convertView.getTag();
        }

        ShopCarMerchantGoodsBean goodsBean = getList().get(position);
        // The photo and the name are set on every call, not only after inflation, because a
        // recycled row still shows the item it held before.
        ImageLoader.getInstance().loadImage(getContext(), R.drawable.wrap_null_bg_normal, goodsBean.getGoods_photo(), viewHolder.thumbnail);
        viewHolder.goodsName.setText(goodsBean.getGoods_name());

        return convertView;
    }

    private class GoodsViewHolder {

        ImageView thumbnail;
        TextView goodsName;
    }
}
