/*
 * Pairs a filled buffer with its time in microseconds for FrameQueue's filled queue.
 */
package app.audio.worker;

import java.nio.ByteBuffer;

public class TimedBuffer {
    public final ByteBuffer buffer;
    public final long timeUs;

    public TimedBuffer(ByteBuffer buffer, long timeUs) {
        this.buffer = buffer;
        this.timeUs = timeUs;
    }
}
