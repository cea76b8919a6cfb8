// Stand-in for okhttputils' OkHttpRequestBuilder (obfuscated name kept): URL and parameters of a request.
package c.c.a.a.a;

import c.c.a.a.c.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class d_2 {
    private final String method;
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    d_2(String method) {
        this.method = method;
    }

    /** url(String) */
    public d_2 a(String url) {
        this.url = url;
        return this;
    }

    /** params(Map) */
    public d_2 a(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    /** build() */
    public RequestCall a() {
        return new RequestCall(method, url, params);
    }
}
