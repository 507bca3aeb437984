package logcore;

import android.util.Log;

/** Formats a line for logcat: optional thread name and a number of caller stack frames. */
public class ConsoleFormat {
    final boolean showThread;
    final int depth;
    final int offset;
    final String tag;

    ConsoleFormat(Builder builder) {
        this.showThread = builder.showThread;
        this.depth = builder.depth;
        this.offset = builder.offset;
        this.tag = builder.tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void log(int priority, String onceTag, String message) {
        String logTag = onceTag == null || onceTag.isEmpty() ? tag : tag + "-" + onceTag;
        StringBuilder sb = new StringBuilder();
        if (showThread) {
            sb.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        if (depth > 0) {
            StackTraceElement[] trace = new Throwable().getStackTrace();
            for (int i = offset; i < trace.length && i < offset + depth; i++) {
                sb.append(trace[i].toString()).append('\n');
            }
        }
        sb.append(message);
        Log.println(priority, logTag, sb.toString());
    }

    public static class Builder {
        boolean showThread = true;
        int depth = 2;
        int offset = 0;
        String tag = "LOG";

        public Builder showThread(boolean showThread) {
            this.showThread = showThread;
            return this;
        }

        public Builder depth(int depth) {
            this.depth = depth;
            return this;
        }

        public Builder offset(int offset) {
            this.offset = offset;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public ConsoleFormat build() {
            return new ConsoleFormat(this);
        }
    }
}
