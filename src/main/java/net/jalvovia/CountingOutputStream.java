/*
 * Passes bytes to a wrapped stream and keeps a running count of them in bytesWritten.
 */
package net.jalvovia;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends FilterOutputStream {
    public long bytesWritten = 0;

    public CountingOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        // Forwards the whole chunk in one call; FilterOutputStream's inherited version would write
        // it one byte at a time. The count grows only after the write returns, so a write that
        // throws is not counted.
        out.write(buffer, offset, length);
        bytesWritten += length;
    }

    @Override
    public void write(int oneByte) throws IOException {
        out.write(oneByte);
        bytesWritten += 1;
    }

    public long getBytesWritten() {
        return bytesWritten;
    }

    @Override
    public void close() throws IOException {
        // Closes the wrapped stream directly, without the flush that FilterOutputStream.close does
        // first.
        out.close();
    }
}
