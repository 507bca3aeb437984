/*
 * Reads up to a given number of bytes from a file offset into a new array trimmed to what was
 * actually read. Allocation goes through a helper that retries once after a garbage collection on
 * OutOfMemoryError.
 */
package app.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileUtils2 {

    /**
     * 指定偏移位置读取指定大小的文件内容
     *
     * @param startOffset 起始偏移位置
     * @param file        要读取的文件,一般要求不能太大
     * @param length      需要读取的长度
     */
    public static byte[] readBytes(long startOffset, File file, int length) {
        byte[] result = null;
        RandomAccessFile rf = null;
        try {
            rf = new RandomAccessFile(file, "r");
            rf.seek(startOffset);
            // The buffer is the smaller of length and the bytes left after startOffset. For
            // example, a 100-byte file read from offset 90 with length 20 gets a 10-byte buffer.
            long size = rf.length() - startOffset;
            byte[] buffer = allocateBytes((size >= length) ? length : (int) size);
            int readSize = rf.read(buffer);
            if (readSize == -1) {
                return null;
            }
            // A single read may fill less than requested, so the result is copied into an array of
            // exactly readSize bytes. In the example above, 10 differs from 20, so a new 10-byte
            // array is returned.
            if (readSize == length) {
                result = buffer;
            } else {
                byte[] newBuffer = allocateBytes(readSize);
                System.arraycopy(buffer, 0, newBuffer, 0, readSize);
                result = newBuffer;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The file is closed on every path, including the early null return; close failures
            // are ignored.
            if (rf != null) {
                try {
                    rf.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    /**
     * 申请指定大小的buffer,如果出现OOM,则一次gc,然后再尝试申请一次
     */
    public static byte[] allocateBytes(int bufferSize) {
        // Callers must handle null: a second OutOfMemoryError returns null instead of throwing.
        byte[] buffer = null;
        try {
            buffer = new byte[bufferSize];
        } catch (OutOfMemoryError e) {
            System.gc();
            try {
                buffer = new byte[bufferSize];
            } catch (OutOfMemoryError e1) {
                e1.printStackTrace();
                return null;
            }
        }
        return buffer;
    }
}
