/*
 * Holds the parsed update plan and carries the download state of each package. Business is a
 * chainable value object whose name, version, URL, diff flag and checksum drive the download path
 * and verification in DownloadHelper. BusinessGroup collects businesses that must all install
 * together and tracks their outcome through oneSuccess and oneFail. The three top-level fields are
 * final, but the lists are returned exactly as stored, not copied.
 */
package com.dalveren.react.sdk.packagemanager.update;

import java.util.List;

public class UpdateAppData {

    /**
     * Null when the response had no usable common package.
     */
    private final Business common;
    private final List<Business> independentBusiness;
    /**
     * May contain null groups, one for each module that listed no businesses.
     */
    private final List<BusinessGroup> dependentBusiness;

    public UpdateAppData(Business common, List<Business> independentBusiness,
            List<BusinessGroup> dependentBusiness) {
        this.common = common;
        this.independentBusiness = independentBusiness;
        this.dependentBusiness = dependentBusiness;
    }

    public Business getCommon() {
        return common;
    }

    public List<BusinessGroup> getDependentBusiness() {
        return dependentBusiness;
    }

    public List<Business> getIndependentBusiness() {
        return independentBusiness;
    }

    /**
     * Setters return this so a Business can be built in one chain starting from build().
     * setGetFromSpecial and setOldVersion return void and cannot be chained.
     */
    public static class Business {

        private String name;
        private int version;
        private String downloadUrl;
        /**
         * For diff packages this holds the server etag, which is checked against the rebuilt
         * bundle rather than the patch file.
         */
        private String md5;
        /**
         * Set only on the "common" package by ResponseParseHelper.
         */
        private boolean isCommonBusiness;
        private boolean isDiff;
        /**
         * When true, a failure in DownloadHelper ends with an error callback instead of another
         * getSpecifiedBusiness request.
         */
        private boolean isGetFromSpecial;

        private int oldVersion;

        public static Business build() {
            return new Business();
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getMd5() {
            return md5;
        }

        public String getName() {
            return name;
        }

        public int getOldVersion() {
            return oldVersion;
        }

        public int getVersion() {
            return version;
        }

        public boolean isCommonBusiness() {
            return isCommonBusiness;
        }

        public boolean isDiff() {
            return isDiff;
        }

        public boolean isGetFromSpecial() {
            return isGetFromSpecial;
        }

        public Business setCommonBusiness(boolean commonBusiness) {
            isCommonBusiness = commonBusiness;
            return this;
        }

        public Business setDiff(boolean diff) {
            isDiff = diff;
            return this;
        }

        public Business setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public void setGetFromSpecial(boolean getFromSpecial) {
            isGetFromSpecial = getFromSpecial;
        }

        public Business setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Business setName(String name) {
            this.name = name;
            return this;
        }

        public void setOldVersion(int oldVersion) {
            this.oldVersion = oldVersion;
        }

        public Business setVersion(int version) {
            this.version = version;
            return this;
        }
    }

    public static class BusinessGroup {

        public static final int PROCESSING = 0;
        public static final int SUCCESS = 2;
        public static final int FAIL = 3;

        private String groupName;
        private List<Business> businesses;
        /**
         * Starts at 0, which equals PROCESSING, so a new group counts as in progress until
         * oneSuccess or oneFail changes it.
         */
        private int status;
        private int successCount;

        public BusinessGroup() {

        }

        /**
         * Counts finished members. The group becomes SUCCESS only when the count equals the member
         * list size, for example on the third call for a three-member group. With a null list the
         * count grows but the status never changes.
         */
        public void oneSuccess() {
            successCount++;
            if (businesses != null && successCount == businesses.size()) {
                status = SUCCESS;
            }
        }

        /**
         * Leaves groupName null and the status at PROCESSING.
         */
        public BusinessGroup(List<Business> businesses) {
            this.businesses = businesses;
        }

        public List<Business> getBusinesses() {
            return businesses;
        }

        public String getGroupName() {
            return groupName;
        }

        public boolean isFail() {
            return status == FAIL;
        }

        public boolean isSuccess() {
            return status == SUCCESS;
        }

        /**
         * A single failure marks the whole group FAIL and does not touch successCount.
         */
        public void oneFail() {
            this.status = FAIL;
        }

        public void setBusinesses(List<Business> businesses) {
            this.businesses = businesses;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }
}
