package com.dalveren.sz.sysalia.mediautils.cache.io.disklru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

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

    /** A journal whose CLEAN line has a length that is not a number is treated as corrupt: open starts an empty cache. */
    @Test
    public void journalWithABadLengthOpensAnEmptyCache() throws Exception {
        File dir = tmp.newFolder("cache");
        DiskLruCache cache = DiskLruCache.open(dir, 1, 1, 1024 * 1024, false, 0.5f, false);
        DiskLruCache.Editor editor = cache.edit("k1");
        OutputStream out = editor.newOutputStream(0);
        out.write("abc".getBytes("US-ASCII"));
        out.close();
        editor.commit();
        cache.close();
        File journal = new File(dir, DiskLruCache.JOURNAL_FILE);
        String text = new String(Files.readAllBytes(journal.toPath()), "US-ASCII");
        Files.write(journal.toPath(), text.replace("CLEAN k1 3", "CLEAN k1 3x").getBytes("US-ASCII"));

        DiskLruCache reopened = DiskLruCache.open(dir, 1, 1, 1024 * 1024, false, 0.5f, false);
        assertEquals(0, reopened.size());
        assertNull(reopened.get("k1"));
    }
}
