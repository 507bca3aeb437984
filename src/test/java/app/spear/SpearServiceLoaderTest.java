package app.spear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalveren.android.download.impl.DownloadService;
import com.dalveren.android.download.service.IDownloadService;
import com.dalveren.android.upload.impl.UploadService;
import com.dalveren.android.upload.service.IUploadService;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SpearServiceLoaderTest {

    @After
    public void tearDown() {
        SpearServiceLoader.errorListener = null;
    }

    @Test
    public void theRealImplementationWinsOverTheNoop() {
        assertTrue(SpearServiceLoader.getImpl(IDownloadService.class) instanceof DownloadService);
        assertTrue(SpearServiceLoader.getImpl(IUploadService.class) instanceof UploadService);
    }

    @Test
    public void aServiceWithoutFactoriesGivesNullAndReportsIt() {
        List<Throwable> errors = new ArrayList<>();
        SpearServiceLoader.errorListener = errors::add;
        assertNull(SpearServiceLoader.getImpl(Runnable.class));
        assertEquals(1, errors.size());
    }
}
