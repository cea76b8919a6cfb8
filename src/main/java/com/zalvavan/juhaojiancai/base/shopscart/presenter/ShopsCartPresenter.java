/*
 * Drives the shopping-cart screen. It reads merchants and their goods from the model and flips
 * their "1"/"0" check flags in place. After each change it tells the view to refresh the list, set
 * the select-all button and show totals recomputed from those flags. Server work (load, quantity
 * edit, delete) goes through the model with callback objects that receive this presenter. Checked
 * goods are identified by joining their shop_cart_id values with commas. The view is held weakly
 * between attachView and detachView, and most of the view-updating methods do nothing while no
 * view is attached.
 */
package com.zalvavan.juhaojiancai.base.shopscart.presenter;

import android.text.TextUtils;

import com.albetia.hhbaseutils.model.HHLoadState;
import com.zalvavan.juhaojiancai.base.shopscart.ShopsCartFragment;
import com.zalvavan.juhaojiancai.base.shopscart.base.BaseFragmentPresenter;
import com.zalvavan.juhaojiancai.base.shopscart.model.IShopsCartModel;
import com.zalvavan.juhaojiancai.base.shopscart.model.bean.ShopCarMerchantGoodsBean;
import com.zalvavan.juhaojiancai.base.shopscart.model.bean.ShopCartMerchantBean;
import com.zalvavan.juhaojiancai.base.shopscart.model.impl.ShopsCartModelImpl;
import com.zalvavan.juhaojiancai.base.shopscart.view.ShopsCartView;
import com.zalvavan.juhaojiancai.common.NumberParser;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public class ShopsCartPresenter extends BaseFragmentPresenter<ShopsCartFragment>
        implements ShopsCartTag {

    /**
     * Weak, so the presenter does not keep the view alive. It is null before attachView and after
     * detachView, and get() may return null once the view is collected, which is why the guards
     * test both.
     */
    WeakReference<ShopsCartView> viewRef;

    /**
     * Every list read here comes from this model, and the flags changed on its beans are what
     * calcTotals and the id joins read later.
     */
    IShopsCartModel model = new ShopsCartModelImpl();

    /**
     * 获取到购物车商户列表
     */
    @Override
    public List<ShopCartMerchantBean> getMerchantList() {
        return model.getShopCarMerchantList();
    }

    /**
     * select is the select-all state before the click: 0 marks every merchant and good "1", and
     * any other value marks them "0". The same value goes on to updateSelectAll, which elsewhere
     * in this class gets 0 when every merchant is checked.
     */
    @Override
    public void toggleSelectAll(int select) {
        if (viewRef != null && viewRef.get() != null) {
            String select_all;
            if (select == 0) {//点击之前未选中，点击完成之后就选中商品
                select_all = "1";
            } else {
                select_all = "0";
            }
            List<ShopCartMerchantBean> list = getMerchantList();
            for (ShopCartMerchantBean shopCartMerchantBean : list) {
                shopCartMerchantBean.setIsCheckIgnore(select_all);
                List<ShopCarMerchantGoodsBean> shopCarMerchantGoodsBeen =
                        shopCartMerchantBean.getGoods_list();
                for (ShopCarMerchantGoodsBean shopCarMerchantGoodsBean : shopCarMerchantGoodsBeen) {
                    shopCarMerchantGoodsBean.setIsCheckIgnore(select_all);
                }
            }
            // Refresh first so the list shows the new flags, then the button, then totals
            // recomputed from the flags just set.
            viewRef.get().refreshList();
            viewRef.get().updateSelectAll(select);
            viewRef.get().showTotals(calcTotals());
        }
    }

    @Override
    public void attachView(ShopsCartView shopsCartView) {
        viewRef = new WeakReference<>(shopsCartView);
    }

    /**
     * 获取到失效的购物车列表
     */
    @Override
    public List<ShopCarMerchantGoodsBean> getInvalidGoodsList() {
        return model.getShopsCartInvalidGoodsList();
    }

    /**
     * Clearing and nulling makes the guards in the other methods skip all view work until
     * attachView runs again.
     */
    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public void deleteInvalidGoods(String user_id) {
        if (viewRef != null && viewRef.get() != null) {
            // Joins the ids of all invalid goods into one comma-separated string, since
            // deleteShopCarGoods takes a single id string; ids 7 and 9 become "7,9".
            String shop_cart_id = "";
            List<ShopCarMerchantGoodsBean> list = getInvalidGoodsList();
            for (ShopCarMerchantGoodsBean bean : list) {
                // An empty accumulator marks the first item. If the first id is itself empty, the
                // next id still starts the string with no leading comma.
                if (TextUtils.isEmpty(shop_cart_id)) {//第一次增加不需要逗号
                    shop_cart_id = bean.getShop_cart_id();
                } else {
                    shop_cart_id = shop_cart_id + "," + bean.getShop_cart_id();
                }
            }
            model.deleteShopCarGoods(user_id, shop_cart_id, new InvalidGoodsCallback(this));
        }
    }

    /**
     * Removes checked goods only from the in-memory lists and makes no model call, then updates
     * the view.
     */
    @Override
    public void removeCheckedItems() {
        if (viewRef != null && viewRef.get() != null) {
            List<ShopCartMerchantBean> merchantBeans = getMerchantList();
            for (ShopCartMerchantBean shopCartMerchantBean : merchantBeans) {
                List<ShopCarMerchantGoodsBean> shop_cart_goods_list =
                        shopCartMerchantBean.getGoods_list();
                // Iterator.remove is used because removing from a list inside a for-each loop
                // throws ConcurrentModificationException.
                for (Iterator<ShopCarMerchantGoodsBean> iterator =
                     shop_cart_goods_list.iterator(); iterator.hasNext(); ) {
                    ShopCarMerchantGoodsBean goodsBean = iterator.next();
                    if ("1".equals(goodsBean.getIsCheckIgnore())) {
                        iterator.remove();
                    }
                }
            }
            // A second pass drops merchants left with no goods or a null list, so a merchant whose
            // goods were all checked disappears.
            for (Iterator<ShopCartMerchantBean> iterator =
                 merchantBeans.iterator(); iterator.hasNext(); ) {
                ShopCartMerchantBean bean = iterator.next();
                List<ShopCarMerchantGoodsBean> goodsBeen = bean.getGoods_list();
                if (goodsBeen == null || goodsBeen.size() == 0) {
                    iterator.remove();
                }
            }
            viewRef.get().refreshList();
            // Nothing checked remains, so select-all is reset to 1 and the totals to a zero count
            // and "0.00" without calling calcTotals.
            viewRef.get().updateSelectAll(1);
            viewRef.get().showTotals(new String[]{"0", "0.00"});
            // The size is read again after the removals; an empty cart switches the view to the
            // no-data state.
            if (getMerchantList().size() == 0) {
                viewRef.get().showLoadState(HHLoadState.NODATA);
            }
        }
    }

    @Override
    public void settleChecked() {
        if (viewRef != null && viewRef.get() != null) {
            // Same comma join as deleteCheckedGoods, over goods flagged "1" under every merchant;
            // checked ids 11 and 12 give "11,12".
            String shop_cart_id = "";
            List<ShopCartMerchantBean> merchantBeans = getMerchantList();
            for (ShopCartMerchantBean shopCartMerchantBean : merchantBeans) {
                List<ShopCarMerchantGoodsBean> goods_list = shopCartMerchantBean.getGoods_list();
                for (ShopCarMerchantGoodsBean goodsBean : goods_list) {
                    if ("1".equals(goodsBean.getIsCheckIgnore())) {//选中状态
                        if (TextUtils.isEmpty(shop_cart_id)) {
                            shop_cart_id = goodsBean.getShop_cart_id();
                        } else {
                            shop_cart_id = shop_cart_id + "," + goodsBean.getShop_cart_id();
                        }
                    }
                }

            }
            // With no checked goods a string-resource prompt is shown instead of opening
            // settlement.
            if (TextUtils.isEmpty(shop_cart_id)) {//未选择商品时提示
                viewRef.get().showMessage(2131756185);
            } else {
                viewRef.get().openSettlement(shop_cart_id);
            }
        }
    }

    @Override
    public void deleteCheckedGoods(String user_id) {
        if (viewRef != null && viewRef.get() != null) {
            String shop_cart_id = "";
            List<ShopCartMerchantBean> list = getMerchantList();
            for (ShopCartMerchantBean shopCartMerchantBean : list) {
                List<ShopCarMerchantGoodsBean> goods_list = shopCartMerchantBean.getGoods_list();
                for (ShopCarMerchantGoodsBean goodsBean : goods_list) {
                    if ("1".equals(goodsBean.getIsCheckIgnore())) {//选中状态
                        if (TextUtils.isEmpty(shop_cart_id)) {
                            shop_cart_id = goodsBean.getShop_cart_id();
                        } else {
                            shop_cart_id = shop_cart_id + "," + goodsBean.getShop_cart_id();
                        }
                    }
                }

            }
            // With nothing checked only a prompt is shown. Otherwise a loading prompt appears
            // first and the request goes to the model with a CartListCallback that receives this
            // presenter.
            if (TextUtils.isEmpty(shop_cart_id)) {//都未选中状态下提示
                viewRef.get().showMessage(2131756184);
            } else {//已选中状态，显示删除中的加载提示
                viewRef.get().showLoading(2131756174);
                model.deleteShopCarGoods(user_id, shop_cart_id, new CartListCallback(this));
            }
        }
    }

    @Override
    public void toggleMerchant(int group_position) {//商户的选中和取消
        if (viewRef != null && viewRef.get() != null) {
            List<ShopCartMerchantBean> merchantBeans = getMerchantList();
            String check = "";
            // Flips the merchant flag: "1" becomes "0", and any other value, including null,
            // becomes "1".
            if ("1".equals(merchantBeans.get(group_position).getIsCheckIgnore())) {
                check = "0";
            } else {
                check = "1";
            }
            merchantBeans.get(group_position).setIsCheckIgnore(check);//更改商家选择状态
            if ("1".equals(check)) {
                List<ShopCarMerchantGoodsBean> goods_list =
                        merchantBeans.get(group_position).getGoods_list();
                for (ShopCarMerchantGoodsBean goodsBean : goods_list) {
                    goodsBean.setIsCheckIgnore("1");//更改商品的选中状态
                }
                // updateSelectAll is called once per merchant: 0 for each checked one, then 1 at
                // the first unchecked one, where the scan stops. The last call is 0 only when
                // every merchant is "1".
                for (ShopCartMerchantBean shopCartMerchantBean : merchantBeans) {//查询是否全部选中的商户
                    if (!"1".equals(shopCartMerchantBean.getIsCheckIgnore())) {
                        viewRef.get().updateSelectAll(1);//说明没有全部选中，全选设置为未选中状态
                        break;
                    }
                    viewRef.get().updateSelectAll(0);//目前为止都已选中，全选按钮设置为选中状态
                }
            } else {//点击之前商户为选中状态，则所有商品改为未选中
                List<ShopCarMerchantGoodsBean> goods_list =
                        merchantBeans.get(group_position).getGoods_list();//更改商品状态为未选中
                for (ShopCarMerchantGoodsBean goodsBean : goods_list) {
                    goodsBean.setIsCheckIgnore("0");
                }
                // An unchecked merchant means not all are checked, so select-all is set to 1
                // without scanning.
                viewRef.get().updateSelectAll(1);//此商户未选中状态，所以全选按钮也未被选中
            }
            viewRef.get().refreshList();
            viewRef.get().showTotals(calcTotals());
        }
    }

    @Override
    public void toggleGoods(int group_position, int child_position) {
        if (viewRef != null && viewRef.get() != null) {
            List<ShopCartMerchantBean> merchantBeans = getMerchantList();
            String check = "";
            List<ShopCarMerchantGoodsBean> shop_cart_goods_merchants =
                    merchantBeans.get(group_position).getGoods_list();
            // Same flip as in toggleMerchant, applied to a single good.
            if ("1".equals(
                    shop_cart_goods_merchants.get(child_position).getIsCheckIgnore())) {
                check = "0";
            } else {
                check = "1";
            }
            shop_cart_goods_merchants.get(child_position).setIsCheckIgnore(check);
            if ("1".equals(check)) {//选中状态
                boolean select_goods_merchant_all = false;//表示商户下面的商品是否都是选中状态
                // Re-reads the merchant's goods through the model and rewrites the merchant flag:
                // "0" at the first unchecked good, or "1" if every good is checked. For example,
                // with A already checked and B just checked, both are "1", the merchant becomes
                // "1" and the merchant scan below runs.
                List<ShopCarMerchantGoodsBean> goods_list = getMerchantGoodsList(group_position);
                for (ShopCarMerchantGoodsBean carMerchantGoodsBean : goods_list) {
                    if (!"1".equals(carMerchantGoodsBean.getIsCheckIgnore())) {
                        select_goods_merchant_all = false;//此商品为未选中状态
                        merchantBeans.get(group_position).setIsCheckIgnore("0");//商户未被选中
                        break;
                    }
                    merchantBeans.get(group_position).setIsCheckIgnore("1");//商户也选中
                    select_goods_merchant_all = true;
                }
                if (select_goods_merchant_all) {
                    for (ShopCartMerchantBean shopCartMerchantBean : merchantBeans) {//查询是否全部选中的商户
                        if (!"1".equals(shopCartMerchantBean.getIsCheckIgnore())) {
                            viewRef.get().updateSelectAll(1);//说明没有全部选中，全选设置为未选中状态
                            break;
                        }
                        viewRef.get().updateSelectAll(0);//目前为止都已选中，全选按钮设置为选中状态
                    }
                } else {
                    viewRef.get().updateSelectAll(1);
                }
            } else {//未选中状态
                // Unchecking any good unchecks its merchant and the select-all button.
                merchantBeans.get(group_position).setIsCheckIgnore("0");//商户未被选中
                viewRef.get().updateSelectAll(1);
            }
            viewRef.get().refreshList();
            viewRef.get().showTotals(calcTotals());
        }


    }

    /**
     * 计算购物车商品数量和价格(需要过滤掉未选中的商品)
     */
    @Override
    public String[] calcTotals() {
        // Sums only goods flagged "1": the count adds each buy_num and the price adds price times
        // buy_num. A good at 12.5 with quantity 2 and another at 3 with quantity 1 give a count of
        // 3 and a price of 28.0. NumberParser is given 1 as the quantity's second argument and
        // 0.00 as the price's.
        List<ShopCartMerchantBean> shop_cart_merchant = getMerchantList();
        double goods_prices = 0.0;
        int goods_nums = 0;
        for (ShopCartMerchantBean merchantBean : shop_cart_merchant) {
            List<ShopCarMerchantGoodsBean> goods_list =
                    merchantBean.getGoods_list();
            for (ShopCarMerchantGoodsBean bean : goods_list) {
                if ("1".equals(bean.getIsCheckIgnore())) {
                    int buy_num = NumberParser.parseInt(bean.getBuy_num(), 1);
                    goods_nums += buy_num;//所有商品数量累积
                    double goods_price_p = NumberParser.parseDouble(bean.getGoods_price(), 0.00);
                    goods_prices += (goods_price_p * buy_num);//所有商品的价格累积
                }
            }
        }
        // Index 0 is the total quantity. Index 1 is the price passed to NumberParser.formatDecimal
        // with 2. removeCheckedItems sends an array of the same shape directly.
        return new String[]{"" + goods_nums, NumberParser.formatDecimal(goods_prices, 2)};
    }

    @Override
    public void increaseQuantity(int group_position, int child_position) {//加号
        int buy_num = NumberParser.parseInt(
                getMerchantList().get(group_position).getGoods_list().get(child_position).getBuy_num(), 1);
        // No upper limit is checked here; the new count goes to updateQuantity as a string, so 3
        // becomes "4".
        buy_num++;
        updateQuantity(group_position, child_position, buy_num + "");
    }

    @Override
    public void decreaseQuantity(int group_position, int child_position) {
        int buy_num = NumberParser.parseInt(
                getMerchantList().get(group_position).getGoods_list().get(child_position).getBuy_num(), 1);
        // At a quantity of 1 or less no request is made, so this button never asks for a count
        // below 1.
        if (buy_num <= 1) {
            return;
        }
        buy_num--;
        updateQuantity(group_position, child_position, buy_num + "");
    }

    @Override
    public void openMerchantShop(int group_position) {
        List<ShopCartMerchantBean> shop_cart_merchant_goods_list = getMerchantList();
        ShopCartMerchantBean merchantBean = shop_cart_merchant_goods_list.get(group_position);
        viewRef.get().showMerchantShop(merchantBean.getMerchant_id(), merchantBean.getMerchant_name());
    }

    @Override
    public void onMerchantChanged(int group_position) {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().notifyMerchantChanged(group_position);
        }
    }

    /**
     * The model's load result goes to a ShopsCartLoadCallback built with this presenter; no view
     * check is made before the request.
     */
    public void loadShopsCart(String user_id) {
        model.getShopCarJson(user_id, new ShopsCartLoadCallback(this));
    }

    public void updateQuantity(int group_position, int child_position, String buy_num) {
        if (viewRef != null && viewRef.get() != null) {
            // A loading prompt, given by string resource id, is shown before the edit request.
            viewRef.get().showLoading(2131756175);//修改数量中的加载提示
            String shop_cart_id = getMerchantList().get(group_position)
                    .getGoods_list().get(child_position).getShop_cart_id();
            // The local buy_num is not changed here. The positions and the requested count go to
            // QuantityCallback together with this presenter.
            model.editShopCarInfo(shop_cart_id, buy_num, new QuantityCallback(this, group_position,
                    child_position, buy_num));
        }
    }

    /**
     * 获取到商户商品列表
     */
    public List<ShopCarMerchantGoodsBean> getMerchantGoodsList(int group_position) {
        return model.getShopCarMerchantGoodsList(group_position);
    }

}
