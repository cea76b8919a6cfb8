// Stand-in for OkHttp 3's Request (obfuscated name kept): a method and a URL.
package f;

public final class I {
    private final String method, url;

    public I(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public String method() {
        return method;
    }

    public String url() {
        return url;
    }
}
