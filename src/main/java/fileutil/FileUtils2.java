/*
 * Static file helpers. md5OfFile streams a file through an MD5 digest and renders the 16-byte hash
 * with toHexString, writeText writes a string to a path, and closeAll closes any number of
 * Closeables. Errors are printed, never thrown, so callers get an empty string or an unwritten
 * file instead of an exception.
 */
package fileutil;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileUtils2 {
    /**
     * Returns the 32-character lowercase hex MD5, or an empty string when the file does not exist
     * or any exception occurs while reading.
     */
    public static String md5OfFile(String fileName) {
        String result = "";
        try {
            File file = new File(fileName);
            if (file.exists()) {
                MessageDigest md5Digest = MessageDigest.getInstance("MD5");
                InputStream is = new FileInputStream(file);
                // Reads in 2048-byte chunks and updates the digest with only the bytes actually
                // read, so a short final read does not hash leftover buffer data.
                byte[] buffer = new byte[2048];
                int length = -1;
                while ((length = is.read(buffer)) != -1) {
                    md5Digest.update(buffer, 0, length);
                }
                is.close();
                byte[] resultdb = md5Digest.digest();
                result = toHexString(resultdb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Encodes exactly the first 16 bytes into 32 lowercase hex characters, high nibble first; an
     * array shorter than 16 throws ArrayIndexOutOfBoundsException. Example: byte 0xA5 gives 'a'
     * then '5'.
     */
    public static String toHexString(byte[] b) {
        char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        char[] sb = new char[32];
        int index = 0;
        for (int i = 0; i < 16; i++) {
            // The shift and the & 0xf keep only the high nibble even though the byte is
            // sign-extended to an int, so -91 (0xA5) indexes 10.
            sb[index++] = (HEX_DIGITS[b[i] >>> 4 & 0xf]);
            sb[index++] = (HEX_DIGITS[b[i] & 0xf]);
        }
        return new String(sb);
    }

    public static void writeText(String path, String text){
        BufferedWriter bufferedWriter = null;
        try {
            File file = new File(path);
            if (file.exists()) {
                file.createNewFile();
            }
            // FileWriter creates or truncates the file; the finally block closes the writer, which
            // also flushes the buffered text.
            bufferedWriter = new BufferedWriter(new FileWriter(path));
            bufferedWriter.write(text);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeAll(bufferedWriter);
        }
    }

    public static void closeAll(Closeable... closeables){
        // Null entries are skipped, and each close failure is printed without stopping the
        // remaining closes.
        if(closeables == null || closeables.length <= 0) return;
        for(Closeable closeable : closeables){
            if(closeable == null) continue;
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
