/*
 * Copies the start of one file into another, stopping once the byte count reaches the given size,
 * and reports success as a boolean instead of throwing.
 */
package com.dalveren.videorecorder.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCopier {

    /**
     * 拷贝文件
     *
     * @param from 拷贝的文件
     * @param to   拷贝生成文件
     * @param size 最多拷贝的字节数
     * @return true 拷贝成功,false 拷贝失败
     */
    public static boolean copyFile(String from, String to, int size) {
        FileInputStream is = null;
        FileOutputStream fos = null;
        boolean isSuccess = false;
        try {
            is = new FileInputStream(new File(from));
            fos = new FileOutputStream(to);
            // The buffer is the smaller of size and 1024 bytes; a size of 0 gives an empty buffer
            // and an empty output file, and a negative size throws and returns false.
            byte[] temp = size < 1024 ? new byte[size] : new byte[1024];
            int count = 0;
            int length = 0;
            while ((length = is.read(temp)) != -1) {
                fos.write(temp, 0, length);
                count += length;
                if (count >= size) {
                    break;
                }
            }
            isSuccess = true;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }
}
