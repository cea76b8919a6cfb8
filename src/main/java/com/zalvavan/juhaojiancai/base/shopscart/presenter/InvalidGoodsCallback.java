/*
 * Handles the reply to deleting invalid goods. On success it clears the model's invalid-goods
 * list; if the view is still attached, it then hides loading, shows the parsed message and passes
 * null to showInvalidGoods. On failure it hides loading and shows the parsed message.
 */
package com.zalvavan.juhaojiancai.base.shopscart.presenter;

import com.zalvavan.juhaojiancai.base.shopscart.ShopsCartFragment;
import com.zalvavan.juhaojiancai.base.shopscart.base.ResultCallback;
import com.zalvavan.juhaojiancai.common.ResponseParser;

import java.util.ArrayList;

class InvalidGoodsCallback implements ResultCallback<ShopsCartFragment> {
    final ShopsCartPresenter presenter;

    InvalidGoodsCallback(ShopsCartPresenter presenter) {
        this.presenter = presenter;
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
        // The clear runs before the view check, so the model is emptied even when the view has
        // already gone.
        presenter.model.getShopsCartInvalidGoodsList().clear();
        String msg = ResponseParser.parseMessage(result);
        if (presenter.viewRef == null || presenter.viewRef.get() == null){
            return;
        }
        presenter.viewRef.get().hideLoading();
        presenter.viewRef.get().showInfo(msg);
        presenter.viewRef.get().showInvalidGoods((ArrayList) null);
    }
}
