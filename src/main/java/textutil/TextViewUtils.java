/*
 * Updates a TextView's text only when the new value differs from what the view already shows.
 */
package textutil;

import android.text.Spanned;
import android.widget.TextView;

public class TextViewUtils {

  public static boolean charSequenceDiffers(CharSequence cs1, CharSequence cs2) {
    // Exactly one null counts as different and two nulls as equal; otherwise length and then each
    // char is compared, so styling spans are ignored.
    if ((cs1 == null) != (cs2 == null)) {
      return true;
    }

    if (cs1 == null) {
      return false;
    }

    final int length = cs1.length();
    if (length != cs2.length()) {
      return true;
    }

    for (int i = 0; i < length; i++) {
      if (cs1.charAt(i) != cs2.charAt(i)) {
        return true;
      }
    }

    return false;
  }

  public static void setTextIfChanged(TextView targetView, final CharSequence text) {
    final CharSequence target = targetView.getText();

    if (text == target) {
      return;
    }

    // A null new text matches an empty view, so clearing an already empty view does nothing.
    if (text == null && target.length() == 0) {
      return;
    }

    // Spanned text is compared with equals() rather than character by character
    if (text instanceof Spanned) {
      if (text.equals(target)) {
        return;
      }
    } else if (!charSequenceDiffers(text, target)) {
      return;
    }

    targetView.setText(text);
  }
}
