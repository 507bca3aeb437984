package com.dalveren.sz.sysalia.mediautils.cache.io.disklru;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/** Reads the journal line by line; throws EOFException at the end of the input. */
public class StrictLineReader implements Closeable {
    private final InputStream in;
    private final Charset charset;
    private final byte[] buf = new byte[8192];
    private int pos;
    private int end;
    private boolean unterminated;

    public StrictLineReader(InputStream in, Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        this.in = in;
        this.charset = charset;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }

    public String readLine() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(80);
        while (true) {
            if (pos >= end) {
                unterminated = out.size() > 0;
                fillBuf();
            }
            byte b = buf[pos++];
            if (b == '\n') {
                byte[] line = out.toByteArray();
                int len = line.length > 0 && line[line.length - 1] == '\r' ? line.length - 1 : line.length;
                return new String(line, 0, len, charset);
            }
            out.write(b);
        }
    }

    /** True when the input ended without a line feed after the last line read. */
    public boolean hasUnterminatedLine() {
        return unterminated;
    }

    private void fillBuf() throws IOException {
        int result = in.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = result;
    }
}
