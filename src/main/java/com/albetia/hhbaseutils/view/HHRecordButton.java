package com.albetia.hhbaseutils.view;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.TipManager;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 功能:按住说话
 * <p>
 * Records from the microphone while pressed (16-bit mono PCM at 8 kHz, at most a minute, saved as
 * a WAV file in the cache folder) and on release hands the file and its whole seconds to the
 * listener. A recording under a second is dropped, and so is one whose touch is cancelled.
 */
public class HHRecordButton extends TextView {

	public interface OnFinishedRecordListener {
		void onFinishedRecord(String audioPath, int audioDuration);
	}

	private static final String TAG = "HHRecordButton";
	private static final int SAMPLE_RATE = 8000;
	/**
	 * One minute of 16-bit mono: 60 s × 8000 samples × 2 bytes = 960,000 bytes.
	 */
	private static final int MAX_BYTES = 60 * SAMPLE_RATE * 2;

	private String cacheDirName;
	private OnFinishedRecordListener listener;
	/**
	 * Set by the UI thread and read by the record thread's loop, so it must be volatile.
	 */
	private volatile boolean recording;
	private Thread recordThread;
	private File audioFile;
	/** The bytes of audio recorded, written by the record thread. */
	private volatile int audioBytes;

	public HHRecordButton(Context context) {
		this(context, null);
	}

	public HHRecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText(R.string.hh_record_press);
	}

	/** The folder of the recordings; the app's cache folder when none is set. */
	public void setCacheDirName(String cacheDirName) {
		this.cacheDirName = cacheDirName;
	}

	public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startRecord();
				setText(R.string.hh_record_release);
				return true;
			case MotionEvent.ACTION_UP:
				setText(R.string.hh_record_press);
				stopRecord(true);
				performClick();
				return true;
			case MotionEvent.ACTION_CANCEL:
				setText(R.string.hh_record_press);
				stopRecord(false);
				return true;
		}
		return super.onTouchEvent(event);
	}

	private void startRecord() {
		File dir = cacheDirName == null ? getContext().getCacheDir() : new File(cacheDirName);
		dir.mkdirs();
		// The file name comes from the millisecond clock, so each press gets its own file.
		audioFile = new File(dir, System.currentTimeMillis() + ".wav");
		// Reset before the thread starts, so a previous recording's length is never counted.
		audioBytes = 0;
		recording = true;
		recordThread = new Thread(new Runnable() {
			@Override
			public void run() {
				record();
			}
		});
		recordThread.start();
	}

	private void stopRecord(boolean keep) {
		// Null when nothing is recording, and after a stop, so a second stop does nothing.
		if (recordThread == null) {
			return;
		}
		recording = false;
		try {
			// Waits for the loop to see recording == false and write the header, so audioBytes and
			// the file are final below.
			recordThread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		recordThread = null;
		// Whole seconds only; the fraction is dropped. For example, 20,000 bytes / 16,000 = 1. A
		// failed recording has 0 bytes, so it lands in the too-short branch.
		int seconds = audioBytes / (SAMPLE_RATE * 2);
		if (keep && seconds < 1) {
			TipManager.getInstance().showToast(getContext(), R.string.hh_record_too_short);
		}
		if (!keep || seconds < 1) {
			audioFile.delete();
		} else if (listener != null) {
			listener.onFinishedRecord(audioFile.getAbsolutePath(), seconds);
		}
	}

	/** Reads the microphone into the file until released, then writes the WAV header. */
	private void record() {
		// The floor is 1600 bytes, a tenth of a second. It also covers a negative error code from
		// getMinBufferSize.
		int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 5);
		AudioRecord recorder = null;
		try {
			RandomAccessFile out = new RandomAccessFile(audioFile, "rw");
			try {
				out.setLength(0);
				// Keeps room for the 44-byte header, which can only be written once the data
				// length is known.
				out.write(new byte[44]);
				recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.ENCODING_PCM_16BIT, bufferSize);
				recorder.startRecording();
				byte[] buffer = new byte[bufferSize];
				while (recording && audioBytes < MAX_BYTES) {
					// Never reads past MAX_BYTES, so the loop stops at exactly one minute.
					int read = recorder.read(buffer, 0, Math.min(buffer.length, MAX_BYTES - audioBytes));
					// Zero or a negative error code ends the recording as if released.
					if (read <= 0) {
						break;
					}
					out.write(buffer, 0, read);
					audioBytes += read;
				}
				out.seek(0);
				out.write(wavHeader(audioBytes));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			LogUtils.log(TAG, "record", e);
			// Zero makes stopRecord treat the recording as too short and delete the file.
			audioBytes = 0;
		} finally {
			if (recorder != null) {
				recorder.release();
			}
		}
	}

	/**
	 * The RIFF size is 36 + data, the whole file less the 8 bytes of "RIFF" and the size field.
	 * For example, 16,000 data bytes give 16,036.
	 */
	private static byte[] wavHeader(int dataBytes) {
		ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
		header.put("RIFF".getBytes()).putInt(36 + dataBytes).put("WAVEfmt ".getBytes());
		// PCM, one channel, the rate, bytes a second, bytes a frame, bits a sample
		header.putInt(16).putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
				.putShort((short) 2).putShort((short) 16);
		header.put("data".getBytes()).putInt(dataBytes);
		return header.array();
	}
}
