/*
 * Byte source contract: open a location, read chunks into a caller's array, report length, then
 * close.
 */
package extractor.input;

import java.io.IOException;

public interface DataSource2 {

    long open(String uri) throws IOException;

    void close() throws IOException;

    int read(byte[] buffer, int offset, int readLength) throws IOException;

    long getLength();
}
