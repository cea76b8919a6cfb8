/*
 * Implements the update library's network interface. asyncGet, asyncPost and download each start a
 * request builder from c.c.a.a.e_2, set the URL and finish with b, passing a wrapper that forwards
 * results to the library's callback.
 */
package com.zalvavan.juhaojiancai.utils.version;

import android.support.annotation.NonNull;

import com.vector.update_app.c_2;

import java.util.Map;

/**
 * 版本更新相关的请求
 */
public class VersionHttpClient implements c_2 {

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull a_2 callback) {
        c.c.a.a.a.d_2 builder = c.c.a.a.e_2.a();
        builder.a(url);
        // The builder from e_2.a() is cast to c.c.a.a.a.a_2 so the params can be added; download
        // uses the same builder but adds no params.
        c.c.a.a.a.a_2 getBuilder = (c.c.a.a.a.a_2) builder;
        getBuilder.a(params);
        getBuilder.a().b(new VersionGetCallback(this, callback));
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull a_2 callback) {
        c.c.a.a.a.d_2 builder = c.c.a.a.e_2.f();
        builder.a(url);
        c.c.a.a.a.e_2 postBuilder = (c.c.a.a.a.e_2) builder;
        postBuilder.a(params);
        postBuilder.a().b(new VersionPostCallback(this, callback));
    }

    @Override
    public void download(@NonNull String url, @NonNull String destDir, @NonNull String destFileName, @NonNull b_2 callback) {
        c.c.a.a.a.d_2 builder = c.c.a.a.e_2.a();
        builder.a(url);
        ((c.c.a.a.a.a_2) builder).a().b(new ApkDownloadCallback(this, destDir, destFileName, callback));
    }
}
