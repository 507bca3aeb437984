/*
 * Serves bytes from a DataSource2 through an in-memory peek buffer that keeps every byte read
 * since construction. Because of that, resetPeekPosition rewinds to the start, and later reads
 * replay buffered data before going back to the source. advance, read and readFully each call
 * ensureSpaceForPeek to grow the buffer first, then fill it through readFromDataSource, which
 * turns end of input into either -1 or an EOFException. No method here changes the base position,
 * so getPosition reports it plus the number of buffered bytes already handed out.
 */
package extractor.input;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Arrays;

public final class DefaultExtractorInput implements ExtractorInput {

  public final DataSource2 dataSource;
  public final long streamLength;
  public final byte[] scratch;

  /**
   * Stream offset of peekBuffer[0]; getPosition adds peekBufferPosition to it.
   */
  public long position;

  /**
   * peekBufferLength counts valid bytes in peekBuffer; peekBufferPosition marks the next byte to
   * hand out and stays at or below that count after each successful call.
   */
  public byte[] peekBuffer;
  public int peekBufferPosition;
  public int peekBufferLength;

  public DefaultExtractorInput(DataSource2 dataSource, long position, long length) {
    this.dataSource = dataSource;
    this.position = position;
    this.streamLength = length;
    peekBuffer = new byte[65536];
    scratch = new byte[4096];
  }

  @Override
  public long getLength() {
    return streamLength;
  }

  @Override
  public void resetPeekPosition() {
    peekBufferPosition = 0;
  }

  @Override
  public long getPosition() {
    return position + peekBufferPosition;
  }

  @Override
  public void skipFully(int length) throws IOException {
    advance(length, false);
  }

  @Override
  public void readFully(byte[] target, int offset, int length) throws IOException {
    readFullyInternal(target, offset, length, false);
  }

  /**
   * Makes length bytes available past peekBufferPosition, then consumes them. bytesPeeked starts
   * as the bytes already buffered and is passed as bytesAlreadyRead, so each source read appends
   * after them. Example: with nothing buffered and length 8, a read returning 5 sets
   * peekBufferLength to 5, and the loop then asks for the remaining 3 at offset 5. Returns false
   * only when allowEndOfInput is set and the source is at its end with no bytes buffered past the
   * position; ending partway throws EOFException.
   */
  public boolean advance(int length, boolean allowEndOfInput) throws IOException {
    ensureSpaceForPeek(length);
    int bytesPeeked = peekBufferLength - peekBufferPosition;
    while (bytesPeeked < length) {
      bytesPeeked =
          readFromDataSource(peekBuffer, peekBufferPosition, length, bytesPeeked, allowEndOfInput);
      if (bytesPeeked == -1) {
        return false;
      }
      peekBufferLength = peekBufferPosition + bytesPeeked;
    }
    peekBufferPosition += length;
    return true;
  }

  @Override
  public int read(byte[] target, int offset, int length) throws IOException {
    ensureSpaceForPeek(length);
    int bytesRead = peekBufferLength - peekBufferPosition;
    if (bytesRead == 0) {
      bytesRead =
          readFromDataSource(
              peekBuffer,
              peekBufferPosition,
              length,
              /* bytesAlreadyRead= */ 0,
              /* allowEndOfInput= */ true);
      if (bytesRead == -1) {
        return -1;
      }
      // Reaching this branch means peekBufferLength equalled peekBufferPosition, so adding the
      // count lands exactly after the new bytes.
      peekBufferLength += bytesRead;
    } else {
      bytesRead = minInt(length, bytesRead);
    }
    System.arraycopy(peekBuffer, peekBufferPosition, target, offset, bytesRead);
    peekBufferPosition += bytesRead;
    return bytesRead;
  }

  public final void ensureSpaceForPeek(int length) {
    int requiredLength = peekBufferPosition + length;
    int currentLength = peekBuffer.length;
    if (requiredLength > currentLength) {
      // Doubles the buffer, keeping it between 64 KiB and 512 KiB beyond the required length.
      int newLength = clamp(currentLength * 2, requiredLength + 65536, requiredLength + 524288);
      peekBuffer = Arrays.copyOf(peekBuffer, newLength);
    }
  }

  public boolean readFullyInternal(
      byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
    if (!advance(length, allowEndOfInput)) {
      return false;
    }
    // advance leaves the requested bytes just before peekBufferPosition, so the copy starts length
    // bytes back.
    System.arraycopy(peekBuffer, peekBufferPosition - length, target, offset, length);
    return true;
  }

  /**
   * Reads from the data source.
   */
  public final int readFromDataSource(
      byte[] target,
      int offset,
      int length,
      int bytesAlreadyRead,
      boolean allowEndOfInput)
      throws IOException {
    // Thread.interrupted also clears the flag; checking before each source read lets an interrupt
    // stop a long probe.
    if (Thread.interrupted()) {
      throw new InterruptedIOException();
    }
    // Writes after the bytes already read; the return value is the running total, not this call's
    // count.
    int bytesRead = dataSource.read(target, offset + bytesAlreadyRead, length - bytesAlreadyRead);
    if (bytesRead == -1) {
      if (bytesAlreadyRead == 0 && allowEndOfInput) {
        return -1;
      }
      throw new EOFException();
    }
    return bytesAlreadyRead + bytesRead;
  }

  public static int minInt(int a, int b) {
    return a > b ? b : a;
  }

  public static int maxInt(int a, int b) {
    return a < b ? b : a;
  }

  /**
   * The lower bound is applied last, so it wins if it ever exceeds max.
   */
  public static int clamp(int x, int min, int max) {
    return maxInt(min, minInt(x, max));
  }
}
