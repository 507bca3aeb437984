/*
 * Holds the endpoint configuration that Gson fills from JSON, nested as EndpointConfig, then Data,
 * then APIDomain, then a list of Domain entries. @SerializedName maps the snake_case JSON keys
 * onto the camelCase fields. @Keep keeps these classes and fields from being stripped or renamed,
 * so reflection-based mapping still finds them. Callers check hasAPIDomain before indexing domains
 * through getDomain.
 */
package com.dalveren.sz.endpoint.endpointservice.modelV2;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class EndpointConfig implements Serializable {

    public static final String KEY = "endpoint";
    public int status;
    // abtest
    @SerializedName("ab_test")
    public String abTest;
    // 域名集合
    public Data data;

    // 当前是否有可用的apiDomain
    public boolean hasAPIDomain() {
        // Returns false when any link in the chain is null or the list is empty, so a true result
        // lets callers reach data.apiDomain.list without their own null checks.
        return data != null && data.apiDomain != null
                && data.apiDomain.list != null && !data.apiDomain.list.isEmpty();
    }

    @Keep
    public static class Data implements Serializable {

        @SerializedName("api_domain")
        public APIDomain apiDomain;

        @Override
        public String toString() {
            return "Data{" +
                    "apiDomain=" + apiDomain +
                    '}';
        }

    }

    /**
     * API请求域名
     */
    @Keep
    public static class APIDomain implements Serializable {

        /**
         * A primitive int, so it stays 0 when the JSON has no single_retry_cnt key.
         */
        @SerializedName("single_retry_cnt")
        public int singleRetryCnt;

        //接口域名
        public List<Domain> list;

        public Domain getDomain(int position) {
            // Only the upper bound is tested, so position must be non-negative. With two entries,
            // position 1 returns the second entry and position 2 returns null.
            if (list != null && list.size() > position) {
                return list.get(position);
            }
            return null;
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
    public static class Domain implements Serializable {

        public String domain;

        // 请求时使用的HttpHeader（域名）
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
