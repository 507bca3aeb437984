/*
 * Adjusts the font size of an editable text view in whole sp. It grows the size toward 28 while
 * the text, wrapped at maxWidth, fits within maxHeight, and shrinks it while the text overflows.
 * Text edits, the bound setters and typeface changes all call fitText. fitText starts from the
 * stored size and steps it one sp at a time, guided by the slack that the inner measurer reports.
 * The measurer lays the text out with a StaticLayout built from the view's own paint and line
 * settings.
 */
package ui.textfit;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import widget.BaseEditText;

public class AutoSizeTextView extends BaseEditText {
    /**
     * Created by initMeasurer in the constructor. Any call made before that finds it null, and
     * fitText then returns at once.
     */
    public TextHeightMeasurer measurer;
    /**
     * Layout width in pixels for the measurer. It stays 0 until set, which keeps text edits and
     * refitText from fitting.
     */
    public int maxWidth;
    public int maxHeight;
    /**
     * Current size in sp and the starting point of every fit. A direct setTextSize call does not
     * update it; only the constructor and setIntTextSize do.
     */
    public int textSize;
    public boolean autoSizeEnabled;

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.textSize = 28;
        this.autoSizeEnabled = true;
        this.initMeasurer();
    }

    public final void initMeasurer() {
        this.measurer = new TextHeightMeasurer();
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)this.textSize);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        if (this.autoSizeEnabled && this.maxHeight > 0 && this.maxWidth > 0) {
            this.fitText(text.toString());
        }

    }

    public void setAutoSizeEnabled(boolean b) {
        this.autoSizeEnabled = b;
    }

    // Grows the text size up to 28sp while the text still fits the max height, shrinks it while it does not.
    public final void fitText(String text) {
        if (this.measurer != null) {
            int previousTextSize = this.getIntTextSize();
            int h = this.measurer.measureTextHeight(text, previousTextSize, this.maxWidth);
            // h is the slack in pixels at the current size. A positive value means room to grow
            // and a negative one means overflow. Exactly 0 matches neither branch, so the size is
            // left unchanged.
            if (h > 0) {
                int nextSize = previousTextSize;

                // Each pass tries one sp larger and keeps the last size that fit. Passing 28 or
                // hitting overflow falls back to that size, while an exact fit keeps the new one.
                // Example: at 20sp, with slack 5 at 21sp and -3 at 22sp, the result is 21.
                while(true) {
                    ++nextSize;
                    if (nextSize > 28) {
                        nextSize = previousTextSize;
                        break;
                    }

                    h = this.measurer.measureTextHeight(text, nextSize, this.maxWidth);
                    if (h <= 0) {
                        if (h < 0) {
                            nextSize = previousTextSize;
                        }
                        break;
                    }

                    previousTextSize = nextSize;
                }

                this.setIntTextSize(nextSize);
            } else if (h < 0) {
                int previousSize = this.getIntTextSize();

                // Steps down until the slack is no longer negative. For example, if 28sp and 27sp
                // overflow but 26sp fits, 26 is applied.
                do {
                    --previousSize;
                } while(this.measurer.measureTextHeight(text, previousSize, maxWidth) < 0);
                setIntTextSize(previousSize);
            }
        }

    }

    public final void refitText() {
        if (this.autoSizeEnabled && this.maxHeight > 0 && this.maxWidth > 0) {
            Editable text = this.getText();
            if (text != null) {
                this.fitText(text.toString());
            }
        }

    }

    public void setIntTextSize(int textSize) {
        this.textSize = textSize;
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)textSize);
    }

    public void setAutoSizeMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        this.refitText();
    }

    public void setAutoSizeMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        this.refitText();
    }

    public int getIntTextSize() {
        return this.textSize;
    }

    /**
     * Glyph sizes change with the typeface, so the text is refit. Unlike onTextChanged, this
     * checks only the enabled flag, not the bounds.
     */
    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        if (this.autoSizeEnabled) {
            Editable text = this.getText();
            if (text != null) {
                this.fitText(text.toString());
            }
        }

    }

    /**
     * measureTextHeight returns maxHeight minus the height of the text laid out at the given sp
     * size and width. Positive means room is left and negative means overflow.
     */
    public class TextHeightMeasurer {
        public TextHeightMeasurer() {
        }

        public int measureTextHeight(String text, int textSize, int availableWidth) {
            // Copying the view's paint keeps its typeface without changing the size the view
            // itself draws with.
            TextPaint textPaint = new TextPaint(AutoSizeTextView.this.getPaint());
            // Converts sp to px as setTextSize(COMPLEX_UNIT_SP, ...) does, e.g. 28sp at density 2 with
            // font scale 1 is 56px.
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float)textSize, AutoSizeTextView.this.getResources().getDisplayMetrics());
            textPaint.setTextSize(px);
            StaticLayout staticLayout;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The layout mirrors the view's spacing, font padding, break strategy and
                // hyphenation, so the measured height matches what the view renders.
                // Builder.setLineSpacing takes extra then multiplier; the older constructor below
                // takes multiplier then extra.
                StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, availableWidth).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(AutoSizeTextView.this.getLineSpacingExtra(), AutoSizeTextView.this.getLineSpacingMultiplier()).setIncludePad(AutoSizeTextView.this.getIncludeFontPadding()).setBreakStrategy(AutoSizeTextView.this.getBreakStrategy()).setHyphenationFrequency(AutoSizeTextView.this.getHyphenationFrequency()).setMaxLines(Integer.MAX_VALUE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    builder.setUseLineSpacingFromFallbacks(AutoSizeTextView.this.isFallbackLineSpacing());
                }

                staticLayout = builder.build();
            } else {
                staticLayout = new StaticLayout(text, textPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, AutoSizeTextView.this.getLineSpacingMultiplier(), AutoSizeTextView.this.getLineSpacingExtra(), AutoSizeTextView.this.getIncludeFontPadding());
            }

            return AutoSizeTextView.this.maxHeight - staticLayout.getHeight();
        }
    }
}
