/*
 * Wraps an NlsCodec2 instance that holds at most one native encoder handle and one decoder handle,
 * with zero meaning absent. Callers run init before encode, which returns 0 and writes nothing
 * until an encoder exists; release frees whichever handles are set and resets them to zero.
 */
package app.speech.codec;

import com.nlspeech.nlscodec.NlsCodec2;

public class SpeechCodec {
  private NlsCodec2 codec = NlsCodec2.a();
  private long encoder = 0L;
  private long decoder = 0L;

  public int encode(short[] data, int encode_length, int frame_size, byte[] encode_data) {
    if (this.hasEncoder() && encode_data != null) {
      byte[] out = new byte[encode_data.length];
      int len = this.codec.encode(this.encoder, data, 0, out);
      //the first byte is encoded data length
      encode_data[0] = (byte)len;
      System.arraycopy(out, 0, encode_data, 1, len);
      // Returns the payload length plus one for the prefix byte, e.g. 38 encoded bytes give 39.
      return len + 1;
    }

    return 0;
  }

  public boolean hasEncoder() {
    return this.encoder != 0L;
  }

  public void release() {
    if (this.encoder != 0L) {
      this.codec.destroyEncoder(this.encoder);
      this.encoder = 0L;
    }

    if (this.decoder != 0L) {
      this.codec.destroyDecoder(this.decoder);
      this.decoder = 0L;
    }

  }

  public boolean init(boolean isEncoder) {
    if (isEncoder) {
      this.encoder = this.codec.createEncoder();
      if (this.encoder != 0L) {
        return true;
      }
    } else {
      this.decoder = this.codec.createDecoder();
      if (this.decoder != 0L) {
        return true;
      }
    }

    return false;
  }
}
