/*
 * Pairs the app-version key with the night-mode bits of the current configuration, so cached
 * entries differ between day and night UI. createForContext gathers both parts. equals, hashCode
 * and the digest each combine both.
 */
package app.signature3;

import android.content.Context;
import android.content.res.Configuration;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import app.cache.CacheKey;
import com.bumptech.glide.util.Util;

public final class UiModeSignature implements CacheKey {

    public final int uiMode;
    public final CacheKey signature;

    public UiModeSignature(int uiMode, CacheKey signature) {
        this.uiMode = uiMode;
        this.signature = signature;
    }

    public static CacheKey createForContext(Context context) {
        CacheKey baseSignature = AppVersionSignature.getSignature(context);
        // Masking with UI_MODE_NIGHT_MASK keeps only the night bits, so changes in the other
        // uiMode bits, such as the device type, leave the key unchanged.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(uiMode, baseSignature);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UiModeSignature)) {
            return false;
        } else {
            UiModeSignature other = (UiModeSignature) o;
            return uiMode == other.uiMode && signature.equals(other.signature);
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        signature.updateDiskCacheKey(messageDigest);
        // After the base signature's bytes, the mode is appended as four big-endian bytes,
        // ByteBuffer's default order.
        messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
    }

    @Override
    public int hashCode() {
        return Util.hashCode(signature, uiMode);
    }

}
