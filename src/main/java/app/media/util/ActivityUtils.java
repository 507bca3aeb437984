package app.media.util;

import android.app.Activity;
import android.content.Context;

/**
 * Static helpers for checking whether a context can still be used.
 */
public final class ActivityUtils {

  /**
   * Returns false only for an activity that is neither destroyed nor finishing.
   *
   * @param context - Context
   */
  public static boolean isContextInvalid(Context context) {
    // Defaults to invalid, so any context that is not an Activity, including null, reports true.
    boolean isInvalid = true;

    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      isInvalid = activity.isDestroyed() || activity.isFinishing();
    }

    return isInvalid;
  }
}
