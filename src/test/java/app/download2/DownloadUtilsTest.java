package app.download2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class DownloadUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void bodyIsWrittenToThePathAndItsUriReturned() throws Exception {
        File target = new File(folder.getRoot(), "preview.txt");
        Uri uri = DownloadUtils.downloadFile(
                ResponseBody.create(MediaType.parse("text/plain"), "file preview"), target.getPath());
        assertEquals(Uri.fromFile(target), uri);
        assertEquals("file preview", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void missingBodyGivesNoUriAndNoFile() {
        File target = new File(folder.getRoot(), "none.txt");
        assertNull(DownloadUtils.downloadFile(null, target.getPath()));
        assertEquals(false, target.exists());
    }
}
