/*
 * Encodes bytes as URL-safe Base64 on a single line with no line breaks.
 */
package app.file.path;

public final class Base64Utils {

  public static String encodeBase64(final byte[] binaryData) {
    return android.util.Base64.encodeToString(binaryData,
        android.util.Base64.NO_WRAP | android.util.Base64.URL_SAFE);
  }
}
