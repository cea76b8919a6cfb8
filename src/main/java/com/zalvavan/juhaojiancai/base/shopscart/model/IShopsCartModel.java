/*
 * Declares the cart data source used by the presenter: three asynchronous server calls that report
 * through a ResultCallback typed to ShopsCartFragment, a setter that takes a ShopsCartBean, and
 * synchronous getters for the merchant list, one merchant's goods and the invalid goods.
 */
package com.zalvavan.juhaojiancai.base.shopscart.model;

import com.zalvavan.juhaojiancai.base.shopscart.ShopsCartFragment;
import com.zalvavan.juhaojiancai.base.shopscart.base.ResultCallback;
import com.zalvavan.juhaojiancai.base.shopscart.model.bean.ShopCarMerchantGoodsBean;
import com.zalvavan.juhaojiancai.base.shopscart.model.bean.ShopCartMerchantBean;
import com.zalvavan.juhaojiancai.base.shopscart.model.bean.ShopsCartBean;

import java.util.List;

public interface IShopsCartModel {
    void getShopCarJson(String user_id, ResultCallback<ShopsCartFragment> resultCallback);//获取购物车列表

    void editShopCarInfo(String shop_cart_id, String buy_num,
                         ResultCallback<ShopsCartFragment> resultCallback);//修改购买商品的数量

    /**
     * The presenter passes several cart ids here as one comma-separated string, such as "7,9".
     */
    void deleteShopCarGoods(String user_id, String shop_cart_id, ResultCallback<ShopsCartFragment> resultCallback);//删除购物车商品

    List<ShopCartMerchantBean> getShopCarMerchantList();//通过实体进行读取

    /**
     * The presenter passes the merchant's group position in the list as i.
     */
    List<ShopCarMerchantGoodsBean> getShopCarMerchantGoodsList(int i);//获取购物车中某商户的商品

    void setShopCartBean(ShopsCartBean shopCartBean);//将Bean传递进去

    List<ShopCarMerchantGoodsBean> getShopsCartInvalidGoodsList();//获取失效商品的集合
}
