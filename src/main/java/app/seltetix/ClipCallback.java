package app.seltetix;

import android.text.TextUtils;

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
}
