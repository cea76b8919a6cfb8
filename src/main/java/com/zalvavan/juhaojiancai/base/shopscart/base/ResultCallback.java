/*
 * Pair of outcomes for a request, each receiving the raw response string.
 */
package com.zalvavan.juhaojiancai.base.shopscart.base;

public interface ResultCallback<T> {
    void onFailure(String response);

    void onSuccess(String response);
}
