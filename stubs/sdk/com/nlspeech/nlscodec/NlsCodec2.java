// Stand-in for Alibaba NLS's native Opus codec (libztcodec2): a lossless 16-bit little-endian PCM framing.
package com.nlspeech.nlscodec;

import java.util.HashSet;
import java.util.Set;

public class NlsCodec2 {
    private static final NlsCodec2 instance = new NlsCodec2();
    private final Set<Long> handles = new HashSet<>();
    private long next = 1;

    public static NlsCodec2 a() {
        return instance;
    }

    public synchronized long createEncoder() {
        handles.add(next);
        return next++;
    }

    public synchronized long createDecoder() {
        return createEncoder();
    }

    /** Encodes pcm from offset to its end, as far as out holds; returns the bytes written, -1 for a bad handle. */
    public int encode(long encoder, short[] pcm, int offset, byte[] out) {
        if (!isLive(encoder)) {
            return -1;
        }
        int n = Math.min(pcm.length - offset, out.length / 2);
        for (int i = 0; i < n; i++) {
            out[2 * i] = (byte) pcm[offset + i];
            out[2 * i + 1] = (byte) (pcm[offset + i] >> 8);
        }
        return 2 * n;
    }

    /** The inverse of encode: length bytes of in to samples; returns the samples written, -1 for a bad handle. */
    public int decode(long decoder, byte[] in, int length, short[] out) {
        if (!isLive(decoder)) {
            return -1;
        }
        int n = Math.min(length / 2, out.length);
        for (int i = 0; i < n; i++) {
            out[i] = (short) ((in[2 * i] & 0xff) | (in[2 * i + 1] << 8));
        }
        return n;
    }

    public synchronized void destroyEncoder(long encoder) {
        handles.remove(encoder);
    }

    public synchronized void destroyDecoder(long decoder) {
        handles.remove(decoder);
    }

    private synchronized boolean isLive(long handle) {
        return handles.contains(handle);
    }
}
