/*
 * An AudioSource that mixes through an AudioMixerWorker and returns -1 outside its range. In range
 * it lazily builds the worker with the AudioConfig given to setSource, sets it up once, and
 * returns mixNext().
 */
package app.media3;

import app.audio.worker.AudioMixerWorker;
import media.AudioConfig;
import audio.AudioSource;

public class SourceTrack extends AudioSource {

    public AudioMixerWorker extractor;
    public AudioConfig source;

    public SourceTrack(long presentAt, long duration, long sourceAt, long sourceDuration) {
        super(presentAt, duration, sourceAt, sourceDuration);
    }

    public void setSource(AudioConfig src) {
        source = src;
    }

    @Override
    public long read(long nowInTime) {

        if (nowInTime > endUs()) release();
        if (nowInTime > endUs() || nowInTime < startUs()) return -1;

        if (!prepared) {
            // source is read only here, so setSource must be called before the first in-range
            // read. release keeps the worker, so later setSource calls never reach it.
            if (extractor == null)
                extractor = new AudioMixerWorker(context, bufferSize, uri, source);

            extractor.setUp();
            prepared = true;
        }

        return extractor.mixNext();
    }

    @Override
    public void release() {
        if (prepared) {
            if (extractor != null) {
                extractor.release();
            }
            prepared = false;
        }
    }
}
