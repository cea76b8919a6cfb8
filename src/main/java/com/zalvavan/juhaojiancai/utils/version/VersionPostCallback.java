/*
 * Response callback for VersionHttpClient.asyncPost, built the same way as the GET callback.
 * Failures call onError with the value from the inherited a(e, response), and the response string
 * goes to the callback's a.
 */
package com.zalvavan.juhaojiancai.utils.version;

import com.vector.update_app.c_2;

import f.M;

class VersionPostCallback extends c.c.a.a.b.f_2 {

    final VersionHttpClient client;
    final c_2.a_2 callback;

    VersionPostCallback(VersionHttpClient client, c_2.a_2 callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void a(f.f_2 call, M response, Exception e, int id) {
        callback.onError(a(e, response));
    }

    @Override
    public void a(String s, int id) {
        callback.a(s);
    }
}
