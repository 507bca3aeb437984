package com.dalveren.luban.common.lcp

import android.app.Activity
import android.graphics.Bitmap
import android.util.Base64
import com.dalveren.luban.common.utils.screen.ScreenUtils
import java.io.ByteArrayOutputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A scaled-down screenshot of a page that is still blank, sent with its LCP record.
 */
class LcpScreenShot {

    /**
     * The activity's window as base64 JPEG text; "" when it can't be captured in time.
     */
    suspend fun captureScreenShotBase64(activity: Activity): String {
        val bitmap = withTimeoutOrNull(CAPTURE_TIMEOUT_MS) {
            suspendCancellableCoroutine<Bitmap?> { continuation ->
                ScreenUtils().captureScreenShot(activity) { bitmap, _ ->
                    if (continuation.isActive) continuation.resume(bitmap)
                }
            }
        } ?: return ""
        return ByteArrayOutputStream().use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)
            Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        }
    }

    companion object {
        private const val CAPTURE_TIMEOUT_MS = 1000L
        private const val JPEG_QUALITY = 60
    }
}
