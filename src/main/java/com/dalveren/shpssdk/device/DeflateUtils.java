package com.dalveren.shpssdk.device;

import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringCodec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * DEFLATE helpers that report failure as an empty string or null rather than throwing.
 */
public class DeflateUtils {

  /**
   * Decompresses DEFLATE-compressed bytes into a string.
   *
   * @param data
   *            Compressed data you want to convert to string.
   * @return Data as string of decompressed data, or an empty string on failure.
   */
  public static String inflateToString(byte[] data) {
    // Null or empty input returns "" without creating an Inflater.
    if (data == null || data.length <= 0) {
      return "";
    }
    ByteArrayOutputStream os = null;
    Inflater decompresser = null;
    try {
      decompresser = new Inflater();
      decompresser.setInput(data);
      byte[] result = new byte[256];
      os = new ByteArrayOutputStream(256);
      // Reads in 256-byte chunks until the stream reports its end or can make no progress; a
      // zero-length chunk writes nothing.
      while (!decompresser.finished()) {
        int size = decompresser.inflate(result);
        if (size == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
          return "";
        }
        os.write(result, 0, size);
      }
      return os.toString(StringCodec.decodeXor("2021315B4F", "uuwvwuvww"));
    } catch (Throwable t) {
      t.printStackTrace();
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      // end() frees the Inflater's native memory; it runs on every path, including after a
      // failure.
      if (decompresser != null) {
        try {
          decompresser.end();
        } catch (Throwable throwable) {
          throwable.printStackTrace();
        }
      }
    }
    return "";
  }

  /**
   * Compresses a string using DEFLATE
   *  @param source Text to compress, encoded with the platform default charset.
   *  @return compressed bytes, or null for empty input or on failure
   */
  public static byte[] deflateToBytes(String source) {
    // Null and empty strings both give null, the same result as a compression failure, so callers
    // cannot tell them apart.
    if (TextUtils.isEmpty(source)) {
      return null;
    }
    Deflater compressor = null;
    ByteArrayOutputStream os = null;
    try {
      compressor = new Deflater(Deflater.BEST_COMPRESSION);
      compressor.setInput(source.getBytes());
      // finish() must come before the loop; otherwise finished() never becomes true.
      compressor.finish();
      byte[] result = new byte[256];
      os = new ByteArrayOutputStream(256);
      while (!compressor.finished()) {
        int size = compressor.deflate(result);
        os.write(result, 0, size);
      }
      return os.toByteArray();
    } catch (Throwable t) {
      t.printStackTrace();
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (compressor != null) {
        try {
          // end() frees native memory whether compression succeeded or not.
          compressor.end();
        } catch (Throwable throwable) {
          throwable.printStackTrace();
        }
      }
    }
    return null;
  }

}
