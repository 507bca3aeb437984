/*
 * Streams one slice's in-memory bytes as an OkHttp request body and reports the running byte count
 * to an optional listener. The declared length and the number of bytes written both come from the
 * slice's data length.
 */
package app.file.path;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import logging.Logger;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class SliceRequestBody extends RequestBody {

  public final SliceData slice;
  public final String contentType;
  public ProgressListener listener;

  public SliceRequestBody(SliceData slice, String contentType, ProgressListener listener) {
    this.slice = slice;
    this.contentType = contentType;
    this.listener = listener;
  }

  @Override
  public long contentLength() throws IOException {
    Logger.getInstance().log("debug", "MMSGU_USSRequestBody", "USSHttpRequestBody", "contentLength",
        "contentLength:" + slice.getDataLength(), Thread.currentThread().getName());
    return slice.getDataLength();
  }

  @Override
  public MediaType contentType() {
    // An empty or null type string gives a null media type, so the body itself declares none.
    if (!TextUtils.isEmpty(contentType)) {
      return MediaType.parse(contentType);
    }
    return null;
  }

  @Override
  public void writeTo(BufferedSink bufferedSink) throws IOException {
    Source source = null;
    // With no slice or no data, nothing is written and no listener call is made.
    if (slice != null && slice.getData() != null) {
      source = Okio.source(new ByteArrayInputStream(slice.getData()));
      long total = 0;
      long read;
      // Copies at most 2048 bytes per read into the sink's buffer and stops at getDataLength bytes
      // or at the end of the array. Example: 5000 bytes are copied as 2048, 2048 and then 904. The
      // listener sees totals of 2048, 4096 and 5000, and done is true only on the last call.
      while (total < slice.getDataLength()) {
        read = source.read(bufferedSink.buffer(),
            Math.min(2048L, slice.getDataLength() - total));
        if (read == -1) {
          break;
        }
        total += read;
        if (listener != null) {
          listener.update(total, slice.getDataLength(), total == slice.getDataLength());
        }
      }
      Logger.getInstance().log("debug", "MMSGU_USSRequestBody", "USSHttpRequestBody", "writeTo",
          "okhttp read bytes:" + total + ", total bytes:" + slice.getDataLength(),
          Thread.currentThread().getName());
      // Pushes whatever is still held in the sink's buffer out to the connection.
      bufferedSink.flush();
    }
    if (source != null) {
      source.close();
    }
  }

  /**
   * byteRead is the running total written so far, not the size of the last chunk.
   */
  public interface ProgressListener {

    void update(long byteRead, long contentLength, boolean done);
  }
}
