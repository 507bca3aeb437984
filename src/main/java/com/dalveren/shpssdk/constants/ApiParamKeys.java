/*
 * Holds fifteen string constants whose values are produced at run time by StringCodec.decodeXor,
 * each from a short hex-digit first argument and a nine-character second argument.
 */
package com.dalveren.shpssdk.constants;

import com.dalveren.shpssdk.codec.StringCodec;

// Values are decoded by StringCodec when the class is initialized.
public final class ApiParamKeys {

  /**
   * Because the initializer is a method call, these fields are not compile-time constants: other
   * classes read them at run time instead of inlining them, and they cannot serve as switch case
   * labels.
   */
  public static final String paramKey01 = StringCodec.decodeXor("2347", "wwwuuuuuu");

  public static final String paramKey02 = StringCodec.decodeXor("2146", "uwwvvvvuu");

  public static final String paramKey03 = StringCodec.decodeXor("2147", "uuwwwvwww");

  public static final String paramKey04 = StringCodec.decodeXor("2345", "wvwvwuuvu");

  /**
   * Shares its first argument with paramKey07 but pairs it with a different second argument, so
   * the two stay separate fields.
   */
  public static final String paramKey05 = StringCodec.decodeXor("2141", "uuwuvvuvv");

  public static final String paramKey06 = StringCodec.decodeXor("2243", "vvwuwuvwv");

  public static final String paramKey07 = StringCodec.decodeXor("2141", "uwvvvvwuw");

  public static final String paramKey08 = StringCodec.decodeXor("2140", "uwwvwvwwv");

  public static final String paramKey09 = StringCodec.decodeXor("234F", "wwvwvvvuu");

  public static final String paramKey10 = StringCodec.decodeXor("234C", "wuwwvwvvv");

  /**
   * From here the first argument has six characters instead of four, while the second stays at
   * nine.
   */
  public static final String paramKey11 = StringCodec.decodeXor("214445", "uuuwvuvuw");

  public static final String paramKey12 = StringCodec.decodeXor("234744", "wvuuvwvww");
  public static final String paramKey13 = StringCodec.decodeXor("234747", "wvuuvvwuu");
  public static final String paramKey14 = StringCodec.decodeXor("214744", "uvwuwuuwv");
  public static final String paramKey15 = StringCodec.decodeXor("224642", "vwvuuwuvw");
}
