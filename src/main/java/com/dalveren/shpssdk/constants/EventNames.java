/*
 * Defines sixty-five string constants, each computed once during class initialization by passing a
 * hex-digit string and a nine-character string of the letters u, v and w to StringCodec.decodeXor.
 * Initializers run in declaration order, so the first reference to any field runs all sixty-five
 * calls.
 */
package com.dalveren.shpssdk.constants;

import com.dalveren.shpssdk.codec.StringCodec;

// Values are decoded by StringCodec when the class is initialized.
public final class EventNames {

  /**
   * If any decodeXor call throws, class initialization fails with ExceptionInInitializerError, and
   * every later access to any field of this class then throws NoClassDefFoundError, not just
   * access to the failing field.
   */
  public static final String eventName01 = StringCodec.decodeXor("2546", "vvvwvvwvw");

  /**
   * Not a compile-time constant, so callers read the value at run time rather than inlining it,
   * and code branching on these names must compare with equals instead of using them as switch
   * case labels.
   */
  public static final String eventName02 = StringCodec.decodeXor("2544", "vuwuvvwuu");

  public static final String eventName03 = StringCodec.decodeXor("2645", "uwvuuvuwv");

  public static final String eventName04 = StringCodec.decodeXor("2646", "uuuvuvwwv");

  /**
   * eventName05 and eventName06 share the first argument and differ only in the second.
   */
  public static final String eventName05 = StringCodec.decodeXor("2443", "wwuvwuvvv");

  public static final String eventName06 = StringCodec.decodeXor("2443", "wvvvwuwvv");

  public static final String eventName07 = StringCodec.decodeXor("2543", "vuuvwvwvv");

  public static final String eventName08 = StringCodec.decodeXor("2641", "uvvvuwwuv");

  public static final String eventName09 = StringCodec.decodeXor("264D", "uuuuvvwwv");

  public static final String eventName10 = StringCodec.decodeXor("264E", "uwwvwuvwv");

  /**
   * From eventName11 on, the first argument grows from four to six characters, and each field
   * still takes a nine-character second argument.
   */
  public static final String eventName11 = StringCodec.decodeXor("264646", "uwvuwuvuu");

  public static final String eventName12 = StringCodec.decodeXor("254746", "vvwvwwuuu");

  public static final String eventName13 = StringCodec.decodeXor("254745", "vvwuvvvwu");

  public static final String eventName14 = StringCodec.decodeXor("244444", "wuwuwuvuv");

  public static final String eventName15 = StringCodec.decodeXor("264642", "uwvuwvvuw");

  /**
   * Same first argument as eventName18, paired with a different second argument.
   */
  public static final String eventName16 = StringCodec.decodeXor("264742", "uvwuwvvww");

  public static final String eventName17 = StringCodec.decodeXor("264741", "uvwuwuuvu");

  public static final String eventName18 = StringCodec.decodeXor("264742", "uvuvvuvvu");

  public static final String eventName19 = StringCodec.decodeXor("24474F", "wvwwwvuvu");

  public static final String eventName20 = StringCodec.decodeXor("24474C", "wvuuvwwww");

  public static final String eventName21 = StringCodec.decodeXor("264446", "uvvvuuwvw");

  public static final String eventName22 = StringCodec.decodeXor("254547", "vwvuuvwuv");

  /**
   * Shares its first argument with eventName34 but pairs it with a different second argument, so
   * the two fields are separate inputs to StringCodec and should not be merged without checking
   * what it returns for each.
   */
  public static final String eventName23 = StringCodec.decodeXor("254545", "vwwwuuvuw");

  public static final String eventName24 = StringCodec.decodeXor("254744", "vuwuvvuww");

  public static final String eventName25 = StringCodec.decodeXor("264441", "uvuvuuvww");

  /**
   * Same first argument as eventName38 with a different second argument, so the same caution about
   * merging applies.
   */
  public static final String eventName26 = StringCodec.decodeXor("254442", "vvwwvuvuu");

