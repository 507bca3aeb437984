// Stand-in for the Textie text library's style builder (not served by any registry): colours a whole argument.
package textie;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;

public class TextieStyle {
    private final TextieArgument argument;
    private Integer color;

    TextieStyle(TextieArgument argument) {
        this.argument = argument;
    }

    public TextieStyle color(int color) {
        this.color = color;
        return this;
    }

    public TextieArgument build() {
        final Integer spanColor = color;
        return argument.using(value -> {
            SpannableString styled = new SpannableString(value);
            if (spanColor != null) {
                styled.setSpan(new ForegroundColorSpan(spanColor), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return new SpannedString(styled);
        });
    }
}
