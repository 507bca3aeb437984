package app.seltetix;

import android.text.TextUtils;

import app.video.splice.Segment;

/**
 * Clip settings handed to a video compress task: the magic effect file applied while the video
 * is transcoded. A callback without a magic path has nothing to apply and is not valid.
 */
public class ClipCallback {
    private String magicPath;

    public void setMagicPath(String magicPath) {
        this.magicPath = magicPath;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(magicPath);
    }

    /**
     * Called with the export's segment (duration in milliseconds) before it is queued: the magic
     * effect is set over the whole segment.
     */
    public void onSegmentReady(Segment segment, long duration) {
        segment.setEffect(magicPath, 0, duration);
    }
}
