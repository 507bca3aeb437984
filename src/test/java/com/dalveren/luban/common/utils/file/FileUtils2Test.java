package com.dalveren.luban.common.utils.file;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.File;

public class FileUtils2Test {

    /** A write whose last bytes find the disk full (the full device) is reported as failed. */
    @Test
    public void writeWhoseLastBytesFailIsReportedAsFailed() {
        assertFalse(FileUtils2.writeFile(new File("/dev/full"), new ByteArrayInputStream(new byte[]{1, 2, 3})));
    }
}
