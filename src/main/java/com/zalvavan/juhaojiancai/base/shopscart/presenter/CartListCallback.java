/*
 * Handles the reply to a cart change request. On success it prunes the presenter's merchant list
 * in place: it drops goods whose isCheckIgnore is "1", then drops merchants left without goods. It
 * then works out a select-all state, pushes it to the view, refreshes the list and the totals, and
 * shows the no-data state if nothing remains. On failure it only hides loading and shows the
 * parsed message. Both paths read the view through presenter.viewRef and skip view calls when it
 * is null or cleared.
 */
package com.zalvavan.juhaojiancai.base.shopscart.presenter;

import com.albetia.hhbaseutils.model.HHLoadState;
import com.zalvavan.juhaojiancai.base.shopscart.ShopsCartFragment;
import com.zalvavan.juhaojiancai.base.shopscart.base.ResultCallback;
import com.zalvavan.juhaojiancai.base.shopscart.model.bean.ShopCarMerchantGoodsBean;
import com.zalvavan.juhaojiancai.base.shopscart.model.bean.ShopCartMerchantBean;
import com.zalvavan.juhaojiancai.base.shopscart.view.ShopsCartView;
import com.zalvavan.juhaojiancai.common.ResponseParser;

import java.util.Iterator;
import java.util.List;

class CartListCallback implements ResultCallback<ShopsCartFragment> {

    final ShopsCartPresenter presenter;

    CartListCallback(ShopsCartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errorInfo) {

        String msg = ResponseParser.parseMessage(errorInfo);
        if (presenter.viewRef != null && presenter.viewRef.get() != null) {
            presenter.viewRef.get().hideLoading();
            presenter.viewRef.get().showInfo(msg);
        }
    }

    @Override
    public void onSuccess(String result) {
        // 遍历所有商家以及商品 item，通过商品的一些特定属性删除项
        final List<ShopCartMerchantBean> merchantList = presenter.getMerchantList();
        // iterator.remove lets goods be dropped while the list is being walked. Each merchant's
        // goods list must be non-null here, because it is dereferenced before the null check in
        // the next loop.
        for (ShopCartMerchantBean merchantBean : merchantList) {
            Iterator<ShopCarMerchantGoodsBean> goodsBeanIterator = merchantBean.getGoods_list().iterator();
            while (goodsBeanIterator.hasNext()) {
                ShopCarMerchantGoodsBean goodsBean = goodsBeanIterator.next();
                if ("1".equals(goodsBean.getIsCheckIgnore())) {
                    goodsBeanIterator.remove();
                }
            }
        }

        Iterator<ShopCartMerchantBean> merchantBeanIterator = presenter.getMerchantList().iterator();
        // The value stays false when no merchant is left, because the loop below then never
        // assigns it.
        boolean isSelAll = false;

        while (merchantBeanIterator.hasNext()) {
            ShopCartMerchantBean merchantBean = merchantBeanIterator.next();
            // This second pass removes merchants emptied by the first pass. Example: merchant A
            // with goods x "1" and y "0" keeps only y, while merchant B whose goods are all "1"
            // ends up empty and is removed.
            if (merchantBean.getGoods_list() == null || merchantBean.getGoods_list().size() == 0) {
                merchantBeanIterator.remove();
            }
        }

        // 判断是否全选商家
        final ShopsCartView view = presenter.viewRef != null ? presenter.viewRef.get() : null;
        // For each merchant, the inner loop stops at the first goods not flagged "1" and reports
        // 1. After the pruning above, no remaining goods is flagged "1", so each merchant's first
        // goods triggers updateSelectAll(1) and the break. As a result, isSelAll ends false only
        // when the merchant list is empty.
        for (ShopCartMerchantBean merchantBean : presenter.getMerchantList()) {
            for (ShopCarMerchantGoodsBean goodsBean : merchantBean.getGoods_list()) {
                if (!"1".equals(goodsBean.getIsCheckIgnore())) {
                    // A null view skips only the UI update; isSelAll is still computed.
                    if (view != null) view.updateSelectAll(1);
                    isSelAll = true;
                    break;
                }
                if (view != null) view.updateSelectAll(0);
                isSelAll = false;
            }
        }

        // When isSelAll is false, every remaining merchant gets isCheckIgnore "1", the value
        // MerchantAdapter reads to pick its shop_btn_choice_s icon.
        if (!isSelAll) { // 判断当前是否全选商品
            for (ShopCartMerchantBean merchantBean : presenter.getMerchantList()) {
                merchantBean.setIsCheckIgnore("1");
            }
        }

        String msg = ResponseParser.parseMessage(result);
        if (presenter.viewRef != null && presenter.viewRef.get() != null) {
            presenter.viewRef.get().hideLoading();
            presenter.viewRef.get().showInfo(msg);
            // The list is refreshed before the totals are shown, and calcTotals works on the list
            // as already pruned. An empty list after pruning switches the screen to NODATA.
            presenter.viewRef.get().refreshList();
            presenter.viewRef.get().showTotals(presenter.calcTotals());

            if (presenter.getMerchantList().size() == 0) {
                presenter.viewRef.get().showLoadState(HHLoadState.NODATA);
            }
        }
    }
}
