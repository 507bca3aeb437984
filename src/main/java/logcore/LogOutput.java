package logcore;

/** One destination of the log facade: says whether it takes a line, and writes it. */
public interface LogOutput {
    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
