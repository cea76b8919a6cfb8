/*
 * Runs HHSelectPhotoActivity as started by an image page and feeds its result back, checking that
 * tapped gallery photos reach the page in tap order up to the requested count, and that a camera
 * shot becomes the sole answer.
 */
package com.albetia.hhbaseutils.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.GridView;

import com.albetia.hhbaseutils.PathUtils;
import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.topview.DefaultTopView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import stubs.device.Gallery;

/** Picking images: the picker over the gallery and the camera, its answer to the image page. */
@RunWith(RobolectricTestRunner.class)
public class HHSelectPhotoActivityTest {

    public static class ImagePage extends HHBaseImageActivity {
        /**
         * Collects the paths delivered to onImageSelected.
         */
        final List<String> picked = new ArrayList<>();

        @Override public boolean initOnCreate() { return false; }
        @Override public void onPageLoad() { }
        @Override public View initView() { return new View(this); }
        @Override public void initValues() { }
        @Override public void initListeners() { }
        @Override public void processHandlerMsg(Message msg) { }
        @Override protected void onImageSelected(ArrayList<String> paths) { picked.addAll(paths); }
    }

    /** The page asks for count images; the picker the page started, opened. */
    private static HHSelectPhotoActivity openPicker(ImagePage page, int count) {
        page.chooseImages(count);
        IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(HHSelectPhotoActivity.class.getName(), started.intent.getComponent().getClassName());
        // Starts the picker with the exact intent the page sent, so the requested count travels
        // with it.
        return Robolectric.buildActivity(HHSelectPhotoActivity.class, started.intent).setup().get();
    }

    private static void answer(ImagePage page, HHSelectPhotoActivity picker) {
        // The picker must have finished itself after setting its result.
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and intent to the page under request code 10000.
        shadowOf(page).callOnActivityResult(10000, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void tapCell(HHSelectPhotoActivity picker, int position) {
        GridView grid = picker.findViewById(R.id.hh_rv_select_photo);
        // Only position and id are supplied; no cell view is passed.
        grid.performItemClick(null, position, position);
    }

    @Test
    public void pickedPhotosReachThePageInTheOrderPickedUpToTheCount() throws Exception {
        Gallery.install();
        // Photos are added a, b, c; the grid shows the newest first, after the camera cell.
        Gallery.addPhoto("a.jpg");
        File b = Gallery.addPhoto("b.jpg");
        File c = Gallery.addPhoto("c.jpg");
        ImagePage page = Robolectric.buildActivity(ImagePage.class).setup().get();
        HHSelectPhotoActivity picker = openPicker(page, 2);
        DefaultTopView top = (DefaultTopView) picker.getTopManager().getTopView();
        // the camera cell, then the newest first: c, b, a
        tapCell(picker, 2);
        // Position 1 is c, picked after b.
        tapCell(picker, 1);
        // A third pick beyond the count of 2 is not added.
        tapCell(picker, 3);
        assertEquals("确定(2/2)", top.getMoreTextView().getText().toString());
        top.getMoreLayout().performClick();
        answer(page, picker);
        // The answer keeps tap order, b then c, rather than grid order.
        assertEquals(Arrays.asList(b.getAbsolutePath(), c.getAbsolutePath()), page.picked);
    }

    @Test
    public void thePhotoTakenWithTheCameraIsTheAnswerAndNothingPickedAnswersNothing() throws Exception {
        Gallery.install();
        ImagePage page = Robolectric.buildActivity(ImagePage.class).setup().get();
        HHSelectPhotoActivity picker = openPicker(page, 3);
        ((DefaultTopView) picker.getTopManager().getTopView()).getMoreLayout().performClick();
        // Confirming with nothing picked keeps the picker open and sends no answer.
        assertFalse(picker.isFinishing());

        // Position 0 is the camera cell, which starts a capture activity for a result.
        tapCell(picker, 0);
        IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertTrue(Gallery.takePicture(camera.intent));
        // RESULT_OK with no data is enough; the picker answers with the photo it asked the camera
        // to write.
        shadowOf(picker).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        answer(page, picker);
        assertEquals(1, page.picked.size());
        // The single answer is the captured JPEG file.
        assertEquals(PathUtils.FileType.IMAGE_JPG, PathUtils.getFileType(page.picked.get(0)));
    }
}
