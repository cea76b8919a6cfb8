/*
 * Declares the cart presenter's operations: attaching and detaching the view, reading the merchant
 * and invalid-goods lists, toggling selection at cart, merchant and goods level, changing
 * quantities, deleting, settling, and opening a merchant's shop. Merchants are addressed by group
 * position, and goods by child position within that group.
 */
package com.zalvavan.juhaojiancai.base.shopscart.presenter;

import com.zalvavan.juhaojiancai.base.shopscart.model.bean.ShopCarMerchantGoodsBean;
import com.zalvavan.juhaojiancai.base.shopscart.model.bean.ShopCartMerchantBean;
import com.zalvavan.juhaojiancai.base.shopscart.view.ShopsCartView;

import java.util.List;

/**
 * What the cart screen asks of its presenter.
 */
public interface ShopsCartTag {
    void attachView(ShopsCartView view);

    void detachView();

    List<ShopCartMerchantBean> getMerchantList();

    List<ShopCarMerchantGoodsBean> getInvalidGoodsList();

    void toggleSelectAll(int select);

    void toggleMerchant(int group_position);

    void toggleGoods(int group_position, int child_position);

    String[] calcTotals();

    void increaseQuantity(int group_position, int child_position);

    void decreaseQuantity(int group_position, int child_position);

    void deleteInvalidGoods(String user_id);

    void deleteCheckedGoods(String user_id);

    void removeCheckedItems();

    void settleChecked();

    void openMerchantShop(int group_position);

    void onMerchantChanged(int group_position);
}
