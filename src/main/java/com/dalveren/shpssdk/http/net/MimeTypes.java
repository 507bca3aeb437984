/*
 * A singleton that answers getMimeType from the mimeTypes map. Its constructor reads a classpath
 * resource fully into memory when the class is first loaded.
 */
package com.dalveren.shpssdk.http.net;

import com.dalveren.shpssdk.http.net.body.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class MimeTypes {
    private static final MimeTypes INSTANCE = new MimeTypes();
    private Map<String, String> mimeTypes = new HashMap<>();

    /**
     * Exceptions are printed rather than thrown, and both streams are closed quietly in finally,
     * whether the read succeeded or not.
     */
    private MimeTypes() {
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            inputStream = getClass().getResourceAsStream(com.dalveren.shpssdk.codec.StringCodec.decodeXor("5A16060612030659141A19011019032A020E05125B1F04181B", "uwuuwwuvw"));
            if (inputStream != null) {
                outputStream = new ByteArrayOutputStream();
                int mark;
                while ((mark = inputStream.read()) != -1) {
                    outputStream.write(mark);
                }
                outputStream.toString();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(outputStream, inputStream);
        }
    }

    public static MimeTypes getInstance() {
        return INSTANCE;
    }

    /**
     * filePath must be non-null. If it contains the first decoded marker, the suffix is the
     * lowercased text from the last index of the second decoded marker; otherwise a fixed decoded
     * suffix is used. A suffix missing from the map falls back to another decoded key.
     */
    public String getMimeType(String filePath) {
        String suffix;
        if (filePath.contains(com.dalveren.shpssdk.codec.StringCodec.decodeXor("5B", "uwvwuuuvv"))) {
            suffix = filePath.substring(filePath.lastIndexOf(com.dalveren.shpssdk.codec.StringCodec.decodeXor("58", "vvwuwwwwv"))).toLowerCase();
        } else {
            suffix = com.dalveren.shpssdk.codec.StringCodec.decodeXor("5B5F", "uuuuwwwvv");
        }
        return mimeTypes.containsKey(suffix) ? mimeTypes.get(suffix) : mimeTypes.get(com.dalveren.shpssdk.codec.StringCodec.decodeXor("595D", "wwuuuuwww"));
    }
}
