/*
 * Static helpers that take a StickerHost; only getMaxStickers returns a value, and it gives the
 * same fixed limit for every host.
 */
package app.resources2;

import android.content.Context;

import java.io.Serializable;

public final class StickerHelper {
    /**
     * Upper bound on stickers, reported unchanged by getMaxStickers.
     */
    private static final int MAX_STICKERS = 1000;

    public static void attach(final StickerHost host, final Context context) {
    }

    public static void attachFor(final StickerHost host, final Context context, final int imageId) {
    }

    public static void attachWithExtra(final StickerHost host, final Context context, final int remoteId, final Serializable extra) {
    }

    public static void setTag(final StickerHost host, final String tag) {
    }

    public static void onResume(final StickerHost host) {
    }

    public static void onStop(final StickerHost host) {
    }

    public static void onDestroy(final StickerHost host) {
    }

    public static void onEnter(final StickerHost host) {
    }

    /**
     * The host argument is not read, so every host, including null, gets MAX_STICKERS (1000).
     */
    public static int getMaxStickers(final StickerHost host) {
        return MAX_STICKERS;
    }

    public static void logEvent(final StickerHost host, final String event) {
    }

    public static void setStatus(final StickerHost host, final String message) {
    }
}
