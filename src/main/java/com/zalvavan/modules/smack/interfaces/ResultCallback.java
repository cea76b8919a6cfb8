/*
 * Callback with separate hooks for an untyped result, an error and completion.
 */
package com.zalvavan.modules.smack.interfaces;

public interface ResultCallback {

    void onResult(Object object);

    void onError();

    void onFinish();
}
