/*
 * Robolectric test of HHRecordButton: a stub microphone supplies audio, and hold sends a down and
 * an up touch around a real sleep. The finish listener's path and seconds are checked against the
 * WAV file it wrote. A 300 ms press is expected to give no callback and a "too short" toast
 * instead.
 */
package com.albetia.hhbaseutils.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.albetia.hhbaseutils.R;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.device.Microphone;

@RunWith(RobolectricTestRunner.class)
public class HHRecordButtonTest {

    /**
     * Sleeps in real time between the two events, so the recording runs about that long. The up
     * event's time is also set to ms.
     */
    private static void hold(HHRecordButton button, long ms) throws InterruptedException {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(ms);
        button.dispatchTouchEvent(MotionEvent.obtain(0, ms, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void aHeldPressGivesTheRecordedWavAndItsSecondsAndAShortOneIsDropped() throws Exception {
        Microphone.install();
        HHRecordButton button = new HHRecordButton(RuntimeEnvironment.getApplication());
        List<Object> finished = new ArrayList<>();
        button.setOnFinishedRecordListener((path, seconds) -> {
            finished.add(path);
            finished.add(seconds);
        });
        hold(button, 2500);
        // WAV header fields are little-endian. In the 44-byte header read here, offset 40 holds
        // the data byte count, which must equal the file size minus 44.
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(new File((String) finished.get(0)).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav.array(), 0, 4));
        assertEquals(wav.capacity() - 44, wav.getInt(40));
        // whole seconds of 16-bit samples at 8 kHz
        assertEquals(wav.getInt(40) / 16000, finished.get(1));
        // A 2500 ms hold gives at most about 40000 data bytes, which is 2 seconds at 16000 bytes
        // per second. The test asks only for at least 1.
        assertTrue((Integer) finished.get(1) >= 1);
        // The second sample (bytes 46–47) being nonzero shows the microphone's samples reached the
        // file.
        assertNotEquals(0, wav.getShort(44 + 2));

        // A 300 ms hold adds nothing to finished, which keeps its 2 entries.
        hold(button, 300);
        assertEquals(2, finished.size());
        assertEquals("说话时间太短", ((android.widget.TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.hh_tv_toast_content)).getText().toString());
    }
}
