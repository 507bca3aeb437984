/*
 * Gson model of the update server's manifest response, made of an optional common bundle, a list
 * read from the JSON key "default", and module groups that each hold their own list of businesses.
 * Each Business carries a name, a version, an is_diff flag and four BundleZip entries, each
 * holding a url, md5 and etag. PmInstaller calls hasUpdate to decide whether to download anything
 * and passes the whole object to ResponseParseHelper to build UpdateAppData.
 */
package com.dalveren.react.sdk.packagemanager.update;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class ResponseData {

    private Business common;

    /**
     * "default" is a Java keyword, so the field has another name and is mapped back to the JSON
     * key through the annotation.
     */
    @SerializedName("default")
    private List<Business> defaultX;

    private List<ModulesBean> modules;

    /**
     * An update exists when any one part is present. A null common with an empty default list and
     * an empty module list gives false; a single module in the list gives true even if it holds no
     * businesses.
     */
    public boolean hasUpdate(){
        if(common != null){
            return true;
        }

        if(defaultX != null && defaultX.size() > 0){
            return true;
        }

        if(modules != null && modules.size() > 0){
            return true;
        }
        return false;
    }

    public Business getCommon() {
        return common;
    }

    public List<Business> getDefaultX() {
        return defaultX;
    }

    public List<ModulesBean> getModules() {
        return modules;
    }

    public void setCommon(Business common) {
        this.common = common;
    }

    public void setDefaultX(List<Business> defaultX) {
        this.defaultX = defaultX;
    }

    public void setModules(List<ModulesBean> modules) {
        this.modules = modules;
    }

    /**
     * A named, numbered group that holds its own list of businesses, separate from the common
     * bundle and the default list.
     */
    public static class ModulesBean {
        private List<Business> business;
        private int id;
        private String name;

        public List<Business> getBusiness() {
            return business;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setBusiness(List<Business> business) {
            this.business = business;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Without annotations, Gson matches these fields to JSON keys with the same snake_case names,
     * so renaming a field changes which key it reads.
     */
    public static class Business {
        private BundleZip bundle_zip;

        private BundleZip bundle_zip_1_5x;

        private BundleZip bundle_zip_2x;

        private BundleZip bundle_zip_3x;

        private boolean is_diff;
        private String name;
        private int version;

        public BundleZip getBundle_zip() {
            return bundle_zip;
        }

        public BundleZip getBundle_zip_1_5x() {
            return bundle_zip_1_5x;
        }

        public BundleZip getBundle_zip_2x() {
            return bundle_zip_2x;
        }

        public BundleZip getBundle_zip_3x() {
            return bundle_zip_3x;
        }

        public String getName() {
            return name;
        }

        public int getVersion() {
            return version;
        }

        public boolean isIs_diff() {
            return is_diff;
        }

        public void setIs_diff(boolean is_diff) {
            this.is_diff = is_diff;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    /**
     * Download details for one zip as given by the server; none of the three values is checked in
     * this class.
     */
    public static class BundleZip {
        private String etag;
        private String md5;
        private String url;

        public String getEtag() {
            return etag;
        }

        public String getMd5() {
            return md5;
        }

        public String getUrl() {
            return url;
        }

        public void setEtag(String etag) {
            this.etag = etag;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
