/*
 * Maps a Gson-parsed upload endpoint configuration: a status, an A/B test tag, and a data block.
 * The data block's API domain section holds a retry count and an ordered list of domains, each
 * paired with a header host value. Callers can test hasAPIDomain before indexing. getDomain
 * returns null rather than throwing when the index runs past the end.
 */
package com.dalveren.mms.mmsgenericuploader.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class UploadCloudConfig implements Serializable {
    public static final String KEY = "upload";

    public int status;
    @SerializedName("ab_test")
    public String abTest;
    public Data data;

    /**
     * True only when data, apiDomain and list are all non-null and the list has at least one
     * entry. A true result therefore means getDomain(0) reads from the list instead of falling
     * back to null.
     */
    public boolean hasAPIDomain(){
        return data != null
                && data.apiDomain != null
                && data.apiDomain.list != null
                && !data.apiDomain.list.isEmpty();
    }

    @Keep
    public static class Data implements Serializable{
        @SerializedName("api_domain")
        public APIDomain apiDomain;

        @Override
        public String toString() {
            return "Data{" +
                    "apiDomain=" + apiDomain +
                    '}';
        }
    }

    @Keep
    public static class APIDomain implements Serializable{
        @SerializedName("single_retry_cnt")
        public int singleRetryCnt;
        public List<Domain> list;

        /**
         * The index must be non-negative. A null list, or an index at or beyond the size, yields
         * null. For example, with two domains, index 1 returns the second and index 2 returns
         * null.
         */
        public Domain getDomain(int index) {
            Domain domain = null;
            if (list != null && list.size() > index) {
                domain = list.get(index);
            }
            return domain;
        }

        @Override
        public String toString() {
            return "APIDomain{" +
                    "singleRetryCnt=" + singleRetryCnt +
                    ", list=" + list +
                    '}';
        }
    }

    @Keep
    public static class Domain implements Serializable{
        public String domain;
        @SerializedName("header_host")
        public String headerHost;

        @Override
        public String toString() {
            return "Domain{" +
                    "domain='" + domain + '\'' +
                    ", headerHost='" + headerHost + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "EndpointConfig{" +
                "status=" + status +
                ", abTest='" + abTest + '\'' +
                ", data=" + data +
                '}';
    }
}
