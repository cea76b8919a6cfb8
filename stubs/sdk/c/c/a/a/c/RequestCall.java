// Stand-in for okhttputils' RequestCall: runs the request over HttpURLConnection on a worker thread.
package c.c.a.a.c;

import android.os.Handler;
import android.os.Looper;

import c.c.a.a.b.Callback;
import f.I;
import f.M;
import f.f_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestCall {
    private static final ExecutorService worker = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "okhttputils");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());
    private final I request;
    private final String form;

    public RequestCall(String method, String url, Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // URLEncoder writes spaces as '+', where okhttputils' GetBuilder builds the query
                // with Android's Uri and writes %20.
                query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        boolean get = "GET".equals(method);
        this.form = get ? "" : query.toString();
        this.request = new I(method, get && query.length() > 0
                ? url + (url.contains("?") ? "&" : "?") + query : url);
    }

    /**
     * execute(Callback): onBefore on the main looper, the exchange on a worker thread, then onResponse or
     * onError on the main looper. Any status other than 2xx is an error.
     */
    public <T> void b(Callback<T> callback) {
        int id = 0;
        main.post(() -> callback.a(request, id));
        worker.execute(() -> {
            f_2 call = new f_2(request);
            M response = null;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(request.url()).openConnection();
                c.setConnectTimeout(10000);
                c.setReadTimeout(30000);
                c.setRequestMethod(request.method());
                // A POST with no parameters goes out with no body or Content-Type, where
                // okhttputils sends an empty form body.
                if (!form.isEmpty()) {
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                response = new M(c.getResponseCode(), c.getResponseMessage());
                if (response.code() / 100 != 2) {
                    throw new IOException("request failed, response's code is : " + response.code());
                }
                T result;
                try (InputStream in = c.getInputStream()) {
                    result = callback.parseNetworkResponse(in, c.getContentLengthLong(), id);
                }
                main.post(() -> callback.a(result, id));
            } catch (Exception e) {
                M failed = response;
                main.post(() -> callback.a(call, failed, e, id));
            }
        });
    }
}
