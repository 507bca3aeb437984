/*
 * Base for typed tracking events: each keeps a reporter plus an event id and a scene id, with the
 * type parameter naming the Wire message it belongs to.
 */
package app.talrizo.track;

import com.dalveren.livetechtrackreport.proto.TalriZoSceneID;
import com.squareup.wire.Message;

import report.Reporter;

public abstract class TrackEvent<T extends Message> {
    public int eventId;
    public int sceneId;

    public final Reporter reporter;

    public TrackEvent(Reporter reporter, int eventId, int sceneId) {
        this.reporter = reporter;
        this.eventId = eventId;
        this.sceneId = sceneId;
    }

    public TrackEvent(Reporter reporter, int eventId) {
        // Callers that give no scene id get TalriZoSceneID.RtcLianMai.
        this(reporter, eventId, TalriZoSceneID.RtcLianMai.getValue());
    }
}
