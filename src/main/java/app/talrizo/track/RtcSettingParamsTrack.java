/*
 * Pairs the RTCSettingParamsEvent message type with its TalriZoEventID value and keeps the default
 * scene id set by TrackEvent.
 */
package app.talrizo.track;

import com.dalveren.livetechtrackreport.proto.TalriZoEventID;
import com.dalveren.livetechtrackreport.proto.RTCSettingParamsEvent;

import report.Reporter;

public class RtcSettingParamsTrack extends TrackEvent<RTCSettingParamsEvent> {
    public RtcSettingParamsTrack(Reporter reporter) {
        super(reporter, TalriZoEventID.RTCSettingParamsEvent.getValue());
    }
}
