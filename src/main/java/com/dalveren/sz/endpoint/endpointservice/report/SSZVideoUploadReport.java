/*
 * Collects header and event values in one SSZVideoUploadReportMap and sends a get-strategy
 * tracking event built from it. The constructor fills the header once. Each
 * reportBrineRiaGetStrategyEvent call refreshes header and location in the same map, lazily
 * creates the creator over that map, and, unless canReport is false, hands the built Message to
 * TrackingReporter. Because the creator keeps the map itself, values callers put through
 * getReportMap() before a report appear in the event.
 */
package com.dalveren.sz.endpoint.endpointservice.report;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import appcontext.AppContext;

import com.dalveren.sz.endpoint.endpointservice.network.NetWorkUtils;
import com.dalveren.sz.endpoint.endpointservice.report.creator.BrineRiaGetStrategyEventCreator;
import com.squareup.wire.Message;

import endpointconfig.EndpointConfig;

import location.LocationUtils;

import tracking.TrackingReporter;

public class SSZVideoUploadReport {

    private SSZVideoUploadReportMap sszTalriZoReportMap;

    private boolean canReport = true;
    /**
     * Integer.MIN_VALUE marks biz as unset, and initHeader then writes 101 to integer key 25.
     */
    private int biz = Integer.MIN_VALUE;
    private BrineRiaGetStrategyEventCreator brineRiaGetStrategyEventCreator;

    public SSZVideoUploadReport() {
        sszTalriZoReportMap = new SSZVideoUploadReportMap(17, 26);
        initCreator();
        initHeader();
    }

    private void initCreator() {
        if (sszTalriZoReportMap == null) {
            sszTalriZoReportMap = new SSZVideoUploadReportMap(17, 26);
        }
    }

    /**
     * Location goes to double keys 44 and 45. A null pair leaves earlier values there, and an
     * exception is printed while the header refresh before it stands.
     */
    private void initDataBeforeBuild() {
        initCreator();
        initHeader();
        try {
            Pair<Double, Double> pair = LocationUtils.getLatLng(AppContext.getContext());
            if (pair != null) {
                sszTalriZoReportMap.putDouble(44, pair.first);
                sszTalriZoReportMap.putDouble(45, pair.second);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each value type has its own key space, so string key 0 (device id) and long key 0 (user id)
     * do not collide. A user id of -1 or an empty config string is skipped, leaving any earlier
     * value.
     */
    private void initHeader() {
        if (EndpointConfig.getUserId() != -1) {
            sszTalriZoReportMap.putLong(0, EndpointConfig.getUserId());
        }
        if (!TextUtils.isEmpty(EndpointConfig.getDeviceId())) {
            sszTalriZoReportMap.putString(0, EndpointConfig.getDeviceId());
        }
        if (!TextUtils.isEmpty(EndpointConfig.getClientVersion())) {
            sszTalriZoReportMap.putString(3, EndpointConfig.getClientVersion());
        }

        if (!TextUtils.isEmpty(EndpointConfig.getCountry())) {
            sszTalriZoReportMap.putString(5, EndpointConfig.getCountry());
        }

        // os_version
        sszTalriZoReportMap.putString(2, Build.VERSION.SDK_INT + "");
        // device_model
        sszTalriZoReportMap.putString(1, android.os.Build.BRAND + android.os.Build.MODEL);
        // os
        sszTalriZoReportMap.putInteger(1, 0);
        // client_ip
        sszTalriZoReportMap.putString(4, "");
        // With no context the network type is 0; an exception from NetWorkUtils is printed and
        // leaves integer key 2 as it was.
        try {
            if (AppContext.getContext() != null) {
                sszTalriZoReportMap.putInteger(2, NetWorkUtils.getNetworkType(AppContext.getContext()));
            } else {
                sszTalriZoReportMap.putInteger(2, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        sszTalriZoReportMap.putString(6, "");
        sszTalriZoReportMap.putString(7, "v1.0");
        sszTalriZoReportMap.putLong(3, 0L);
        sszTalriZoReportMap.putLong(4, 0L);

        sszTalriZoReportMap.putInteger(5, 1);

        sszTalriZoReportMap.putInteger(6, 0);

        //ab_test
        sszTalriZoReportMap.putString(8, "");

        //biz
        sszTalriZoReportMap.putInteger(25, biz != Integer.MIN_VALUE ? biz : 101);

    }

    public SSZVideoUploadReportMap getReportMap() {
        return sszTalriZoReportMap;
    }


    public void stop() {

    }


    public void reportBrineRiaGetStrategyEvent() {
        try {
            initDataBeforeBuild();
            if (brineRiaGetStrategyEventCreator == null) {
                brineRiaGetStrategyEventCreator = new BrineRiaGetStrategyEventCreator(getReportMap());
            }
            // With canReport false the map is still refreshed but nothing is sent; any exception
            // from building or sending is printed and swallowed.
            if (canReport) {
                Message message = brineRiaGetStrategyEventCreator.buildEvent(BrineRiaGetStrategyEventCreator.BUILD_DEFAULT);
                TrackingReporter.getInstance(AppContext.getContext()).report(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setBiz(int biz) {
        // Keeping biz in the field as well lets initHeader's later refreshes keep it instead of
        // reverting key 25 to 101.
        if (sszTalriZoReportMap != null && biz != Integer.MIN_VALUE) {
            this.biz = biz;
            sszTalriZoReportMap.putInteger(25, biz);
        }
    }

    public void setCanReport(boolean canReport) {
        this.canReport = canReport;
    }
}
