/*
 * Reads a file path into a UTF-8 string. Returns "" for an empty path or a missing file, and null
 * if reading fails.
 */
package app.media.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class TextFileReader {

    public static String readTextFile(Context context, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }

        File jsonFile = new File(fileName);
        if (!jsonFile.exists()) {
            return "";
        }
        InputStream is = null;
        ByteArrayOutputStream bao = null;
        String data = null;
        try {
            is = new FileInputStream(jsonFile);
            bao = new ByteArrayOutputStream();
            int ch;
            // Buffers every byte before decoding, so multi-byte UTF-8 characters are never split.
            while ((ch = is.read()) != -1) {
                bao.write(ch);
            }
            byte[] buf = bao.toByteArray();
            data = new String(buf, "UTF-8");
            // Both calls replace the literal backslash sequences \r\n and \n\n, as written in the
            // text, with one real newline; actual control characters are left as they are.
            data = data.replace("\\r\\n", "\n");
            data = data.replace("\\n\\n", "\n");
        } catch (IOException e) {
            // On failure the stack trace is printed, data stays null, and both streams are still
            // closed in finally.
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bao);
            IoUtils.closeQuietly(is);
        }
        return data;
    }

}
