/*
 * One compile-time int constant, copied into each class that reads it.
 */
package app.call.res;

public final class RawIds {
  public static final int voip_ringback = 2131886791;
}
