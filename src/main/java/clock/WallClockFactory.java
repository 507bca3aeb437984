package clock;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

/**
 * This class provides an instance of a {@link Clock} to the Dagger graph.
 *
 */
public final class WallClockFactory implements Factory<Clock> {

  /**
   * Holds the singleton instance of {@link WallClockFactory}.
   */
  public static final class WallClockHolder {

    /**
     * Created once when the holder class is first loaded, so create() always returns the same
     * factory.
     */
    public static final WallClockFactory INSTANCE = new WallClockFactory();

    public static WallClockFactory getInstance() {
      return INSTANCE;
    }
  }

  public static WallClockFactory create() {
    return WallClockHolder.getInstance();
  }

  @Override
  public Clock get() {
    // Each get() builds a new WallTimeClock; only the factory is shared.
    return provideWallClock();
  }

  public static Clock provideWallClock() {
    // The check enforces Dagger's non-null provider rule and cannot fail here, because wallClock()
    // always returns a new object.
    return Preconditions.checkNotNull(ClockFactory.wallClock(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
