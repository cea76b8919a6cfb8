// Stand-in for okhttputils' Callback (the update-app fork's): what a request reports, on the main looper.
package c.c.a.a.b;

import f.I;
import f.M;
import f.f_2;

import java.io.IOException;
import java.io.InputStream;

public abstract class Callback<T> {
    /** onBefore */
    public void a(I request, int id) {
    }

    /** inProgress: progress from 0 to 1 of total bytes */
    public void a(float progress, long total, int id) {
    }

    /** onError */
    public abstract void a(f_2 call, M response, Exception e, int id);

    /** onResponse */
    public abstract void a(T response, int id);

    /** validateError: the text an error is reported with. */
    public String a(Exception e, M response) {
        if (response != null && response.code() / 100 != 2) {
            return "HTTP " + response.code() + " " + response.message();
        }
        return e == null ? "unknown error" : String.valueOf(e.getMessage() != null ? e.getMessage() : e);
    }

    /** Turns the body into the result; runs on the worker thread. */
    public abstract T parseNetworkResponse(InputStream body, long length, int id) throws IOException;
}
