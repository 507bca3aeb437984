package logoutput;

import logcore.FileFormat;
import logcore.LogOutput;

/** Writes to the file strategy of its format when enabled. */
public class FileOutput implements LogOutput {
    private final boolean enabled;
    private final FileFormat format;

    public FileOutput(Boolean enabled, FileFormat format) {
        this.enabled = Boolean.TRUE.equals(enabled);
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
