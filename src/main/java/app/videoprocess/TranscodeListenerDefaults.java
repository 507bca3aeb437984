package app.videoprocess;

import android.graphics.Bitmap;

/**
 * What a TranscodeListener does with an event it has no use of its own for.
 */
public final class TranscodeListenerDefaults {

    private TranscodeListenerDefaults() {
    }

    /**
     * A listener that shows no cover leaves the first frame to the processor, which owns it.
     */
    public static void onPreviewFrame(TranscodeListener listener, Bitmap bitmap) {
    }
}
