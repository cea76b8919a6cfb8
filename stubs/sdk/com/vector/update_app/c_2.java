// Stand-in for update-app's HttpManager (obfuscated name kept): the app's HTTP client plugs in here.
package com.vector.update_app;

import java.io.File;
import java.util.Map;

public interface c_2 {
    void asyncGet(String url, Map<String, String> params, a_2 callback);

    void asyncPost(String url, Map<String, String> params, a_2 callback);

    void download(String url, String path, String fileName, b_2 callback);

    /** HttpManager.Callback */
    interface a_2 {
        /** onResponse */
        void a(String result);

        void onError(String error);
    }

    /** HttpManager.FileCallback */
    interface b_2 {
        /** onProgress */
        void a(float progress, long total);

        void onError(String error);

        /** onResponse */
        void a(File file);

        /** onBefore */
        void a();
    }
}
