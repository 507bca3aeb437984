/*
 * Base for turning an SSZVideoUploadReportMap into a tracking Event. buildEvent makes a Header
 * from the map's fixed header keys, asks the subclass for the typed body through buildBody, logs
 * both, and wraps the serialized body bytes with the header. Subclasses supply only buildBody and
 * their event ID.
 */
package com.dalveren.sz.endpoint.endpointservice.report.creator;

import com.dalveren.sz.endpoint.endpointservice.report.SSZVideoUploadReportMap;
import com.dalveren.sz.endpoint.endpointservice.report.proto.VideoUpoladrSceneID;
import com.dalveren.sz.sztrackingkit.entity.Event;
import com.dalveren.sz.sztrackingkit.entity.Header;
import com.squareup.wire.Message;

import logging.Logger;

import okio.ByteString;

public abstract class SSZAbstractVideoUploadEventCreator <T extends com.squareup.wire.Message> {

    /**
     * Values for the BuildType marker that buildEvent passes on to buildBody.
     */
    public static final int BUILD_DEFAULT = 0;
    public static final int BUILD_EXCEPTION = 1;

   public @interface BuildType {

    }
    public final SSZVideoUploadReportMap reportMap;
    public int eventId;
    public int scendId;
    public SSZAbstractVideoUploadEventCreator(SSZVideoUploadReportMap reportMap, int eventId) {
        this(reportMap, eventId, VideoUpoladrSceneID.VideoUpoladScene.getValue());
    }
    public SSZAbstractVideoUploadEventCreator(SSZVideoUploadReportMap reportMap, int eventId, int sceneId) {
        // A null map is replaced by an empty one, so every header getter returns its default
        // instead of failing.
        if (reportMap == null) {
            reportMap = new SSZVideoUploadReportMap();
        }
        this.reportMap = reportMap;
        this.eventId = eventId;
        this.scendId = sceneId;
    }

    public Message buildEvent(@BuildType int type) {
        Header header = buildHeader(eventId, scendId);
        Logger.info("Report","header:"+header.toString());
        T body = buildBody(type);
        Logger.info("Report","body:"+body.toString());
        byte[] bytes = body.toByteArray();
        return new Event(header, ByteString.of(bytes));
    }

    public Header buildHeader(int eventId, int sceneId) {
        // Reads the keys SSZVideoUploadReport.initHeader writes; timestamp and adjust_timestamp
        // each read currentTimeMillis separately, so they can differ by a millisecond.
        return new Header.Builder().id(eventId)
                .scene_id(sceneId)
                .uid(reportMap.getLong(0))
                .device_id(reportMap.getString(0))
                .device_model(reportMap.getString(1))
                .os(reportMap.getInteger(1))
                .os_version(reportMap.getString(2))
                .client_version(reportMap.getString(3))
                .client_ip(reportMap.getString(4))
                .network(reportMap.getInteger(2))
                .country(reportMap.getString(5))
                .ua(reportMap.getString(6))
                .sdk_version(reportMap.getString(7))
                .timestamp(System.currentTimeMillis())
                .adjust_timestamp(System.currentTimeMillis())
                .ab_test(reportMap.getString(8))
                .biz(reportMap.getInteger(25))
                .build();
    }

    public abstract T buildBody(@BuildType int type);

}
