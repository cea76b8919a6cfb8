// Stand-in for okhttputils' StringCallback (obfuscated name kept): the body as UTF-8 text.
package c.c.a.a.b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public abstract class f_2 extends Callback<String> {
    @Override
    public String parseNetworkResponse(InputStream body, long length, int id) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = body.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        // Always UTF-8; OkHttp's string() honours a Content-Type charset.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
