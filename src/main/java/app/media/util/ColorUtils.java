/*
 * Converts between colour strings and packed ARGB ints.
 */
package app.media.util;

import android.graphics.Color;

public class ColorUtils {

  // Accepts #RRGGBB (made opaque) or #AARRGGBB; any other form yields red.
  static public int parseColor(String colorString) {
    if (colorString.charAt(0) == '#') {
      long color = Long.parseLong(colorString.substring(1), 16);
      if (colorString.length() == 7) {
        // Sets the alpha byte to ff, so "#336699" becomes opaque.
        color |= 0x00000000ff000000;
      } else if (colorString.length() != 9) {
        return Color.RED;
      }
      return (int) color;
    }
    return Color.RED;
  }

  static public String formatColor(int color)  {
    // Always prints eight hex digits with alpha first, so the output parses back through the
    // nine-character branch.
    return String.format("#%08X", color);
  }
}
