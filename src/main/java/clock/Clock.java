package clock;

/**
 * A time source in milliseconds.
 *
 */
public interface Clock {
  /**
   * Units are milliseconds; the origin depends on the implementation.
   */
  long getTime();
}
