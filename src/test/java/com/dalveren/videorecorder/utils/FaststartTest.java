package com.dalveren.videorecorder.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FaststartTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static byte[] box(String type, byte[]... children) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] c : children) {
            body.write(c, 0, c.length);
        }
        ByteBuffer b = ByteBuffer.allocate(8 + body.size());
        b.putInt(8 + body.size()).put(type.getBytes()).put(body.toByteArray());
        return b.array();
    }

    private static byte[] stco(int... offsets) {
        ByteBuffer b = ByteBuffer.allocate(8 + 4 * offsets.length);
        b.putInt(0).putInt(offsets.length);
        for (int o : offsets) {
            b.putInt(o);
        }
        return box("stco", b.array());
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    @Test
    public void moovAfterMdatIsMovedFrontAndChunkOffsetsShift() throws Exception {
        byte[] ftyp = box("ftyp", "isom".getBytes());
        byte[] mdat = box("mdat", new byte[]{1, 2, 3, 4});
        int chunk = ftyp.length + 8;
        byte[] moov = box("moov", box("trak", box("mdia", box("minf", box("stbl", stco(chunk))))));
        File f = tmp.newFile("clip.mp4");
        Files.write(f.toPath(), concat(ftyp, mdat, moov));

        assertTrue(MediaUtils.makeFaststart(f.getPath()));

        byte[] expectedMoov = box("moov", box("trak", box("mdia", box("minf", box("stbl", stco(chunk + moov.length))))));
        assertArrayEquals(concat(ftyp, expectedMoov, mdat), Files.readAllBytes(f.toPath()));
        assertEquals(1, tmp.getRoot().list().length);
    }

    @Test
    public void fileAlreadyFaststartIsLeftAsItIs() throws Exception {
        byte[] content = concat(box("ftyp", "isom".getBytes()), box("moov", stco(40)), box("mdat", new byte[]{9}));
        File f = tmp.newFile("ready.mp4");
        Files.write(f.toPath(), content);

        assertTrue(MediaUtils.makeFaststart(f.getPath()));

        assertArrayEquals(content, Files.readAllBytes(f.toPath()));
        assertEquals(1, tmp.getRoot().list().length);
    }
}
