/*
 * Gives a TextHighlighter the layout to outline and per-side pixel insets for each line, given
 * whether it opens or closes a bubble.
 */
package ui.textfit;

import android.text.Layout;

public interface TextLayoutHost {
   Layout getLayout();

   int getLeftInset(boolean topLeftBubble, boolean topRightBubble);

   int getRightInset(boolean bottomLeft, boolean topRightBubble);

   int getBottomInset(boolean bottomLeftBubble, boolean topRightBubble);

   int getTopInset(boolean topLeftBubble, boolean topRightBubble);
}
