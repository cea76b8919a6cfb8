/*
 * Lists the calls the presenter makes on the cart screen: list refresh and per-merchant notify,
 * select-all state, totals, loading and message prompts given as string resource ids, load state,
 * and opening a merchant's shop or settlement.
 */
package com.zalvavan.juhaojiancai.base.shopscart.view;

import android.support.annotation.StringRes;

import com.albetia.hhbaseutils.model.HHLoadState;
import com.zalvavan.juhaojiancai.base.shopscart.model.bean.ShopCarMerchantGoodsBean;
import com.zalvavan.juhaojiancai.base.shopscart.model.bean.ShopCartMerchantBean;

import java.util.ArrayList;

public interface ShopsCartView {

    void notifyMerchantChanged(int group_position);//提醒更新商家

    void showLoading(@StringRes int messageRes);//显示加载提示

    void hideLoading();//隐藏加载提示

    void showInvalidGoods(ArrayList<ShopCarMerchantGoodsBean> rows);//展示失效商品数据

    void showInfo(String message);//展示提示信息

    /**
     * The presenter sends 0 when every merchant is checked and 1 otherwise.
     */
    void updateSelectAll(int i);//更新全选按钮是否被选中

    /**
     * 刷新购物车列表
     */
    void refreshList();

    /**
     * values[0] is the total quantity and values[1] the formatted price.
     */
    void showTotals(String[] values);//展示选中商品的数量和总价

    void showMerchantList(ArrayList<ShopCartMerchantBean> rows);//展示购物车数据

    void showMerchantShop(String id, String name);//展示购物车商户店铺信息

    /**
     * orders receives the checked goods' shop_cart_id values joined by commas.
     */
    void openSettlement(String orders);//提交选中商品的购物车id进行结算

    void showLoadState(HHLoadState loadState);//展示购物车加载状态视图

    void showMessage(@StringRes int messageRes);//当购物车内商品未选择的时候，提示未选择
}
