package cacheutil;

import com.dalveren.sz.sysalia.mediautils.cache.SSZMediaCacheUtil;

/**
 * Java serialisation to and from bytes; a failure gives null.
 */
public final class SerializeUtils {
    private SerializeUtils() {
    }

    public static byte[] toBytes(Object data) {
        return data == null ? null : SSZMediaCacheUtil.toByteArray(data);
    }

    public static Object toObject(byte[] data) {
        return data == null ? null : SSZMediaCacheUtil.toObject(data);
    }
}
