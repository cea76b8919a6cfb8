// Stand-in for OkHttp 3's Call (obfuscated name kept): one request being run.
package f;

public final class f_2 {
    private final I request;

    public f_2(I request) {
        this.request = request;
    }

    public I request() {
        return request;
    }
}
