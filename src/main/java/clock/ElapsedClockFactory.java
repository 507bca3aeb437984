package clock;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

/**
 * This class provides an instance of a {@link Clock} backed by the time elapsed since device boot,
 * to the Dagger graph.
 *
 */
public final class ElapsedClockFactory implements Factory<Clock> {

  /**
   * Holds the singleton instance of {@link ElapsedClockFactory}.
   */
  public static final class ElapsedClockHolder {

    /**
     * Created lazily when the holder class is first loaded; every create() call returns this same
     * factory.
     */
    public static final ElapsedClockFactory INSTANCE = new ElapsedClockFactory();

    public static ElapsedClockFactory getInstance() {
      return INSTANCE;
    }
  }

  public static ElapsedClockFactory create() {
    return ElapsedClockFactory.ElapsedClockHolder.getInstance();
  }

  @Override
  public Clock get() {
    // Each call returns a new ElapsedRealtimeClock; clocks themselves are not cached.
    return provideElapsedClock();
  }

  public static Clock provideElapsedClock() {
    // The check keeps Dagger's non-null contract; uptimeClock() always constructs a new object, so
    // it passes.
    return Preconditions.checkNotNull(ClockFactory.uptimeClock(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
