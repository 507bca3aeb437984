/*
 * Wraps a LocalMediaLoader built from the config's type and GIF flag. Any exception from creating
 * an empty media entry or querying a URI is logged and turned into a null result, so callers only
 * have to handle null.
 */
package com.dalveren.sz.drc

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.dalveren.android.log.impl.LogManager
import com.dalveren.sz.drc.mediastore.LocalMediaLoader
import com.dalveren.sz.drc.mediastore.MediaSelectorConfig
import com.dalveren.sz.drc.mediastore.picture.LocalMedia

class MediaSelectorRepo(
    context: FragmentActivity,
    config: MediaSelectorConfig
) {

    private val loader: LocalMediaLoader = LocalMediaLoader(context, config.type, config.isGif)

    fun createPhotoUri(): Uri? {
        return try {
            loader.insertEmptyMedia()
        } catch (e: Exception) {
            // Only the message text is logged. The stack trace is not kept.
            LogManager.info("MediaSelectorRepo") { e.message.toString() }
            return null
        }
    }

    fun loadSingleImageByUri(uri: Uri): LocalMedia? {
        return try {
            loader.queryMedia(uri)
        } catch (e: Exception) {
            LogManager.info("MediaSelectorRepo") { e.message.toString() }
            return null
        }
    }

    companion object
}
