/*
 * Derives insets from a TextView's padding and a fixed amount. The left inset is always the
 * amount; the top inset is the amount when the first flag is set, otherwise the view's top
 * padding. The horizontal and vertical insets combine an axis's two paddings minus the amount, and
 * the vertical one does so only when the second flag is set.
 */
package ui.textfit;

import android.widget.TextView;

public class TextViewPadding {

   public int padding;
   public TextView textView;

   public TextViewPadding(TextView textView, int padding) {
      this.textView = textView;
      this.padding = padding;
   }

   public int getLeftInset(boolean topLeftBubble, boolean topRightBubble) {
      return padding;
   }

   public int getHorizontalInset(boolean topLeftBubble, boolean topRightBubble) {
      return textView.getPaddingLeft() + textView.getPaddingRight() - padding;
   }

   public int getVerticalInset(boolean topLeftBubble, boolean topRightBubble) {
      return topRightBubble ? textView.getPaddingTop() + textView.getPaddingBottom() - padding : textView.getPaddingTop();
   }

   public int getTopInset(boolean topLeftBubble, boolean topRightBubble) {
      return topLeftBubble ? padding : textView.getPaddingTop();
   }

}
