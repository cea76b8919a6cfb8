/*
 * Performs the cart's three server calls (delete an item, change its count, fetch the list), each
 * on a new background thread. Each outcome is posted back to the main looper, so the callback runs
 * on the UI thread. A response code of 100 sends the raw result string to onSuccess, and any other
 * code sends it to onFailure. Separately, the class keeps one ShopsCartBean, which setShopCartBean
 * replaces and the list getters read from.
 */
package com.zalvavan.juhaojiancai.base.shopscart.model.impl;

import android.os.Handler;
import android.os.Looper;

import com.albetia.hhbaseutils.imp.Ignore;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.base.shopscart.ShopCartApi;
import com.zalvavan.juhaojiancai.base.shopscart.ShopsCartFragment;
import com.zalvavan.juhaojiancai.base.shopscart.base.ResultCallback;
import com.zalvavan.juhaojiancai.base.shopscart.model.IShopsCartModel;
import com.zalvavan.juhaojiancai.base.shopscart.model.bean.ShopCarMerchantGoodsBean;
import com.zalvavan.juhaojiancai.base.shopscart.model.bean.ShopCartMerchantBean;
import com.zalvavan.juhaojiancai.base.shopscart.model.bean.ShopsCartBean;

import java.util.List;

public class ShopsCartModelImpl implements IShopsCartModel {
    @Ignore
    private ShopsCartBean shopCartBean = new ShopsCartBean();

    @Override
    public void deleteShopCarGoods(final String userId, final String shopCarId, final ResultCallback<ShopsCartFragment> callBack) {
        // Built from the main looper, so this method may be called from any thread and the
        // callback still lands on the main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The blocking API call runs here, off the main thread, and only its result string
                // crosses over to the handler.
                final String result = ShopCartApi.deleteCartItem(userId, shopCarId);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 100 counts as success, and the same raw string is passed on
                        // either way, so the callback does its own parsing.
                        if (ResponseCodeParser.getResponseCode(result) == 100) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailure(result);
                        }
                    }
                });
            }
        }.start();

    }

    /**
     * @param shopCarId 购物车id
     * @param buyNum 商品数量
     */
    @Override
    public void editShopCarInfo(final String shopCarId, final String buyNum, final ResultCallback<ShopsCartFragment> callBack) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Sends the new buy count for the given cart entry as strings; this model checks
                // nothing about buyNum.
                final String result = ShopCartApi.updateCartCount(shopCarId, buyNum);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ResponseCodeParser.getResponseCode(result) == 100) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailure(result);
                        }
                    }
                });
            }
        }.start();
    }

    @Override
    public void getShopCarJson(final String userId, final ResultCallback<ShopsCartFragment> callBack) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The fetched list is not stored in shopCartBean here, so the callback gets the
                // raw string and must parse it and call setShopCartBean.
                final String result = ShopCartApi.getCartList(userId);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ResponseCodeParser.getResponseCode(result) == 100) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailure(result);
                        }
                    }
                });
            }
        }.start();
    }

    @Override
    public List<ShopCarMerchantGoodsBean> getShopCarMerchantGoodsList(int groupPosition) {
        // groupPosition indexes merchant_list, so it must run from 0 to size minus one; with 3
        // merchants, passing 3 throws IndexOutOfBoundsException.
        return shopCartBean.getMerchant_list().get(groupPosition).getGoods_list();
    }

    @Override
    public List<ShopCartMerchantBean> getShopCarMerchantList() {
        // Returns the bean's own list, so edits made through it change the stored cart data.
        return shopCartBean.getMerchant_list();
    }

    @Override
    public List<ShopCarMerchantGoodsBean> getShopsCartInvalidGoodsList() {
        return shopCartBean.getInvalid_goods_list();
    }

    @Override
    public void setShopCartBean(ShopsCartBean shopCartBean) {
        this.shopCartBean = shopCartBean;
    }
}
