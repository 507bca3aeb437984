package media.publish;

import java.lang.ref.WeakReference;

import chunk.AudioChunk;
import media.encoder.MediaEncoder;
import sink.AudioSink;

/**
 * Forwards chunk events to the {@link MediaEncoder}, holding it weakly so the
 * listener chain does not keep the encoder alive.
 */
public class WeakPublisherListener implements AudioSink.AudioSinkListener {

    /**
     * Weak so this listener never keeps the encoder reachable; once it is collected, chunk events
     * are silently dropped.
     */
    public WeakReference<MediaEncoder> listenerRef;

    public WeakPublisherListener(MediaEncoder encoder) {
        listenerRef = new WeakReference<>(encoder);
    }

    @Override
    public void onScaleBegin(AudioChunk track) {
        if (listenerRef != null) {
            // Read the referent once into a local so it cannot be cleared between the null check
            // and the call.
            MediaEncoder encoder = listenerRef.get();
            if (encoder != null) {
                encoder.onChunkStart(track);
            }
        }
    }

    @Override
    public void onScaleEnd(AudioChunk track) {
        if (listenerRef != null) {
            MediaEncoder encoder = listenerRef.get();
            if (encoder != null) {
                encoder.onChunkEnd(track);
            }
        }
    }
}
