/*
 * Handles taps on advert banners by reading the tapped ad's advert_type. It opens the image
 * browser over all ads, a titled web page, a goods detail page or a merchant page. Any other type,
 * including an empty or unparseable one, does nothing.
 */
package com.zalvavan.juhaojiancai.common.banner;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalvavan.huahansoftcustomviewutils.banner.view.BannerView;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.model.BaseAdModel;
import com.zalvavan.juhaojiancai.ui.WebViewHelperActivity;
import com.zalvavan.juhaojiancai.ui.merchant.ShopsMerchantInfoActivity;
import com.zalvavan.juhaojiancai.ui.shops.ShopsGoodsInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class AdBannerClickListener implements BannerView.OnBannerClickListener {

    /**
     * The empty list is replaced by the constructor argument, so ads is whatever list the caller
     * passed.
     */
    private List<BaseAdModel> ads = new ArrayList<>();
    private Context context;

    public AdBannerClickListener(Context context, List<BaseAdModel> ads) {
        this.ads = ads;
        this.context = context;
    }

    @Override
    public void onBannerClick(View v, int position) {
//        1-图片               2-外链接
//       3-商城商品id 4-商家  10-图片浏览
        BaseAdModel adsBean = ads.get(position);
        // Empty advert_type parses to 0 and non-numeric text to -100; neither matches a case, so
        // the tap is ignored.
        int i = NumberParser.parseInt(adsBean.getAdvert_type(), 0);
        switch (i) {
            case 1:
                // Copying into a new ArrayList gives openImageBrowser its own ArrayList whatever
                // List type the caller supplied; position still indexes the same ad.
                ArrayList<BaseAdModel> adsBeans = new ArrayList<>();
                adsBeans.addAll(ads);
                ImageLoader.getInstance().openImageBrowser(context, adsBeans, position);
                break;
            case 2:
                String title = adsBean.getAdvert_title();
                // Titles longer than 10 characters keep only their first 10, e.g. a 14-character
                // title loses its last 4.
                if (title.length()>10){
                    title = title.substring(0,10);
                }
                Intent intent2 = new Intent(context, WebViewHelperActivity.class);
                intent2.putExtra("title",title);
                intent2.putExtra("url",adsBean.getLink_url());
                context.startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(context, ShopsGoodsInfoActivity.class);
                // key_id holds the goods id for type 3 and the merchant id for type 4.
                intent3.putExtra("goods_id", adsBean.getKey_id());
                intent3.putExtra("order_source", "1");
                context.startActivity(intent3);
                break;
            case 4:
                Intent intent = new Intent(context, ShopsMerchantInfoActivity.class);
                intent.putExtra("merchant_id", adsBean.getKey_id());
                context.startActivity(intent);
                break;
            // Type 10 does exactly what type 1 does.
            case 10:
                ArrayList<BaseAdModel> baseApkModels = new ArrayList<>();
                baseApkModels.addAll(ads);
                ImageLoader.getInstance().openImageBrowser(context, baseApkModels, position);
                break;
        }
    }
}
