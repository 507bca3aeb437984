package com.dalveren.sz.sysalia.mediautils.cache.io.disklru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class DiskLruCacheTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A committed entry survives a reopen through the journal; an aborted edit leaves nothing. */
    @Test
    public void committedEntryIsReplayedAndAbortedEditIsDropped() throws Exception {
        File dir = tmp.newFolder("cache");
        DiskLruCache cache = DiskLruCache.open(dir, 1, 1, 1024 * 1024, false, 0.5f, false);
        DiskLruCache.Editor editor = cache.edit("k1");
        OutputStream out = editor.newOutputStream(0);
        out.write("abc".getBytes("US-ASCII"));
        out.close();
        editor.commit();
        DiskLruCache.Editor aborted = cache.edit("k2");
        aborted.newOutputStream(0).close();
        aborted.abort();
        cache.close();

        DiskLruCache reopened = DiskLruCache.open(dir, 1, 1, 1024 * 1024, false, 0.5f, false);
        assertEquals(3, reopened.size());
        InputStream in = reopened.get("k1").getInputStream(0);
        byte[] buf = new byte[3];
        assertEquals(3, in.read(buf));
        in.close();
        assertEquals("abc", new String(buf, "US-ASCII"));
        assertNull(reopened.get("k2"));
        assertNull(reopened.getCleanDir("k2", 0));
    }
}
