/*
 * Sequential byte input for format probing, with a rewindable peek position and a known total
 * length.
 */
package extractor.input;

import java.io.IOException;

public interface ExtractorInput {

  void resetPeekPosition();

  long getLength();

  long getPosition();

  void skipFully(int length) throws IOException;

  void readFully(byte[] target, int offset, int length) throws IOException;

  int read(byte[] target, int offset, int length) throws IOException;
}
