package tracking;

import com.dalveren.sdk.modules.SDKRegistry;
import com.dalveren.sz.ssztracking.rn.EventEntity;

import sdkholder.DialogManager2;

/**
 * Sends one media SDK tracking event (scene, event id, time and JSON body) to the host's tracker
 * module of the SDK registry. The event is dropped while no registry or tracker is registered.
 */
public final class EventReporter2 {

    private EventReporter2() {
    }

    public static void report(int sceneId, int eventId, long timestamp, String jsonString) {
        SDKRegistry registry = DialogManager2.getRegistry();
        if (registry == null || registry.tracker == null) {
            return;
        }
        EventEntity entity = new EventEntity();
        entity.sceneId = sceneId;
        entity.eventId = eventId;
        entity.timestamp = timestamp;
        entity.jsonString = jsonString;
        registry.tracker.report(entity);
    }
}
