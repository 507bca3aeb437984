/*
 * Computes a content tag for a byte array or stream. The input is cut into slices of at most
 * 4194304 bytes, and each slice is SHA-1 hashed through one shared 64 KB buffer. The slice digests
 * are then merged into a single prefixed digest and Base64-encoded. computeEtag and
 * computeEtagRange wrap the bytes in a stream and pass it to etagFromStream, which calls hashChunk
 * once per slice and then combineEtags.
 */
package app.file.path;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class EtagCalculator {
    public static String computeEtag(byte[] data) {
        // Covers the whole array, so an empty array takes the zero-size path in etagFromStream.
        return computeEtagRange(data, 0, data.length);
    }

    public static String computeEtagRange(byte[] data, int offset, int length) {
        ByteArrayInputStream inputStream = null;
        try {
            try {
                inputStream = new ByteArrayInputStream(data, offset, length);
                // The range length, not data.length, is passed as the size, so the slice count
                // follows the requested range.
                String etag = etagFromStream(inputStream, length);
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return etag;
            } catch (Throwable th) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                // An IOException rethrown here reaches the outer catch, which logs it and returns
                // null. Any other throwable propagates after the stream is closed.
                throw th;
            }
        } catch (IOException e3) {
            e3.printStackTrace();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                return null;
            }
            return null;
        }
    }

    /**
     * Reads exactly count bytes in pieces no larger than the buffer and feeds each piece to a
     * fresh SHA-1 digest. For example, count 100000 with a 65536-byte buffer reads 65536 and then
     * 34464. Returns null if SHA-1 is unavailable.
     */
    public static byte[] hashChunk(byte[] buffer, InputStream is, int count) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("sha-1");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        int readLen;
        for (; count != 0; count -= readLen) {
            if (buffer.length > count) {
                readLen = count;
            } else {
                readLen = buffer.length;
            }
            is.read(buffer, 0, readLen);
            digest.update(buffer, 0, readLen);
        }
        return digest.digest();
    }

    // A single slice is prefixed with 0x16; several slice hashes are hashed again and prefixed with 0x96.
    public static String combineEtags(byte[][] buffers) {
        MessageDigest digest = null;
        byte firstByte = 22;
        // With one slice, its digest is used as is.
        byte[] sha1 = buffers[0];
        byte[] etag = new byte[sha1.length + 1];
        // With several slices, the result is the SHA-1 of the slice digests concatenated in slice
        // order.
        if (buffers.length != 1) {
            firstByte = -106;
            try {
                digest = MessageDigest.getInstance("sha-1");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            }
            for (byte[] sha12 : buffers) {
                digest.update(sha12);
            }
            sha1 = digest.digest();
        }
        etag[0] = firstByte;
        // The output holds the prefix byte plus the digest, which is 21 bytes for SHA-1.
        System.arraycopy(sha1, 0, etag, 1, sha1.length);
        return Base64Utils.encodeBase64(etag);
    }

    // Hashes the stream in slices of 4 MB each.
    public static String etagFromStream(InputStream is, long size) throws IOException {
        // Empty input returns a fixed string without any hashing.
        if (size == 0L) {
            return "Fto5o-5ea0sNMlW_75VgGJCv2AcJ";
        }
        byte[] buffer = new byte[65536];
        // Ceiling division. For example, 10485760 bytes gives (10485760 + 4194303) / 4194304 = 3
        // slices of 4194304, 4194304 and 2097152 bytes.
        int sliceCount = (int) ((size + 4194304L - 1L) / 4194304L);
        byte[][] buffers = new byte[sliceCount][];
        for (int i = 0; i < sliceCount; i++) {
            // Only the last slice can be shorter. It gets the remainder after the full slices
            // before it.
            long length = size - i * 4194304L;
            if (length > 4194304L) {
                length = 4194304L;
            }
            buffers[i] = hashChunk(buffer, is, (int) length);
        }
        return combineEtags(buffers);
    }
}
