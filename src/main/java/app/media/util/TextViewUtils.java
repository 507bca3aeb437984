/*
 * Measures how many lines a TextView's text would take at a given width, and shrinks the text size
 * until it fits. getVisibleLineCount lays the text out off-screen with a StaticLayout built from
 * the view's own paint, spacing, padding and ellipsize settings. It uses StaticLayout.Builder from
 * API 23 onward and the deprecated constructor before that, and caps the result at the view's
 * maxLines. shrinkTextToLines repeats that measurement after each 1 px size step.
 */
package app.media.util;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

public class TextViewUtils {
    public static void shrinkTextToLines(TextView textView, int availableWidth, int maxLines) {
        float originalTextSize = textView.getTextSize();
        float minTextSize = 0;
        float maxTextSize = originalTextSize;


        float textSize = maxTextSize;

        // Steps the size down 1 px at a time and stops at the first size whose line count is
        // within maxLines. If the text never fits, the loop ends once the size reaches 0 or below.
        // For example, 40 px text that needs 3 lines with maxLines 2 is tried at 39, then 38, and
        // so on.
        while (textSize > minTextSize) {
            int lines = getVisibleLineCount(textView, availableWidth);
            if (lines <= maxLines) {
                break;
            }
            textSize -= 1;
            // getTextSize is in pixels, so the new size is set with COMPLEX_UNIT_PX to keep the
            // units consistent.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public static void focusView(TextView textView) {
        if (textView != null) {
            textView.requestFocus();
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);
        }
    }

    @SuppressWarnings("deprecation")
    public static StaticLayout createStaticLayout(TextView textView, int width) {
        // Used before API 23. The last argument is the ellipsized width, set equal to the layout
        // width.
        return new StaticLayout(textView.getText(),
                0,
                textView.getText().length(),
                textView.getPaint(),
                width,
                Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(),
                textView.getLineSpacingExtra(),
                textView.getIncludeFontPadding(),
                textView.getEllipsize(),
                width);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static StaticLayout createStaticLayoutBuilder(TextView textView, int width) {
        // Copies the view's own layout settings, so the measured line count matches what the view
        // would show. A maxLines of -1 is treated as no limit and mapped to Integer.MAX_VALUE.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(
                textView.getText(),
                0,
                textView.getText().length(),
                textView.getPaint(),
                width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .setBreakStrategy(textView.getBreakStrategy())
                .setHyphenationFrequency(textView.getHyphenationFrequency())
                .setMaxLines(textView.getMaxLines() == -1 ? Integer.MAX_VALUE : textView.getMaxLines());

        // Justification mode exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(textView.getJustificationMode());
        }

        // Ellipsizing is applied only to views without a KeyListener, that is, to non-editable
        // text.
        if (textView.getEllipsize() != null && textView.getKeyListener() == null) {
            builder.setEllipsize(textView.getEllipsize())
                    .setEllipsizedWidth(width);
        }

        return builder.build();
    }

    public static int getVisibleLineCount(TextView textView, int availableWidth) {
        // The layout width is the available width minus the compound padding on each side, which
        // includes padding and any compound drawables.
        int adjustedAvailableWidth = availableWidth -
                textView.getCompoundPaddingLeft() -
                textView.getCompoundPaddingRight();
        StaticLayout staticLayout;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            staticLayout = createStaticLayoutBuilder(textView, adjustedAvailableWidth);
        } else {
            staticLayout = createStaticLayout(textView, adjustedAvailableWidth);
        }
        int lines = staticLayout.getLineCount();
        int maxLines = textView.getMaxLines();
        // Caps the count at maxLines, where -1 means no line limit. For example, a 5-line layout
        // with maxLines 3 reports 3.
        return (maxLines == -1 || maxLines > lines) ? lines : maxLines;
    }
}
