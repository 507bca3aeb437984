/*
 * Returns -1 for times before startUs() or after endUs(). Otherwise it returns the value of
 * copyNext() from an AudioCopyWorker that is created and set up on the first in-range read.
 */
package app.media3;

import app.audio.worker.AudioCopyWorker;
import audio.AudioSource;

/**
 * Audio source that prepares its worker lazily while the time lies within its range.
 */
public class ProgressiveTrack extends AudioSource {

    public AudioCopyWorker decoder;

    public ProgressiveTrack(long presentAt, long duration, long sourceAt, long sourceDuration) {
        super(presentAt, duration, sourceAt, sourceDuration);
    }

    @Override
    public long read(long nowInTime) {

        if (nowInTime > endUs()) release();
        if (nowInTime > endUs() || nowInTime < startUs()) return -1;

        if (!prepared) {
            if (decoder == null)
                decoder = new AudioCopyWorker(context, bufferSize, uri, 0l);
            decoder.setUp();
            prepared = true;
        }
        return decoder.copyNext();
    }

    @Override
    public void release() {
        if (prepared) {
            if (decoder != null) {
                decoder.release();
                // Clearing the reference means the next in-range read after a release builds a new
                // worker instead of reusing this one.
                decoder = null;
            }
            prepared = false;
        }
    }
}
