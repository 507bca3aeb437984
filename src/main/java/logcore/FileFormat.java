package logcore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats a line for a file (time, level, tag, message, comma separated) and hands it to its strategy. */
public class FileFormat {
    private static final String[] LEVELS = {"", "", "VERBOSE", "DEBUG", "INFO", "WARN", "ERROR", "ASSERT"};
    final String tag;
    final LogStrategy strategy;

    FileFormat(Builder builder) {
        this.tag = builder.tag;
        this.strategy = builder.strategy;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void log(int priority, String onceTag, String message) {
        String logTag = onceTag == null || onceTag.isEmpty() ? tag : tag + "-" + onceTag;
        String time = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.US).format(new Date());
        String level = priority >= 0 && priority < LEVELS.length ? LEVELS[priority] : String.valueOf(priority);
        String line = time + "," + level + "," + logTag + "," + message.replace("\n", " <br> ") + "\n";
        strategy.log(priority, logTag, line);
    }

    public static class Builder {
        String tag = "LOG";
        LogStrategy strategy;

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder strategy(LogStrategy strategy) {
            this.strategy = strategy;
            return this;
        }

        public FileFormat build() {
            if (strategy == null) {
                throw new IllegalStateException("FileFormat needs a strategy");
            }
            return new FileFormat(this);
        }
    }
}
