/*
 * Callback interface for code that writes its content to an output stream.
 */
package cache.key;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamWriter {
    void writeTo(OutputStream outputStream) throws IOException;
}
