/*
 * Lets Glide reread a ByteBuffer by returning the same buffer with its position reset. A nested
 * factory wraps each incoming buffer in a new rewinder.
 */
package data.bytebuffer;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

public class ByteBufferFetcher implements DataRewinder<ByteBuffer> {
    public final ByteBuffer buffer;

    public ByteBufferFetcher(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override // com.bumptech.glide.load.data.DataRewinder
    public void cleanup() {
    }

    public static class Factory implements DataRewinder.Factory<ByteBuffer> {

        @Override // com.bumptech.glide.load.data.DataRewinder.Factory
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override // com.bumptech.glide.load.data.DataRewinder.Factory
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferFetcher(data);
        }
    }

    @Override // com.bumptech.glide.load.data.DataRewinder
    public ByteBuffer rewindAndGet() {
        // Resets only the position, not the limit or mark, so each decoder attempt starts reading
        // from byte 0.
        this.buffer.position(0);
        return this.buffer;
    }
}
