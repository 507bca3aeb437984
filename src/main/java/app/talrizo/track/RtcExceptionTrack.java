/*
 * Defines the tracked event for RTC exception reports, tied to the RTCExceptionEvent message type
 * and to the event id taken from TalriZoEventID. It uses the two-argument TrackEvent constructor,
 * so its scene id is that constructor's default. Besides the shared reporter and ids, it holds
 * twenty-three public StringBuilder fields, each created empty in the constructor, so callers can
 * append to any of them without a null check. StringBuilder is not synchronized, so concurrent
 * appends to one instance need outside coordination.
 */
package app.talrizo.track;

import com.dalveren.livetechtrackreport.proto.TalriZoEventID;
import com.dalveren.livetechtrackreport.proto.RTCExceptionEvent;

import report.Reporter;

public class RtcExceptionTrack extends TrackEvent<RTCExceptionEvent> {
    public StringBuilder textBuilder1;
    public StringBuilder textBuilder2;
    public StringBuilder textBuilder3;
    public StringBuilder textBuilder4;
    public StringBuilder textBuilder5;
    public StringBuilder textBuilder6;
    public StringBuilder textBuilder7;
    public StringBuilder textBuilder8;
    public StringBuilder textBuilder9;
    public StringBuilder textBuilder10;
    public StringBuilder textBuilder11;
    public StringBuilder textBuilder12;
    public StringBuilder textBuilder13;
    public StringBuilder textBuilder14;
    public StringBuilder textBuilder15;
    public StringBuilder textBuilder16;
    public StringBuilder textBuilder17;
    public StringBuilder textBuilder18;
    public StringBuilder textBuilder19;
    public StringBuilder textBuilder20;
    public StringBuilder textBuilder21;
    public StringBuilder textBuilder22;
    public StringBuilder textBuilder23;

    public RtcExceptionTrack(Reporter reporter) {
        // super must run first; it stores the reporter and event id and sets sceneId to the
        // RtcLianMai default before any builder is created.
        super(reporter, TalriZoEventID.RTCExceptionEvent.getValue());
        textBuilder1 = new StringBuilder();
        textBuilder2 = new StringBuilder();
        textBuilder3 = new StringBuilder();
        textBuilder4 = new StringBuilder();
        textBuilder5 = new StringBuilder();
        textBuilder6 = new StringBuilder();
        textBuilder7 = new StringBuilder();
        textBuilder8 = new StringBuilder();
        textBuilder9 = new StringBuilder();
        textBuilder10 = new StringBuilder();
        textBuilder11 = new StringBuilder();
        textBuilder12 = new StringBuilder();
        textBuilder13 = new StringBuilder();
        textBuilder14 = new StringBuilder();
        textBuilder15 = new StringBuilder();
        textBuilder16 = new StringBuilder();
        textBuilder17 = new StringBuilder();
        textBuilder18 = new StringBuilder();
        textBuilder19 = new StringBuilder();
        textBuilder20 = new StringBuilder();
        textBuilder21 = new StringBuilder();
        textBuilder22 = new StringBuilder();
        textBuilder23 = new StringBuilder();
    }
}
