/*
 * Ties the RTCGeneralEvent message type to its matching TalriZoEventID value; the scene id is left
 * at TrackEvent's default.
 */
package app.talrizo.track;

import com.dalveren.livetechtrackreport.proto.TalriZoEventID;
import com.dalveren.livetechtrackreport.proto.RTCGeneralEvent;

import report.Reporter;

public class RtcGeneralTrack extends TrackEvent<RTCGeneralEvent> {
    public RtcGeneralTrack(Reporter reporter) {
        super(reporter, TalriZoEventID.RTCGeneralEvent.getValue());
    }
}
