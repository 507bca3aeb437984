/*
 * Immutable TextMarker that pairs a tag string with an int level.
 */
package app.text;

public final class LogTag implements TextMarker {
  public final String tag;
  public final int level;

  public LogTag(String tag, int level) {
    this.tag = tag;
    this.level = level;
  }
}
