package xlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogArchiverTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File logFile(String name, long modified) throws Exception {
        File f = tmp.newFile(name);
        try (FileWriter w = new FileWriter(f)) {
            w.write(name);
        }
        assertTrue(f.setLastModified(modified));
        return f;
    }

    @Test
    public void collectsOnlyPrefixedFilesWrittenInsideTheWindowAndZipsThem() throws Exception {
        long now = 1_700_000_000_000L;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH);
        File inside = logFile("splvsdk_1.log", now);
        logFile("splvsdk_old.log", now - 3_600_000L);
        logFile("other.log", now);
        LogArchiver archiver = new LogArchiver();

        List<File> files = archiver.collectLogFiles(tmp.getRoot().getPath(),
                format.format(new Date(now - 60_000L)), format.format(new Date(now + 60_000L)), "splvsdk");

        assertEquals(Arrays.asList(inside), files);
        File zip = new File(tmp.getRoot(), "Log.zip");
        assertTrue(archiver.zipFiles(files, zip));
        try (ZipFile z = new ZipFile(zip)) {
            assertEquals(1, z.size());
            assertTrue(z.getEntry("splvsdk_1.log") != null);
        }
        assertTrue(archiver.deleteFile(zip.getPath()));
    }
}
