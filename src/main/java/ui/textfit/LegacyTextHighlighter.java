package ui.textfit;

import android.text.Layout;

/**
 * By default, {@link TextHighlighter} uses {@link Layout#getLineRight(int)} to get the
 * width of a line. Here the width of the line is the result of
 * {@link Layout#getLineWidth(int)} instead, unless the line is not the last one and ends
 * in a paragraph break.
 */
public class LegacyTextHighlighter extends TextHighlighter {

   public LegacyTextHighlighter(TextLayoutHost host) {
      super(host);
   }

   @Override
   public float measureLineRight(Layout layout, int line, int end) {
      boolean isLineLonger = line < layout.getLineCount() - 1;
      // end is the line end as an exclusive index, so end - 1 is its final character.
      boolean endsWithParagraph = isLineLonger && layout.getText().charAt(end - 1) == '\n';
      boolean checkIfAutoWrapping = !endsWithParagraph;
      return checkIfAutoWrapping ? layout.getLineWidth(line) : layout.getLineRight(line);
   }
}
