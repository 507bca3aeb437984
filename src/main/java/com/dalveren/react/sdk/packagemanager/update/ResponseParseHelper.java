/*
 * Turns a parsed update response into UpdateAppData with one common business, a flat list of
 * independent businesses and a list of dependent groups. Every entry passes through
 * transformToBusiness, which picks the bundle variant for the screen density and keeps the entry
 * only if checkBundleZipData accepts that variant. A list stays null when the response has no
 * entries for it, so callers must null-check rather than expect an empty list.
 */
package com.dalveren.react.sdk.packagemanager.update;

import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.dalveren.react.sdk.ReactSDK;

import java.util.ArrayList;
import java.util.List;

public class ResponseParseHelper {

    /**
     * A bundle is usable only with a URL and an MD5. A diff bundle also needs an etag, because
     * that value becomes the expected checksum of the rebuilt bundle. Example: a diff entry with a
     * URL and an MD5 but no etag is rejected.
     */
    private static boolean checkBundleZipData(boolean isDiff, ResponseData.BundleZip bundleZip) {
        if (bundleZip == null) {
            return false;
        }
        if (TextUtils.isEmpty(bundleZip.getUrl())) {
            return false;
        }
        if (isDiff && TextUtils.isEmpty(bundleZip.getEtag())) {
            return false;
        }
        if (TextUtils.isEmpty(bundleZip.getMd5())) {
            return false;
        }
        return true;
    }

    public static UpdateAppData transform(ResponseData responseBean) {
        if (responseBean == null) {
            return null;
        }
        // The common package is always given the name "common", whatever name the response
        // carries. It is the only entry flagged as common.
        UpdateAppData.Business commonBusiness =
                transformToBusiness("common", responseBean.getCommon());
        if (commonBusiness != null) {
            commonBusiness.setCommonBusiness(true);
        }
        List<UpdateAppData.Business> independentList = null;
        if (responseBean.getDefaultX() != null && responseBean.getDefaultX().size() > 0) {
            independentList = new ArrayList<>();
            for (ResponseData.Business business : responseBean.getDefaultX()) {
                UpdateAppData.Business business1 =
                        transformToBusiness(business.getName(), business);
                // transformToBusiness may return null; such entries are dropped.
                if (business1 != null) {
                    independentList.add(business1);
                }
            }
        }

        List<UpdateAppData.BusinessGroup> dependentList = null;
        if (responseBean.getModules() != null && responseBean.getModules().size() > 0) {
            dependentList = new ArrayList<>();
            for (ResponseData.ModulesBean item : responseBean.getModules()) {
                // If a module lists no businesses, group stays null and that null is still added
                // to dependentList, so there is one slot for each module.
                UpdateAppData.BusinessGroup group = null;
                if (item.getBusiness() != null && item.getBusiness().size() > 0) {
                    group = new UpdateAppData.BusinessGroup();
                    List<UpdateAppData.Business> dependencyList = new ArrayList<>();
                    for (ResponseData.Business business : item.getBusiness()) {
                        UpdateAppData.Business business1 =
                                transformToBusiness(business.getName(),
                                        business);
                        // A null entry is kept, so the installer leaves the whole group out.
                        dependencyList.add(business1);
                    }
                    group.setGroupName(item.getName());
                    group.setBusinesses(dependencyList);
                }
                dependentList.add(group);
            }
        }
        return new UpdateAppData(commonBusiness, independentList, dependentList);
    }

    public static UpdateAppData.Business transformToBusiness(String name,
            ResponseData.Business business) {
        if (TextUtils.isEmpty(name) || business == null) {
            return null;
        }
        int version = business.getVersion();
        boolean isDiff = business.isIs_diff();
        ResponseData.BundleZip bundleZip = null;
        // Density buckets follow the Android DPI constants. Up to 160 takes the base zip, up to
        // 240 the 1.5x zip, up to 320 the 2x zip, and anything higher the 3x zip. For example, a
        // 420 dpi screen gets bundle_zip_3x.
        int screenDensity = ReactSDK.INSTANCE.getContext()
                .getResources().getDisplayMetrics().densityDpi;
        if (screenDensity <= DisplayMetrics.DENSITY_MEDIUM) {
            bundleZip = business.getBundle_zip();
        } else if (screenDensity <= DisplayMetrics.DENSITY_HIGH) {
            bundleZip = business.getBundle_zip_1_5x();
        } else if (screenDensity <= DisplayMetrics.DENSITY_XHIGH) {
            bundleZip = business.getBundle_zip_2x();
        } else {
            bundleZip = business.getBundle_zip_3x();
        }
        boolean available = checkBundleZipData(isDiff, bundleZip);
        // For a diff entry the etag is stored as the MD5. DownloadHelper then compares it against
        // the bundle.zip rebuilt from the patch, not against the downloaded patch.
        return available ? UpdateAppData.Business.build().setName(name)
                .setVersion(version).setDownloadUrl(bundleZip.getUrl())
                .setDiff(isDiff)
                .setMd5(isDiff ? bundleZip.getEtag() : bundleZip.getMd5()) : null;
    }
}
