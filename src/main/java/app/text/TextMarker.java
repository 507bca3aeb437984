package app.text;

/**
 * Marks the log tag types (a tag with its level, or the null logger).
 */
public interface TextMarker {
}
