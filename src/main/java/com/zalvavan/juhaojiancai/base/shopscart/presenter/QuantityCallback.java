/*
 * Handles the reply to changing the quantity of one goods item, captured at request time as a
 * merchant index, a goods index and the new buy number. On success it writes that number into the
 * item, then refreshes the list and the totals. On failure it hides loading and shows the parsed
 * message. Neither path does anything once the view is gone.
 */
package com.zalvavan.juhaojiancai.base.shopscart.presenter;

import com.zalvavan.juhaojiancai.base.shopscart.ShopsCartFragment;
import com.zalvavan.juhaojiancai.base.shopscart.base.ResultCallback;
import com.zalvavan.juhaojiancai.base.shopscart.model.bean.ShopCarMerchantGoodsBean;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class QuantityCallback implements ResultCallback<ShopsCartFragment> {

    /**
     * The indexes address presenter.getMerchantList() as it is when the reply arrives. If
     * merchants or goods are removed in between, the lookup can reach a different item or go out
     * of range.
     */
    final int merchantIndex;
    final int goodsIndex;
    final String buyNum;
    final ShopsCartPresenter presenter;

    QuantityCallback(ShopsCartPresenter presenter, int merchantIndex, int goodsIndex, String buyNum) {
        this.presenter = presenter;
        this.merchantIndex = merchantIndex;
        this.goodsIndex = goodsIndex;
        this.buyNum = buyNum;
    }

    @Override
    public void onFailure(String errorInfo) {
        if (presenter.viewRef == null || presenter.viewRef.get() == null){
            return;
        }
        presenter.viewRef.get().hideLoading();
        String msg = ResponseParser.parseMessage(errorInfo);
        presenter.viewRef.get().showInfo(msg);
    }

    @Override
    public void onSuccess(String result) {
        // With the view detached, the new buy number is not written into the model either.
        if (presenter.viewRef == null || presenter.viewRef.get() == null){
            return;
        }

        ShopCarMerchantGoodsBean goodsBean = presenter.getMerchantList().get(merchantIndex).getGoods_list().get(goodsIndex);
        // buyNum is stored as the same string that was sent with the request.
        goodsBean.setBuy_num(buyNum);
        presenter.viewRef.get().hideLoading();
        presenter.viewRef.get().refreshList();
        presenter.viewRef.get().showTotals(presenter.calcTotals());
    }
}
