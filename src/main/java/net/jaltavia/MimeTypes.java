/*
 * Maps a file path's extension to a MIME type. It asks the platform MimeTypeMap first, and falls
 * back to a small built-in table for extensions the platform may not know.
 */
package net.jaltavia;

import android.webkit.MimeTypeMap;

import com.facebook.common.internal.ImmutableMap;

import java.util.Locale;
import java.util.Map;

public class MimeTypes {
    public static final Map<String, String> extensionToMimeType = ImmutableMap.of("mkv", "video/x-matroska", "glb", "model/gltf-binary");

    public static String getMimeType(String filePath) {
        String extension = getExtension(filePath);
        if (extension == null) {
            return null;
        }
        String lowerCaseExtension = extension.toLowerCase(Locale.US);
        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerCaseExtension);
        // Example: "clip.MKV" gives the extension "mkv". If the platform returns null, the table
        // gives "video/x-matroska".
        return mimeTypeFromExtension == null ? extensionToMimeType.get(lowerCaseExtension) : mimeTypeFromExtension;
    }

    public static String getExtension(String filePath) {
        // 46 is the character code of '.', so this finds the last dot.
        int extensionPosition = filePath.lastIndexOf(46);
        // Returns null when there is no dot or the dot is last. For example, "photo." and "photo"
        // both give null.
        if (extensionPosition >= 0 && extensionPosition != filePath.length() - 1) {
            return filePath.substring(extensionPosition + 1);
        }
        return null;
    }

    public static boolean isVideoMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }
}
