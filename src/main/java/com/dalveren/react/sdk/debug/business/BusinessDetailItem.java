package com.dalveren.react.sdk.debug.business;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the bundle archive references for one business entry; each field is bound to the
 * snake_case JSON key named in its SerializedName annotation rather than to the field name.
 */
public class BusinessDetailItem {

    /**
     * Key "bundle_zip"; the 2x, 3x and all variants below follow the same naming with a suffix.
     */
    @SerializedName("bundle_zip")
    private String bundleZip;

    @SerializedName("bundle_zip_2x")
    private String bundleZip2x;

    @SerializedName("bundle_zip_3x")
    private String bundleZip3x;

    @SerializedName("bundle_zip_all")
    private String bundleZipAll;

    public String getBundleZip() {
        return bundleZip;
    }

    public String getBundleZip2x() {
        return bundleZip2x;
    }

    public String getBundleZip3x() {
        return bundleZip3x;
    }

    public String getBundleZipAll() {
        return bundleZipAll;
    }

    public void setBundleZip(String bundleZip) {
        this.bundleZip = bundleZip;
    }

    public void setBundleZip2x(String bundleZip2x) {
        this.bundleZip2x = bundleZip2x;
    }

    public void setBundleZip3x(String bundleZip3x) {
        this.bundleZip3x = bundleZip3x;
    }

    public void setBundleZipAll(String bundleZipAll) {
        this.bundleZipAll = bundleZipAll;
    }
}
