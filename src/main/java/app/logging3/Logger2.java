package app.logging3;

/**
 * The logger that LoggerHolder hands out.
 */
public interface Logger2 {
    void d(String tag, String message);

    void e(String tag, String message);

    void e(String tag, String message, Throwable throwable);
}
