/*
 * An AudioSource that returns -1 when the requested time lies outside its range. Inside the range
 * it lazily builds and sets up an AudioResampleWorker and returns the value of its step().
 */
package app.media3;

import app.audio.worker.AudioResampleWorker;
import audio.AudioSource;

public class BufferTrack extends AudioSource {

    public AudioResampleWorker buffer;

    public BufferTrack(long presentAt, long duration, long sourceAt, long sourceDuration) {
        super(presentAt, duration, sourceAt, sourceDuration);
    }

    @Override
    public long read(long nowInTime) {

        // Passing the end releases the worker but keeps the reference, so a later in-range read
        // calls setUp on that same worker again.
        if (nowInTime > endUs()) release();
        if (nowInTime > endUs() || nowInTime < startUs()) return -1;

        if (!prepared) {
            if (buffer == null)
                buffer = new AudioResampleWorker(context, bufferSize, uri, 0l);
            buffer.setUp();
            prepared = true;
        }
        return buffer.step();
    }

    @Override
    public void release() {
        if (prepared) {
            if (buffer != null) {
                buffer.release();
            }
            prepared = false;
        }
    }
}
