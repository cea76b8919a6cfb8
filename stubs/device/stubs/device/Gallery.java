// Stand-in for the phone's photo gallery (the MediaStore images provider) and its camera app.
package stubs.device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The gallery answers a MediaStore images query (the columns asked for) with the photos added by
 * addPhoto, newest first. The camera answers ACTION_IMAGE_CAPTURE: it writes a new photo to the
 * intent's EXTRA_OUTPUT; so does the crop app (com.android.camera.action.CROP).
 */
public class Gallery extends ContentProvider {
    private static final List<File> PHOTOS = new ArrayList<>();

    /** Makes the gallery, empty, the MediaStore of the app under test. */
    public static void install() {
        PHOTOS.clear();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** A new photo (a JPEG of one colour) in DCIM/Camera. */
    public static File addPhoto(String name) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        File photo = new File(dir, name);
        writePhoto(new FileOutputStream(photo));
        PHOTOS.add(0, photo);
        return photo;
    }

    /** The camera, or the crop app (a new picture of one colour): true when it wrote the picture the intent asks for. */
    public static boolean takePicture(Intent intent) {
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        boolean crop = "com.android.camera.action.CROP".equals(intent.getAction());
        if (!crop && !MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) || output == null) {
            return false;
        }
        try {
            writePhoto(RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return true;
    }

    private static void writePhoto(OutputStream out) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40 * PHOTOS.size() % 256, 120, 200));
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }

    /**
     * Selection, its arguments and sortOrder are ignored, so every photo always comes back newest
     * first, unlike MediaStore, which filters and sorts.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File photo : PHOTOS) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.Images.Media.BUCKET_DISPLAY_NAME:
                        row[i] = photo.getParentFile().getName();
                        break;
                    case MediaStore.Images.Media.SIZE:
                        row[i] = photo.length();
                        break;
                    case MediaStore.Images.Media.DISPLAY_NAME:
                        row[i] = photo.getName();
                        break;
                    case MediaStore.Images.Media.DATE_ADDED:
                        row[i] = photo.lastModified() / 1000;
                        break;
                    case MediaStore.Images.Media.DATA:
                        row[i] = photo.getAbsolutePath();
                        break;
                    // Any other column, _ID included, is 0 in every row, unlike MediaStore, where
                    // each image has its own ID.
                    default:
                        row[i] = 0;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
