// Stand-in for Alibaba NLS's native Opus codec (libztcodec2): a lossy 4-bit block codec (a 320-sample frame in 161 bytes).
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

    /**
     * Encodes pcm from offset to its end, as far as out holds: a shift byte, then each sample shifted
     * right by it to 4 bits, two a byte (low nibble first). Returns the bytes written, -1 for a bad handle.
     */
    public int encode(long encoder, short[] pcm, int offset, byte[] out) {
        if (!isLive(encoder)) {
            return -1;
        }
        int n = Math.min(pcm.length - offset, 2 * (out.length - 1));
        int min = 0;
        int max = 0;
        for (int i = 0; i < n; i++) {
            min = Math.min(min, pcm[offset + i]);
            max = Math.max(max, pcm[offset + i]);
        }
        int shift = 0;
        while ((max >> shift) > 7 || (min >> shift) < -8) {
            shift++;
        }
        out[0] = (byte) shift;
        for (int i = 0; i < n; i++) {
            int nibble = (pcm[offset + i] >> shift) & 0xf;
            out[1 + i / 2] = (byte) (i % 2 == 0 ? nibble : out[1 + i / 2] | nibble << 4);
        }
        return 1 + (n + 1) / 2;
    }

    /** The inverse of encode: length bytes of in to samples (an odd count gains a zero sample); returns the samples written, -1 for a bad handle. */
    public int decode(long decoder, byte[] in, int length, short[] out) {
        if (!isLive(decoder)) {
            return -1;
        }
        int n = Math.max(0, Math.min(2 * (length - 1), out.length));
        for (int i = 0; i < n; i++) {
            int nibble = in[1 + i / 2] >> (i % 2 * 4) & 0xf;
            out[i] = (short) (nibble << 28 >> 28 << in[0]);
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
