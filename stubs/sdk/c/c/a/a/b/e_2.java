// Stand-in for okhttputils' FileCallBack (obfuscated name kept): the body saved as a file, with progress.
package c.c.a.a.b;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class e_2 extends Callback<File> {
    private final String destDir, destFileName;
    private final Handler main = new Handler(Looper.getMainLooper());

    public e_2(String destDir, String destFileName) {
        this.destDir = destDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(InputStream body, long length, int id) throws IOException {
        File dir = new File(destDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File file = new File(dir, destFileName);
        long done = 0;
        byte[] buf = new byte[8192];
        try (OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = body.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                done += n;
                float progress = length > 0 ? done * 1f / length : 0;
                main.post(() -> a(progress, length, id));
            }
        }
        return file;
    }
}
