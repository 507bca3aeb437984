/*
 * Holds a single string resource id, 2131820568, as a compile-time constant.
 */
package app.resources4;

public final class StringResources
{
  public static final int mtrl_badge_content_description = 2131820568;
}
