package logoutput;

import logcore.ConsoleFormat;
import logcore.LogOutput;

/** Writes to logcat when enabled (the app passes whether the build is debuggable). */
public class ConsoleOutput implements LogOutput {
    private final boolean enabled;
    private final ConsoleFormat format;

    public ConsoleOutput(boolean enabled, ConsoleFormat format) {
        this.enabled = enabled;
        this.format = format;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return enabled;
    }

    @Override
    public void log(int priority, String tag, String message) {
        format.log(priority, tag, message);
    }
}
