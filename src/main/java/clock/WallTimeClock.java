/*
 * Clock reporting wall time as milliseconds since the Unix epoch.
 */
package clock;

public class WallTimeClock implements Clock {

  @Override
  public long getTime() {
    return System.currentTimeMillis();
  }
}
