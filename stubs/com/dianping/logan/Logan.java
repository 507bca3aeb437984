// Stand-in for Meituan's Logan log library (com.dianping.logan, no registry serves it; its writer is native): writes each line, as plain text, to its day's log file in the configured folder (named, as Logan names it, by the day's start in milliseconds), and hands each asked day's file to the send runnable.
package com.dianping.logan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class Logan {
    private static LoganConfig sConfig;
    private static boolean sDebug;

    private Logan() {
    }

    public static void init(LoganConfig config) {
        sConfig = config;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static synchronized void w(String log, int type) {
        File file = dayFile(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
        file.getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            out.write(log);
            out.write('\n');
        } catch (IOException e) {
            // the line is lost, as with a full disk
        }
    }

    /** Lines are written as they come; nothing is held back. */
    public static void f() {
    }

    public static void s(String[] dates, SendLogRunnable runnable) {
        for (String date : dates) {
            File file = dayFile(date);
            if (file != null && file.isFile()) {
                runnable.setLogFile(file);
                runnable.run();
            }
        }
    }

    /** The file of a day given as yyyy-MM-dd; null for another form. */
    private static File dayFile(String date) {
        try {
            long dayStart = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date).getTime();
            return new File(sConfig.mPathPath, String.valueOf(dayStart));
        } catch (ParseException e) {
            return null;
        }
    }
}
