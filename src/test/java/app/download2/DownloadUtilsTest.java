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
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;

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
    public void aDownloadCutOffMidwayKeepsTheEarlierFile() throws Exception {
        File target = new File(folder.getRoot(), "preview.txt");
        Files.write(target.toPath(), "earlier".getBytes(StandardCharsets.UTF_8));
        ForwardingSource cutOff = new ForwardingSource(new Buffer().writeUtf8("half")) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                if (read == -1) {
                    throw new IOException("connection reset");
                }
                return read;
            }
        };
        ResponseBody body = ResponseBody.create(MediaType.parse("text/plain"), -1, Okio.buffer(cutOff));

        assertNull(DownloadUtils.downloadFile(body, target.getPath()));
        assertEquals("earlier", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void missingBodyGivesNoUriAndNoFile() {
        File target = new File(folder.getRoot(), "none.txt");
        assertNull(DownloadUtils.downloadFile(null, target.getPath()));
        assertEquals(false, target.exists());
    }
}
