/*
 * Reads a local file through RandomAccessFile, counting down bytesRemaining so read returns -1
 * once the length recorded at open is used up. open must come before read. If opening fails, the
 * exception is printed and 0 is returned, leaving length, bytesRemaining and opened unchanged.
 */
package extractor.input;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileDataSource implements DataSource2 {

  public boolean opened;
  public RandomAccessFile file;
  public String uri;
  public long bytesRemaining;
  public long length;

  @Override
  public long open(String uri) throws IOException {
    try {
      this.uri = uri;
      file = openFile(uri);
      file.seek(0);
      bytesRemaining = length = file.length();
      opened = true;
      return length;
    }catch (IOException e){
      e.printStackTrace();
    }

    return 0;
  }

  @Override
  public void close() throws IOException {
    uri = null;
    try {
      if (file != null) {
        file.close();
      }
    } catch (IOException e) {
      throw e;
    } finally {
      // Fields are cleared in finally, so the source is reset even when closing the file throws.
      file = null;
      if (opened) {
        opened = false;
      }
    }
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    if (readLength == 0) {
      return 0;
    } else if (bytesRemaining == 0) {
      return -1;
    } else  {
      int bytesRead = 0;
      try {
        // The cast cannot overflow because the minimum is bounded by readLength, an int; the cap
        // keeps reads within the length seen at open.
        bytesRead = file.read(buffer, offset, (int) Math.min(bytesRemaining, readLength));
      } catch (IOException e) {
        throw e;
      }
      // Only positive counts are subtracted, so a -1 from the file never raises bytesRemaining.
      if (bytesRead > 0) {
        bytesRemaining -= bytesRead;
      }
      return bytesRead;
    }
  }

  @Override
  public long getLength() {
    return  length;
  }

  /**
   * Opens the file for reading.
   */
  public static RandomAccessFile openFile(String uri) throws IOException {
    try {
      return new RandomAccessFile(uri, "r");
    } catch (FileNotFoundException e) {
      throw new IOException(e);
    }
  }
}
