/*
 * Queries the device's external video media store and groups the returned videos into albums by
 * bucket id. Each row's path can be filtered by file extension. A row that passes is wrapped in a
 * VideoData with its duration and added to the album for its bucket, which is created on that
 * bucket's first row. The result is a flat list of albums taken from a hash map.
 */
package com.ixtefen.videolib.picker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ixtefen.videolib.data.VideoAlbum;
import com.ixtefen.videolib.data.VideoData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoAlbumProvider {
    //Column names for the videos and buckets in the cursor
    private static final String[] GALLERY_COLUMNS = {
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION};

    private final Context mContext;

    public VideoAlbumProvider(Context context) {
        mContext = context;
    }

    /**
     * Order follows HashMap iteration, so the albums come back in no defined order.
     */
    private List<VideoAlbum> toList(HashMap<Long, VideoAlbum> galleries) {
        List<VideoAlbum> collectionGalleries = new ArrayList<>();
        for (VideoAlbum gallery : galleries.values()) {
            collectionGalleries.add(gallery);
        }
        return collectionGalleries;
    }

    public List<VideoAlbum> getVideoAlbums() {
        // The default filter keeps only .mp4, .mov and .3gp files.
        return getVideoAlbums(".mp4,.mov,.3gp".split(","));
    }

    public List<VideoAlbum> getVideoAlbums(String[] extensions) {

        ContentResolver resolver = mContext.getContentResolver();
        Cursor cursor = resolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                GALLERY_COLUMNS,
                null, //All videos
                null, //No selection arguments
                null); //Default sort order

        HashMap<Long, VideoAlbum> galleries = new HashMap<>();

        // A null cursor yields an empty list rather than an error.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

                // Null or empty extensions turn filtering off, and so does an empty path. Matching
                // is done on the lowercased path, so extensions must be lowercase with their dot:
                // "/DCIM/Clip.MOV" matches ".mov", while ".MOV" would match nothing.
                if (extensions != null && extensions.length > 0 && !TextUtils.isEmpty(path)) {
                    boolean isMatched = false;
                    for (String ext : extensions) {
                        if (path.toLowerCase().endsWith(ext)) {
                            isMatched = true;
                            break;
                        }
                    }
                    if (!isMatched) {
                        continue;
                    }
                }

                VideoData video = new VideoData(path);
                video.setDuration(cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION)));

                VideoAlbum album;
                // The bucket display name is read only from the first row seen for a bucket id;
                // later rows reuse the stored album.
                if (!galleries.containsKey(id)) {
                    String name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    album = new VideoAlbum(id, name);
                    galleries.put(id, album);
                } else {
                    album = galleries.get(id);
                }
                album.addVideo(video);
            }
            cursor.close();
        }
        return toList(galleries);
    }
}
