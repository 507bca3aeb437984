/*
 * Callback contract for an encoder. onOutputFormat receives the codec's MediaFormat and returns an
 * int, and onOutputBuffer receives an OutputBuffer, which bundles a MediaCodec output buffer index
 * with its ByteBuffer and BufferInfo.
 */
package codec;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public interface EncoderCallback {

    int onOutputFormat(MediaFormat mediaFormat);

    void onOutputBuffer(OutputBuffer outputBuffer);

    class OutputBuffer {

        public final int index;
        public final ByteBuffer buffer;
        public final MediaCodec.BufferInfo info;

        public OutputBuffer(final int index, ByteBuffer buffer, MediaCodec.BufferInfo info) {
            this.index = index;
            this.buffer = buffer;
            this.info = info;
        }

    }

}
