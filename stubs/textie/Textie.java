// Stand-in for the Textie text library's entry point (not served by any registry): fills a string resource's %N$s slots with styled arguments.
package textie;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;

import java.util.ArrayList;
import java.util.List;

public class Textie {
    private final Context context;
    private final String template;
    private final List<CharSequence> arguments = new ArrayList<>();

    private Textie(Context context, String template) {
        this.context = context;
        this.template = template;
    }

    public static Textie from(Context context, int templateRes) {
        return new Textie(context, context.getString(templateRes));
    }

    public TextieArgument formatRes(int textRes) {
        return new TextieArgument(this, context.getString(textRes));
    }

    public TextieArgument formatText(CharSequence text) {
        return new TextieArgument(this, text);
    }

    void addArgument(CharSequence formatted) {
        arguments.add(formatted);
    }

    /** The template with its n-th "%n$s" slot replaced by the n-th argument, spans kept. */
    public SpannedString getRendered() {
        SpannableStringBuilder builder = new SpannableStringBuilder(template);
        for (int i = 0; i < arguments.size(); i++) {
            String slot = "%" + (i + 1) + "$s";
            int start = builder.toString().indexOf(slot);
            if (start >= 0) {
                builder.replace(start, start + slot.length(), arguments.get(i));
            }
        }
        return new SpannedString(builder);
    }
}
