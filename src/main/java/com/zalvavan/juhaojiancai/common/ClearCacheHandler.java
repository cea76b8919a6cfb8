/*
 * Main-thread side of a cache clear. It dismisses the wait dialogs and reports the result that a
 * ClearCacheTask posted.
 */
package com.zalvavan.juhaojiancai.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.zalvavan.juhaojiancai.R;

class ClearCacheHandler extends Handler {
    final CacheManager manager;

    ClearCacheHandler(CacheManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        TipManager.getInstance().dismissDialog();
        super.handleMessage(msg);
        if (manager.progressDialog != null) {
            manager.progressDialog.dismiss();
        }
        // ClearCacheTask sends only what 0. Its obj is a TextView when useView was true, otherwise
        // a Context.
        switch (msg.what) {
            case 0:
                try {
                    // A TextView gets the success text and cacheSize is set to 0. A Context fails
                    // this cast, so the catch treats obj as a Context and shows the failure toast.
                    TextView clear = (TextView) msg.obj;
                    clear.setText(R.string.clear_success);
                    manager.cacheSize = 0;
                } catch (Exception e) {
                    Context context = (Context) msg.obj;
                    // "清除失败"
                    TipManager.getInstance().showToast(context, R.string.clear_fail);
                }
                break;
        }
    }
}
