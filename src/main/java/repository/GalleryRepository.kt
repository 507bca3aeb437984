package repository

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import com.pellavio.gallery.model.FImage
import gallery.state.FAlbum
import java.io.File

/**
 * Reads the device's photos from the media store, newest first, grouped into one album per folder
 * (bucket) in the order the folders first appear.
 */
internal class GalleryRepository(private val context: Context) {

    fun getAlbums(): List<FAlbum> {
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        )
        val albums = LinkedHashMap<Long, Pair<String, MutableList<FImage>>>()
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
            "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                val image = FImage(
                    id,
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id),
                    File(cursor.getString(1) ?: "")
                )
                albums.getOrPut(cursor.getLong(2)) { Pair(cursor.getString(3) ?: "", mutableListOf()) }
                    .second.add(image)
            }
        }
        return albums.map { (bucketId, album) -> FAlbum(bucketId, album.first, album.second) }
    }
}
