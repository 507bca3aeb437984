/*
 * Writes each reported Throwable as a framed text block into its own timestamped .log file under a
 * directory derived from the prefix. Before each write it deletes existing files so that the
 * directory total plus the new text stays within maxSize. Builder supplies prefix and maxSize
 * (10240 by default), and the constructor computes the directory once. write formats the block,
 * trimFiles makes room, and appendLine creates and writes the file.
 */
package app.errorlog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ErrorFileWriter {

    @SuppressLint("SimpleDateFormat")
    public DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    public final String prefix;
    public final String dir;
    public final long maxSize;

    public ErrorFileWriter(Context context, String prefix, long maxSize) {
        this.prefix = prefix;
        this.maxSize = maxSize;
        // Must follow the prefix assignment, because buildPath reads prefix; for example, prefix
        // "error" gives a directory ending in "szerror".
        dir = buildPath(context);
    }

    public final String buildPath(Context context) {
        String suffix = "sz" + prefix;
        return getLogPath(context, suffix);
    }

    /**
     * 如果不能写sd卡,则写入设备内存
     *
     * @param context app 上下文
     * @return 返回文件可写入的目录
     */
    public final String getLogPath(Context context, String dirName) {
        File dirFile = null;
        try {
            dirFile = context.getExternalFilesDir(null);//优先写入sd卡
        } catch (Exception e) {
            Log.e("ErrorWriter", "exception");
        }
        if (dirFile == null) { //写不进sd卡 写入设备内存
            dirFile = context.getFilesDir();
        }
        // Only the path is built here; appendLine creates the directory on the first write.
        return dirFile.getAbsolutePath() + File.separatorChar + dirName;
    }

    /**
     * Deletes files in whatever order listFiles returns them, with no sorting, until the text
     * length plus the remaining total fits maxSize or no files are left. text.length() counts
     * characters while file sizes are in bytes. Example: with maxSize 512000, files of 300000 and
     * 250000 bytes and a 1000-character text, 551000 is over the cap, so the first file is
     * deleted; 251000 then fits.
     */
    public final void trimFiles(String dir, String text, long maxSize) {
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        File dirFile = new File(dir);
        // 1. 查看目录下的文件,并检查文件大小,如果超出maxSize,删除
        File[] files = listFiles(dirFile);
        // 2. 每次写入文件,检查文件大小,和当前文件大小的和,如果超过maxSize 删除
        // 2.1  如果当前文件大小>=  maxSize,删除第一个文件
        if (dirFile.exists() && files != null && files.length > 0) {
            int totalSize = 0;
            for (File file : files) {
                totalSize += file.length();
            }
            int cursor = 0;
            while (true) {
                if (cursor < files.length && text.length() + totalSize > maxSize) {
                    if (files[cursor] != null) {
                        totalSize -= files[cursor].length();
                        files[cursor].delete();
                    }
                    cursor++;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Returns null when the path is missing or is not a directory, which trimFiles treats as
     * nothing to delete.
     */
    public final File[] listFiles(File dirFile) {
        File files[] = null;
        if (dirFile.isDirectory()) {
            files = dirFile.listFiles();
        }
        return files;
    }

    public final String stackTraceToString(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        // printStackTrace already prints the "Caused by" sections, so this loop prints each
        // cause's trace once more after the first.
        Throwable cause = throwable.getCause();

        // 循环加印堆栈
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }

        pw.close();
        return sw.toString();
    }

    /**
     * 写入需要的数据
     *
     * @param extra     额外需要的信息
     */
    public void write(Throwable throwable, HashMap<String, String> extra) {
        StringBuilder sb = new StringBuilder();
        sb.append("------------------ ").append(prefix).append(" ----------------------").append("\r\n");
        sb.append(stackTraceToString(throwable)).append("\r\n");// 用户崩溃,跟踪信息
        if (extra != null && !extra.isEmpty()) {
            sb.append("-------------------info-----------------------").append("\r\n");
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                sb.append(key).append("=").append(value).append("\r\n");
            }
        }
        sb.append("-------------------end-----------------------").append("\r\n");
        // save file
        long timeStamp = System.currentTimeMillis();
        String time = dateFormat.format(new Date());
        // With prefix "error", the name is "error-" plus the formatted time, "-", the milliseconds
        // and ".log". The milliseconds keep names apart within one second, so each write normally
        // creates a new file.
        String fileName = prefix + "-" + time + "-" + timeStamp + ".log";
        // Trimming runs before the write so the new block counts against maxSize; if the block
        // alone is over the cap, every file is deleted and the block is still written.
        trimFiles(dir, sb.toString(), maxSize);
        appendLine(dir + File.separatorChar + fileName, sb.toString());
    }

    /**
     * Creates missing parent directories, opens the file in append mode and adds a line separator
     * after text; any I/O error is printed and the text is lost.
     */
    public final void appendLine(String fileName, String text) {
        File file = new File(fileName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileWriter writer = null;
        BufferedWriter bufferedWriter = null;
        try {
            file.createNewFile();
            writer = new FileWriter(file, true);
            bufferedWriter = new BufferedWriter(writer);
            bufferedWriter.write(text);
            bufferedWriter.newLine();
            bufferedWriter.close();
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static class Builder {
        public final Context context;
        public String prefix;
        // 默认文件大小为10K
        public long maxSize = 1024 * 10;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setPrefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        public ErrorFileWriter build() {
            return new ErrorFileWriter(context, prefix, maxSize);
        }
    }

}
