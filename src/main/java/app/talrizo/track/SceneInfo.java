/*
 * Holds per-scene counts and a source label alongside a reporter; a new instance starts with all
 * three counts at zero, source "default" and the LiveStreaming scene id.
 */
package app.talrizo.track;

import com.dalveren.livetechtrackreport.proto.SceneID;

import report.Reporter;

public class SceneInfo {
    public int sceneId;
    public int eventCount;
    public int errorCount;
    public int retryCount;
    public String source;
    public final Reporter reporter;

    public SceneInfo(Reporter reporter) {
        eventCount = 0;
        errorCount = 0;
        retryCount = 0;
        source = "default";

        this.reporter = reporter;
        sceneId = SceneID.LiveStreaming.getValue();
    }
}
