/*
 * Declares thirty-one string constants whose values StringCodec.decodeXor computes during class
 * initialization from a hex-digit first argument and a nine-character second argument.
 */
package com.dalveren.shpssdk.constants;

import com.dalveren.shpssdk.codec.StringCodec;

// Values are decoded by StringCodec when the class is initialized.
public class HeaderKeys {

  /**
   * The first read of any header key triggers all thirty-one decodeXor calls in declaration order;
   * an exception in any of them leaves the whole class unusable, with later accesses failing with
   * NoClassDefFoundError.
   */
  public static final String headerKey01 = StringCodec.decodeXor("3A46", "uvwwuwvvu");

  public static final String headerKey02 = StringCodec.decodeXor("3847", "wvwwwuuvw");

  public static final String headerKey03 = StringCodec.decodeXor("3945", "vwwuuuuuu");

  public static final String headerKey04 = StringCodec.decodeXor("3A45", "uvwwwwvvu");

  /**
   * headerKey05 and headerKey06 share the first argument but have different second arguments, so
   * they remain separate fields.
   */
  public static final String headerKey05 = StringCodec.decodeXor("3A43", "uwwwvuwvv");

  public static final String headerKey06 = StringCodec.decodeXor("3A43", "uvvwuwvuu");

  public static final String headerKey07 = StringCodec.decodeXor("3940", "vvwuvwvww");

  public static final String headerKey08 = StringCodec.decodeXor("3842", "wuwwuvuuv");

  public static final String headerKey09 = StringCodec.decodeXor("384D", "wuvwvvuuw");

  public static final String headerKey10 = StringCodec.decodeXor("394E", "vwuuwvvvu");

  /**
   * From headerKey11 on, first arguments have six characters; headerKey11 and headerKey13 share
   * one, each with a different second argument.
   */
  public static final String headerKey11 = StringCodec.decodeXor("384645", "wwuwwvuwv");

  public static final String headerKey12 = StringCodec.decodeXor("3A4444", "uuuuwwvvw");

  public static final String headerKey13 = StringCodec.decodeXor("384645", "wwwuuwwvu");

  public static final String headerKey14 = StringCodec.decodeXor("384446", "wuuwvuvwv");

  public static final String headerKey15 = StringCodec.decodeXor("384443", "wuwvuuuuu");

  /**
   * Same first argument as headerKey17, paired with a different second argument.
   */
  public static final String headerKey16 = StringCodec.decodeXor("394643", "vwvwwwuvv");

  public static final String headerKey17 = StringCodec.decodeXor("394643", "vwuuwwwwv");

  public static final String headerKey18 = StringCodec.decodeXor("384741", "wvvuwuuwu");

  public static final String headerKey19 = StringCodec.decodeXor("39474E", "vvvuwvuvv");

  public static final String headerKey20 = StringCodec.decodeXor("39464C", "vwuvvuvuw");

  public static final String headerKey21 = StringCodec.decodeXor("394745", "vuuuwuvww");

  public static final String headerKey22 = StringCodec.decodeXor("394546", "vwwwvwuwu");

  public static final String headerKey23 = StringCodec.decodeXor("3A4544", "uwvuuuvuw");

  public static final String headerKey24 = StringCodec.decodeXor("3A4746", "uuuwuuvvu");

  public static final String headerKey25 = StringCodec.decodeXor("3A4543", "uwwvwuvvw");

  public static final String headerKey26 = StringCodec.decodeXor("394540", "vwuvuuwvw");

  public static final String headerKey27 = StringCodec.decodeXor("384740", "wuvvuwvwv");

  public static final String headerKey28 = StringCodec.decodeXor("394742", "vuuwvvwuu");

  public static final String headerKey29 = StringCodec.decodeXor("38474E", "wuvwuuuvu");

  public static final String headerKey30 = StringCodec.decodeXor("39454C", "vwuuvwwwv");

  /**
   * Because these are not compile-time constants, a switch over header names cannot use them as
   * case labels, so compare with equals instead.
   */
  public static final String headerKey31 = StringCodec.decodeXor("394547", "vvvuvvuvv");
}
