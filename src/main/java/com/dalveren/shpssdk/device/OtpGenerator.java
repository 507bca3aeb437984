package com.dalveren.shpssdk.device;

import com.dalveren.shpssdk.codec.StringCodec;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Generates HOTP-style codes: an HMAC over a 16-hex-digit counter, truncated to a fixed number of
 * decimal digits.
 */
public class OtpGenerator {
  private static final int[] powersOfTen = new int[]{1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};

  private OtpGenerator() {

  }

  /**
   * Computes a one-time code from an HMAC over the counter.
   *
   * @param key : HMAC key text
   * @param counter : hex counter, left-padded to 16 characters
   * @param digits : number of digits in the code
   * @param algo : Mac algorithm name
   * @return otp code, left-padded to {@code digits} characters
   */
  public static String computeOtp(String key, String counter, String digits, String algo) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
    // The digit count must be 0 to 8, because it indexes powersOfTen; 9 or more throws
    // ArrayIndexOutOfBoundsException.
    int length = Integer.parseInt(digits);
    StringBuilder builder = new StringBuilder(counter);
    // Left-pads the counter to 16 hex characters, so the moving factor decodes to 8 bytes.
    while (builder.length() < 16) {
      builder.insert(0, StringCodec.decodeXor("46", "vvwwwvuuv"));
    }
    byte[] movingFactorBytes = hexToBytes(builder.toString());
    byte[] keyBytes = key.getBytes(StringCodec.decodeXor("0001135B4E", "uuuvvuuvv"));
    byte[] result = hmacDigest(algo, keyBytes, movingFactorBytes);
    // The low nibble of the last digest byte picks the offset (0 to 15), so the digest must be at
    // least 19 bytes long for offset + 3 to stay in range.
    int offset = result[result.length - 1] & 0xf;
    // Masking the top byte with 0x7f clears the sign bit, so the 31-bit value is never negative
    // before the modulo.
    int binary = ((result[offset] & 0x7f) << 24) | ((result[offset + 1] & 0xff) << 16) | ((result[offset + 2] & 0xff) << 8) | (result[offset + 3] & 0xff);
    // For example, with 6 digits, 1234567890 % 1000000 = 567890.
    int otpValue = binary % powersOfTen[length];
    StringBuilder stringBuilder = new StringBuilder(Integer.toString(otpValue));
    // Leading zeros are restored so the code always has exactly the requested number of
    // characters.
    while (stringBuilder.length() < length) {
      stringBuilder.insert(0, StringCodec.decodeXor("46", "vuvwvwuwu"));
    }
    return stringBuilder.toString();
  }

  public static String computeOtpVariantA(String key, String counter, String digits) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
    return computeOtp(key, counter, digits, StringCodec.decodeXor("3F181414243E3446", "wuuwwvuwv"));
  }

  public static String computeOtpVariantB(String key, String counter, String digits) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
    return computeOtp(key, counter, digits, StringCodec.decodeXor("3F181614253E36474341", "wuwwvvwuv"));
  }

  public static String computeOtpVariantC(String key, String counter, String digits) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
    return computeOtp(key, counter, digits, StringCodec.decodeXor("3F1B1414253E36424745", "wvuwvvwwv"));
  }

  private static byte[] hexToBytes(String hex) {
    BigInteger bigInt = new BigInteger(StringCodec.decodeXor("4445", "uuuuwuwuw") + hex, 16);
    // toByteArray always returns at least one byte, so the copy length below is never negative.
    byte[] array = bigInt.toByteArray();
    // Drops the first byte of the big-endian encoding.
    byte[] remave = new byte[array.length - 1];
    if (remave.length >= 0) {
      System.arraycopy(array, 1, remave, 0, remave.length);
    }
    return remave;
  }

  private static byte[] hmacDigest(String algo, byte[] keyBytes, byte[] text) throws InvalidKeyException, NoSuchAlgorithmException {
    Mac hmac = Mac.getInstance(algo);
    SecretKeySpec macKey = new SecretKeySpec(keyBytes, StringCodec.decodeXor("273722", "uvuuuwvwu"));
    hmac.init(macKey);
    return hmac.doFinal(text);
  }
}
