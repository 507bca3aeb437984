/*
 * Callback that receives a Context once one is available, as ContextAwareHelper does on dispatch
 * and on late registration.
 */
package app.platform;

import android.content.Context;

public interface Platform {
    void onContextAvailable(Context context);
}
