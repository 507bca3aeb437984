/*
 * Streams a file as an OkHttp request body while reporting the running count of bytes written, so
 * callers can drive a progress bar.
 */
package app.upload.aws;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class ProgressRequestBody extends RequestBody {

  private final File file;
  private final ProgressListener listener;
  private final MediaType mediaType;
  /**
   * Upper bound per read; each segment is flushed and reported before the next.
   */
  private static final int SEGMENT_SIZE = 2048;

  public ProgressRequestBody(MediaType mediaType, File file, ProgressListener listener) {
    this.file = file;
    this.listener = listener;
    this.mediaType = mediaType;
  }

  public interface ProgressListener {
    void onProgress(long uploadBytes, long totalBytes);
  }

  @Override public long contentLength() {
    return file.length();
  }

  @Override public MediaType contentType() {
    return mediaType;
  }

  @Override public void writeTo(BufferedSink sink) throws IOException {
    Source source = null;
    try {
      source = Okio.source(file);
      long total = 0;
      long read, contentLength;
      // Taken once from file.length(), so the reported total stays fixed during the write.
      contentLength = contentLength();
      // Example: a 5000-byte file read in full segments reports 2048, 4096, then 5000, each
      // against a total of 5000.
      while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
        total += read;
        sink.flush();
        listener.onProgress(total, contentLength);
      }
    } finally {
      // Closes the file even when the sink throws; the sink itself stays with OkHttp.
      Util.closeQuietly(source);
    }
  }
}
