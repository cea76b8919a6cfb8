package com.albetia.hhbaseutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 功能:图片压缩
 */
public class HHImageUtils {
    private final String cacheDir;

    private HHImageUtils(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * A compressor that writes into cacheDir (created when missing).
     */
    public static HHImageUtils getInstance(String cacheDir) {
        return new HHImageUtils(cacheDir);
    }

    /**
     * Scales the image down to fit maxWidth x maxHeight and saves it as JPEG of the given quality
     * to destPath; false when the source can't be read or the file can't be written.
     */
    public boolean compressImage(String srcPath, int maxWidth, int maxHeight, String destPath, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        // A missing file or one that isn't a decodable image gives no size.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        int sample = 1;
        // maxWidth and maxHeight must be positive, or the loop never stops. Halves while either
        // halved side still reaches the max. Example: 4000x3000 into 1000x1000 gives sample 4,
        // decoded at 1000x750.
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return false;
        }
        // Never above 1, so smaller images are not enlarged. Example: 1000x750 into 800x800 gives
        // 0.8, which is 800x600.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            // Math.max keeps a very thin side from rounding to 0.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        if (cacheDir != null) {
            // The folder is made even though destPath need not lie inside it.
            new File(cacheDir).mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(destPath)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            return false;
        } finally {
            // Recycled on every path, after compress has finished with it.
            bitmap.recycle();
        }
    }
}
