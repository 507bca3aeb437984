package app.text;

import android.text.Spannable;

/**
 * Helper methods for working with Spannable.
 */
public final class SpanUtils {

  /**
   * Sets {@code span} on the range [start, end] with the given flags.
   *
   * @param content   The content the spans are attached to.
   * @param span      The span to set.
   * @param start     The start of the range.
   * @param end       The end of the range.
   * @param spanFlags The span flags to use.
   */
  public static void replaceSpan(Spannable content, Object span, int start, int end, int spanFlags) {
    /* Retrieve all spans of the class of {@code span}. Remove any spans that have the exact same
     * range [start, end] and the same flags.*/
    for (Object oldSpan : content.getSpans(start, end, span.getClass())) {
      // Only a span of the same class with identical start, end and flags is removed. Overlapping
      // spans, or spans with other flags, stay attached.
      if (content.getSpanStart(oldSpan) == start && content.getSpanEnd(oldSpan) == end
          && content.getSpanFlags(oldSpan) == spanFlags) {
        content.removeSpan(oldSpan);
      }
    }
    // If span itself was already attached with these bounds and flags, it was removed above and is
    // attached again here.
    content.setSpan(span, start, end, spanFlags);
  }
}
