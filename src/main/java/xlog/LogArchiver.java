package xlog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Picks the log files to upload (name starts with the log prefix, last written between the start
 * and end times, given as yyyy-MM-dd-HH-mm-ss), zips them and deletes files.
 */
public class LogArchiver {

    public boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    public List<File> collectLogFiles(String dir, String startTime, String endTime, String namePrefix) {
        if (dir == null) {
            return null;
        }
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH);
        long start;
        long end;
        try {
            start = format.parse(startTime).getTime();
            end = format.parse(endTime).getTime();
        } catch (ParseException e) {
            return null;
        }
        List<File> result = new ArrayList<>();
        for (File file : files) {
            if (!file.isFile() || file.getName().endsWith(".zip")) {
                continue;
            }
            if (namePrefix != null && !file.getName().startsWith(namePrefix)) {
                continue;
            }
            long modified = file.lastModified();
            if (modified >= start && modified <= end) {
                result.add(file);
            }
        }
        return result;
    }

    public boolean zipFiles(List<File> files, File zipFile) {
        byte[] buffer = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (File file : files) {
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                out.closeEntry();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
