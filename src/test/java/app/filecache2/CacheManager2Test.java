package app.filecache2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CacheManager2Test {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void objectPutInADiskCacheIsReadBackFromItsFile() {
        Context context = RuntimeEnvironment.getApplication();
        String dir = folder.getRoot().getPath() + "/objects";
        DiskCache cache = CacheManager2.getInstance(context).getDiskCache(dir, 1024 * 1024);
        cache.putObject("cities", new ArrayList<>(Arrays.asList("hcm", "hn")));

        assertEquals(Arrays.asList("hcm", "hn"), cache.getObject("cities"));
        assertNull(cache.getObject("missing"));
        assertSame(cache, CacheManager2.getInstance(context).getDiskCache(dir, 1024 * 1024));
    }

    @Test
    public void zeroSizeOrEmptyDirGivesNoCache() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(CacheManager2.getInstance(context).getDiskCache(folder.getRoot().getPath(), 0));
        assertNull(CacheManager2.getInstance(context).getDiskCache("", 1024));
    }
}
