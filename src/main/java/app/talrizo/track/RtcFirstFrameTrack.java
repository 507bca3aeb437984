/*
 * Binds the RTCFirstFrameEvent message type to its TalriZoEventID value, taking the default scene
 * id from TrackEvent.
 */
package app.talrizo.track;

import com.dalveren.livetechtrackreport.proto.TalriZoEventID;
import com.dalveren.livetechtrackreport.proto.RTCFirstFrameEvent;

import report.Reporter;

public class RtcFirstFrameTrack extends TrackEvent<RTCFirstFrameEvent> {
    public RtcFirstFrameTrack(Reporter reporter) {
        super(reporter, TalriZoEventID.RTCFirstFrameEvent.getValue());
    }
}
