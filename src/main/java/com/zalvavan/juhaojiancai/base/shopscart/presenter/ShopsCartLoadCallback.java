/*
 * Handles the reply to loading the cart. On success it parses the JSON into a ShopsCartBean,
 * stores it in the model and hands its merchant list and invalid-goods list to the view. On
 * failure it maps the response code to a load state. Neither path does anything once the view is
 * gone, and that includes the model store.
 */
package com.zalvavan.juhaojiancai.base.shopscart.presenter;

import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.base.shopscart.ShopsCartFragment;
import com.zalvavan.juhaojiancai.base.shopscart.base.ResultCallback;
import com.zalvavan.juhaojiancai.base.shopscart.model.bean.ShopsCartBean;

class ShopsCartLoadCallback implements ResultCallback<ShopsCartFragment> {

    final ShopsCartPresenter presenter;

    ShopsCartLoadCallback(ShopsCartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errorInfo) {
        if (presenter.viewRef == null || presenter.viewRef.get() == null){
            return;
        }

        int code = ResponseCodeParser.getResponseCode(errorInfo);
        // Code -1 or 100001 shows FAILED, and 100 shows SUCCESS even though the reply is a
        // failure. Any other code, for example 200, shows NODATA.
        if (code == -1 || code == 100001) {
            presenter.viewRef.get().showLoadState(HHLoadState.FAILED);
        } else if (code == 100) {
            presenter.viewRef.get().showLoadState(HHLoadState.SUCCESS);
        } else {
            presenter.viewRef.get().showLoadState(HHLoadState.NODATA);
        }
    }

    @Override
    public void onSuccess(String result) {
        if (presenter.viewRef == null || presenter.viewRef.get() == null){
            return;
        }

        // The parsed bean's getters are called without a null check, so result must parse into a
        // non-null bean.
        ShopsCartBean shopsCartBean = JsonParseUtils.parseModel(ShopsCartBean.class, result);
        presenter.model.setShopCartBean(shopsCartBean);
        // The SUCCESS state is set before the two lists are handed to the view.
        presenter.viewRef.get().showLoadState(HHLoadState.SUCCESS);
        presenter.viewRef.get().showMerchantList(shopsCartBean.getMerchant_list());
        presenter.viewRef.get().showInvalidGoods(shopsCartBean.getInvalid_goods_list());
    }
}
