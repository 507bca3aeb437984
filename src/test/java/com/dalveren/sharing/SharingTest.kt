package com.dalveren.sharing

import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import com.dalveren.core.filestorage.FileStorage
import com.dalveren.sharing.model.ShareResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class SharingTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    // No test here downloads a file, so the storage only has to exist.
    private val sharing = Sharing(
        FileDownloadConfig(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FileStorage::class.java)) { _, _, _ -> null } as FileStorage,
            "share", "test.fileprovider"
        )
    )

    @Test
    fun copyLinkPutsTheLinkOnTheClipboardAndAnswersTheCallback() {
        var result: ShareResult? = null
        sharing.shareJsonString(activity, "copyLink", "{\"link\":\"https://example.com/r/1\"}",
            object : ShareCallback {
                override fun onShareResult(shareResult: ShareResult) {
                    result = shareResult
                }
            })
        val deadline = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(0, result?.errorCode)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://example.com/r/1", clipboard.primaryClip?.getItemAt(0)?.text.toString())
    }

    // Facebook's SDK is not initialised here, so the link share throws inside the share.
    @Test
    fun aShareThatThrowsAnswersOnTheRequestedDispatcher() {
        var thread: Thread? = null
        sharing.shareJsonString(activity, "facebookLink", "{\"contentUrl\":\"https://example.com/r/1\"}",
            object : ShareCallback {
                override fun onShareResult(shareResult: ShareResult) {
                    thread = Thread.currentThread()
                }
            }, Dispatchers.Main)
        val deadline = System.currentTimeMillis() + 5000
        while (thread == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertSame(Looper.getMainLooper().thread, thread)
    }

    @Test
    fun unknownAppIsUnsupportedAndMissingLinkIsInvalidData() = runBlocking {
        assertEquals(3, sharing.shareJsonString(activity, "myspace", "{}").errorCode)
        assertEquals(1, sharing.shareJsonString(activity, "copyLink", "{}").errorCode)
        assertEquals(1, sharing.shareJsonString(activity, "copyLink", "not json").errorCode)
    }

    @Test
    fun zaloMessageWithAnEmptyImageSharesItsText() = runBlocking {
        val zalo = ComponentName("com.zing.zalo", "com.zing.zalo.Share")
        shadowOf(activity.packageManager).addActivityIfNotPresent(zalo)
        shadowOf(activity.packageManager).addIntentFilterForActivity(zalo, IntentFilter(Intent.ACTION_SEND))

        val result = sharing.shareJsonString(activity, "zaloMessage", "{\"image\":{},\"text\":\"hello\"}")

        assertEquals(0, result.errorCode)
        assertEquals("hello", shadowOf(activity).nextStartedActivity?.getStringExtra(Intent.EXTRA_TEXT))
    }
}
