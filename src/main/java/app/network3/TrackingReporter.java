/*
 * Bridges ReportModule to TrackingKit: the constructor initializes TrackingKit with the context,
 * and each report converts the ReportHeader into a Header and passes it with the raw payload to
 * TrackingKit.report.
 */
package app.network3;

import android.content.Context;

import com.dalveren.sz.sztrackingkit.entity.Header;

import modules.ReportModule;
import modules.ReportModule.ReportHeader;
import trackingkit.TrackingKit;

public class TrackingReporter implements ReportModule {
    /**
     * Initialization happens once per constructed reporter, before any report call on that
     * reporter can occur.
     */
    public TrackingReporter(Context context) {
        TrackingKit.init(context);
    }

    /**
     * Copies every ReportHeader field into the matching builder setter, building a fresh Header
     * per call; values are passed unchanged.
     */
    public static Header buildHeader(ReportHeader rh) {
        return new Header.Builder()
                .id(rh.id)
                .scene_id(rh.sceneId)
                .uid(rh.uid)
                .client_ip(rh.clientIp)
                .client_version(rh.clientVersion)
                .country(rh.country)
                .device_id(rh.deviceId)
                .device_model(rh.deviceModel)
                .os(rh.os)
                .os_version(rh.osVersion)
                .network(rh.network)
                .sdk_version(rh.sdkVersion)
                .ua(rh.ua)
                .cpu_model(rh.cpuModel)
                .timestamp(rh.timestamp)
                .ab_test(rh.abTest)
                .domainip_use(rh.domainipUse)
                .domainip_node(rh.domainipNode)
                .sdk_type(rh.sdkType)
                .trace_id(rh.traceId)
                .channel(rh.channel)
                .biz(rh.biz)
                .app_id(rh.appId)
                .build();
    }

    @Override
    public void report(ReportHeader header, byte[] data) {
        TrackingKit.report(buildHeader(header), data);
    }
}
