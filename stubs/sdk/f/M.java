// Stand-in for OkHttp 3's Response (obfuscated name kept): the status line of an answer.
package f;

public final class M {
    private final int code;
    private final String message;

    public M(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}
