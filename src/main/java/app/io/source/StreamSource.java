/*
 * Source of bytes that can be opened as an InputStream and report its size as a long.
 */
package app.io.source;

import java.io.IOException;
import java.io.InputStream;

public interface StreamSource {
  InputStream openStream() throws IOException;

  long size();
}
