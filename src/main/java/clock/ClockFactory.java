package clock;

/**
 * Utility class for creating pre-defined {@link Clock} instances.
 *
 */
public abstract class ClockFactory {

  /**
   * Creates a wall-clock backed {@link Clock}.
   *
   * @return a new {@link Clock} instance.
   */
  public static Clock wallClock() {
    // Returns epoch-based time, which can jump when the user or network changes the clock.
    return new WallTimeClock();
  }

  /**
   * Creates a {@link Clock} backed by the time elapsed since device boot.
   *
   * @return a new {@link Clock} instance.
   */
  public static Clock uptimeClock() {
    // Returns boot-based time, which is monotonic and counts deep sleep, so it suits measuring
    // intervals.
    return new ElapsedRealtimeClock();
  }
}
