// Stand-in for the Textie text library's argument builder (not served by any registry): one slot's text and the formatter that renders it.
package textie;

import android.text.SpannedString;

public class TextieArgument {
    private final Textie textie;
    private final CharSequence text;
    private Formatter<CharSequence, ? extends CharSequence> formatter;

    TextieArgument(Textie textie, CharSequence text) {
        this.textie = textie;
        this.text = text;
    }

    public TextieArgument using(Formatter<CharSequence, ? extends CharSequence> formatter) {
        this.formatter = formatter;
        return this;
    }

    public TextieStyle styled() {
        return new TextieStyle(this);
    }

    /** Renders the text with the formatter (plain when none) and hands it to the template. */
    public Textie format() {
        textie.addArgument(formatter == null ? text : formatter.format(text));
        return textie;
    }
}