  public static final String eventName27 = StringCodec.decodeXor("264743", "uuuvwwuwu");

  public static final String eventName28 = StringCodec.decodeXor("254742", "vuuwuuwuu");

  public static final String eventName29 = StringCodec.decodeXor("26444D", "uvuuvwwuu");

  public static final String eventName30 = StringCodec.decodeXor("25474E", "vuwvwvuwu");

  public static final String eventName31 = StringCodec.decodeXor("254647", "vuwuvuvwu");

  public static final String eventName32 = StringCodec.decodeXor("254544", "vvuuwvvuv");

  public static final String eventName33 = StringCodec.decodeXor("264644", "uuvuvuwwu");

  /**
   * Same first argument as eventName23, with a different second argument.
   */
  public static final String eventName34 = StringCodec.decodeXor("254545", "vvvvvuvwu");

  public static final String eventName35 = StringCodec.decodeXor("254441", "vwuvuwvuv");

  public static final String eventName36 = StringCodec.decodeXor("244642", "wuwuuwvuu");

  public static final String eventName37 = StringCodec.decodeXor("264543", "uvuuvuvuv");

  public static final String eventName38 = StringCodec.decodeXor("254442", "vwuwuuvuv");

  public static final String eventName39 = StringCodec.decodeXor("24444D", "wwuvwuvww");

  public static final String eventName40 = StringCodec.decodeXor("26444E", "uwwvvvvwv");

  public static final String eventName41 = StringCodec.decodeXor("264246", "uvvvuwwwv");

  public static final String eventName42 = StringCodec.decodeXor("264144", "uuuwvuwuw");

  public static final String eventName43 = StringCodec.decodeXor("254347", "vwuuwuvwu");

  /**
   * Same first argument as eventName52, paired with a different second argument.
   */
  public static final String eventName44 = StringCodec.decodeXor("254344", "vwwuuuuvu");

  public static final String eventName45 = StringCodec.decodeXor("264141", "uuuwwvuuv");

  public static final String eventName46 = StringCodec.decodeXor("244242", "wvwuuwwuv");

  public static final String eventName47 = StringCodec.decodeXor("244140", "wuvwuwvvw");

  public static final String eventName48 = StringCodec.decodeXor("244341", "wwvuwwvuw");

  public static final String eventName49 = StringCodec.decodeXor("26414F", "uuwwuvvwu");

  public static final String eventName50 = StringCodec.decodeXor("25414F", "vuvuwwvuu");

  public static final String eventName51 = StringCodec.decodeXor("264046", "uuvwuuvwv");

  public static final String eventName52 = StringCodec.decodeXor("254344", "vvuvuwvwv");

  public static final String eventName53 = StringCodec.decodeXor("244044", "wuvuvwvww");

  public static final String eventName54 = StringCodec.decodeXor("264044", "uuwwuvuwu");

  public static final String eventName55 = StringCodec.decodeXor("264341", "uvuwwvuww");

  public static final String eventName56 = StringCodec.decodeXor("254042", "vuwvuwvvu");

  public static final String eventName57 = StringCodec.decodeXor("244241", "wwwuwwwww");

  public static final String eventName58 = StringCodec.decodeXor("244040", "wuwvvwwwv");

  public static final String eventName59 = StringCodec.decodeXor("26424E", "uwvvwwuwv");

  public static final String eventName60 = StringCodec.decodeXor("25424C", "vwuvvvvvu");

  public static final String eventName61 = StringCodec.decodeXor("264345", "uuuvvuuwv");

  public static final String eventName62 = StringCodec.decodeXor("264146", "uwwvwvwuw");

  public static final String eventName63 = StringCodec.decodeXor("264145", "uwwwvwwuw");

  public static final String eventName64 = StringCodec.decodeXor("264F4E", "uwwwvvwuu");

  /**
   * Last initializer to run; once it completes, all sixty-five fields are set and the class is
   * fully initialized.
   */
  public static final String eventName65 = StringCodec.decodeXor("244E46", "wwvwuvuvu");
}
