package clock;

import android.os.SystemClock;

/**
 * Clock returning the milliseconds elapsed since device boot, including deep sleep.
 *
 */
public class ElapsedRealtimeClock implements Clock {

  @Override
  public long getTime() {
    // Time spent in deep sleep is included.
    return SystemClock.elapsedRealtime();
  }
}
