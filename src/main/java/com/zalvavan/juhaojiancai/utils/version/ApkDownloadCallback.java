/*
 * Wraps a c_2.b_2 callback for VersionHttpClient.download. The destination directory and file name
 * go to the superclass. Progress with total size, the value from the inherited a(e, response) on
 * error, and the finished file are each forwarded to the callback.
 */
package com.zalvavan.juhaojiancai.utils.version;

import com.vector.update_app.c_2;

import f.I;
import f.M;

import java.io.File;

class ApkDownloadCallback extends c.c.a.a.b.e_2 {

    final VersionHttpClient client;
    final c_2.b_2 callback;

    ApkDownloadCallback(VersionHttpClient client, String destDir, String destFileName, c_2.b_2 callback) {
        super(destDir, destFileName);
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void a(float progress, long total, int id) {
        callback.a(progress, total);
    }

    @Override
    public void a(f.f_2 call, M response, Exception e, int id) {
        callback.onError(a(e, response));
    }

    @Override
    public void a(File file, int id) {
        callback.a(file);
    }

    @Override
    public void a(I response, int id) {
        // The superclass handling runs before the callback's no-argument a is invoked.
        super.a(response, id);
        callback.a();
    }
}
