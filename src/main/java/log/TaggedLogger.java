package log;

import android.util.Log;

import java.util.Locale;

import com.google.android.gms.common.internal.GmsLogger;

/**
 * Wraps android.util.Log with a fixed tag and a bracketed prefix on each message.
 */
public class TaggedLogger {

    // prefix for every message
    public final String prefix;
    // log tag
    public final String tag;
    // logger created for the tag
    public final GmsLogger platformLogger;
    // minimum loggable level
    public final int level;

    /**
     * Creates a new logger that wraps {@linkplain Log Android's log }.
     *
     * @see android.util.Log#isLoggable(String, int)
     */
    public TaggedLogger(String tag, String... prefixes) {
        this.prefix = joinString(prefixes);
        this.tag = tag;
        this.platformLogger = new GmsLogger(tag);

        // find minimum loggable level by checking all possible values
        int min = Log.VERBOSE;
        for (int level = Log.VERBOSE; level <= Log.ASSERT; level++) {
            if (Log.isLoggable(tag, level)) {
                break;
            } else {
                min++;
            }
        }
        this.level = min;
    }

    public void debug(String msg, Object... args) {
        if (isLoggable(Log.DEBUG)) {
            // the message is formatted and written
            Log.d(tag, format(msg, args));
        }
    }


    public void error(String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    /**
     * Without args the message is used verbatim, so a literal '%' is safe; with args a malformed
     * pattern makes String.format throw. Locale.US keeps number formatting the same on every
     * device.
     */
    public String format(String msg, Object... args) {
        // arguments are applied only when present
        if (args != null && args.length > 0) {
            msg = String.format(Locale.US, msg, args);
        }
        return prefix.concat(msg);
    }

    public boolean isLoggable(int level) {
        return this.level <= level;
    }


    // ---- static methods ----

    /**
     * @see TaggedLogger#TaggedLogger(String, String...)
     */
    private static String joinString(String... prefixes) {
        int size = prefixes.length;
        if (size == 0) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append('[');
            for (String prefix : prefixes) {
                if (builder.length() > 1) {
                    builder.append(",");
                }
                builder.append(prefix);
            }
            return builder.append("] ").toString();
        }
    }

}
