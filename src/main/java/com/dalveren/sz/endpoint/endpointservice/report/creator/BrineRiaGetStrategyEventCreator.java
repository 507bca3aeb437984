/*
 * Fills the get-endpoint-config event body from fixed keys of the shared report map, with that
 * event's ID and the upload scene ID for the header.
 */
package com.dalveren.sz.endpoint.endpointservice.report.creator;

import com.dalveren.sz.endpoint.endpointservice.report.SSZVideoUploadReportMap;
import com.dalveren.sz.endpoint.endpointservice.report.proto.MMSGetEndpointCfgEvent;
import com.dalveren.sz.endpoint.endpointservice.report.proto.VideoUpoladEventID;
import com.dalveren.sz.endpoint.endpointservice.report.proto.VideoUpoladrSceneID;

public class BrineRiaGetStrategyEventCreator extends SSZAbstractVideoUploadEventCreator<MMSGetEndpointCfgEvent> {

    public BrineRiaGetStrategyEventCreator(SSZVideoUploadReportMap reportMap) {
        super(reportMap, VideoUpoladEventID.MMSGetEndpointCfgEvent.getValue()
                , VideoUpoladrSceneID.VideoUpoladScene.getValue());
    }

    @Override
    public MMSGetEndpointCfgEvent buildBody(@BuildType int type) {
        // Absent keys read as 0, so action_id, cost and trigger_scene are never null when build
        // checks them; cost is a long cast to int.
        return new MMSGetEndpointCfgEvent.Builder().action_id(reportMap.getInteger(26))
                .cost((int) reportMap.getLong(28))
                .ver(reportMap.getInteger(27)).retry_count(reportMap.getInteger(43))
                .latitude(reportMap.getDouble(44)).longitude(reportMap.getDouble(45))
                .trigger_scene(reportMap.getInteger(46)).build();
    }
}
