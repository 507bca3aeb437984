/*
 * Offers two static reporting methods whose bodies are empty, so a call with any arguments, null
 * included, returns at once with no effect.
 */
package app.resource;

import com.dalveren.sz.sysalia.SSZMediaCallBack;
import com.dalveren.sz.sysalia.external.event.SSZMediaBaseTrackEvent;

public final class MediaTrackReporter {

    public static void sendTrackEvent(SSZMediaCallBack callback, int uid, String param,
            SSZMediaBaseTrackEvent event) {
    }

    public static void sendCallbackEvent(SSZMediaCallBack callback, String event, int uid,
            boolean isCallback, String param) {
    }
}
