/*
 * Five int compile-time constants that javac inlines into callers, so changing one means
 * recompiling every class that uses it.
 */
package com.dalveren.shpssdk.constants;

public final class ResultCodes {

  public static final int valueZero = 0;

  public static final int valueOne = 1;

  public static final int valueFour00 = 400;

  public static final int valueSeventyFive = 75;

  public static final int valueFour4400 = 4400;
}
