// Stand-in for the phone's microphone: a 440 Hz tone, given at the pace a real one records.
package stubs.device;

import android.media.AudioRecord;

import org.robolectric.shadows.ShadowAudioRecord;

/** Each read of 16-bit samples blocks for as long as they last at the recorder's rate. */
public class Microphone implements ShadowAudioRecord.AudioRecordSource {
    private final int sampleRate;
    private long samples;

    private Microphone(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /** The microphone of every AudioRecord made from now on. */
    public static void install() {
        ShadowAudioRecord.setSourceProvider((AudioRecord record) -> new Microphone(record.getSampleRate()));
    }

    @Override
    public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
        int count = sizeInBytes / 2;
        try {
            // isBlocking is ignored, so every read sleeps; AudioRecord's non-blocking read returns
            // at once.
            Thread.sleep(count * 1000L / sampleRate);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        for (int i = 0; i < count; i++, samples++) {
            short sample = (short) (8000 * Math.sin(2 * Math.PI * 440 * samples / sampleRate));
            audioData[offsetInBytes + 2 * i] = (byte) sample;
            audioData[offsetInBytes + 2 * i + 1] = (byte) (sample >> 8);
        }
        return count * 2;
    }
}
