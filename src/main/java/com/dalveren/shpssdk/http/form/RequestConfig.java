/*
 * Describes one HTTP request: its method, path, port, base URL, optional proxy, body and form
 * fields. RequestConfigBuilder gathers these through null-checked setters. Its build method
 * derives a body from the params when none was set, then passes itself to the private constructor,
 * which copies each value through the builder's static getters. After construction only baseUrl
 * and the enabled flag can change. The fields MultiMap is built from the builder's MultiMapBuilder
 * at that moment.
 */
package com.dalveren.shpssdk.http.form;

import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.net.ssl.BaseHttpCall.HttpMethod;
import com.dalveren.shpssdk.http.net.body.FormUrlEncodedBody;
import com.dalveren.shpssdk.http.net.body.MultipartBody2;
import com.dalveren.shpssdk.http.net.body.PartWriter;
import com.dalveren.shpssdk.model.RuntimeConfig;

public final class RequestConfig {

    /**
     * Null when setParams was never called on the builder.
     */
    private final ParamsBuilder params;

    private final String path;

    private final int port;

    private final HttpMethod method;

    /**
     * Either set with setBody or derived from params in RequestConfigBuilder.build, and null only
     * when neither was given.
     */
    private final PartWriter body;

    private final String proxyHost;

    private final int proxyPort;

    private String baseUrl;

    /**
     * No builder setter exists for this, so it starts false until setEnabled is called.
     */
    private boolean enabled;

    private MultiMap fields;

    private RequestConfig(RequestConfigBuilder requestConfigBuilder) {
        this.method = RequestConfigBuilder.getMethod(requestConfigBuilder);
        this.params = RequestConfigBuilder.getParams(requestConfigBuilder);
        this.body = RequestConfigBuilder.getBody(requestConfigBuilder);
        this.path = RequestConfigBuilder.getPath(requestConfigBuilder);
        this.baseUrl = RequestConfigBuilder.getBaseUrl(requestConfigBuilder);
        this.port = RequestConfigBuilder.getPort(requestConfigBuilder);
        this.proxyHost = RequestConfigBuilder.getProxyHost(requestConfigBuilder);
        this.proxyPort = RequestConfigBuilder.getProxyPort(requestConfigBuilder);

        // After setFields(null) the fields stay null; otherwise the MultiMap shares the builder's
        // map.
        if (RequestConfigBuilder.getFields(requestConfigBuilder) != null) {
            this.fields = RequestConfigBuilder.getFields(requestConfigBuilder).build();
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getPath() {
        return this.path;
    }

    public PartWriter getBody() {
        return this.body;
    }

    public HttpMethod getMethod() {
        return this.method;
    }

    public int getPort() {
        return this.port;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public MultiMap getFields() {
        return this.fields;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public int getProxyPort() {
        return proxyPort;
    }

    public ParamsBuilder getParams() {
        return params;
    }

    /** The body's charset, which the response is read in too. */
    public String getHeaderValue() {
        // With no body (neither setBody nor params given) this falls back to UTF-8.
        return body != null ? body.charset : "UTF-8";
    }

    /**
     * Read from RuntimeConfig on every call, not fixed at build time.
     */
    public int getTimeout() {
        return (int) RuntimeConfig.getTimeoutMillis();
    }

    public void setEnabled(boolean b) {
        this.enabled = b;
    }

    /**
     * Lets the base URL be replaced after build, while the other request settings are final.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static final class RequestConfigBuilder {

        private ParamsBuilder params;

        private String path;

        private int port;

        private HttpMethod method;

        private PartWriter body;

        private String proxyHost;

        private int proxyPort;

        private String baseUrl;

        private MultiMap.MultiMapBuilder fields;

        /**
         * The defaults are HttpMethod.DEFAULT, a path produced by StringCodec.decodeXor, port
         * 13000 and an empty field builder. Params, body, base URL and proxy host stay null, and
         * proxyPort is 0.
         */
        public RequestConfigBuilder() {
            this.method = HttpMethod.DEFAULT;
            this.path = StringCodec.decodeXor("2221305A4D", "wuvwuwvvv");
            this.port = 13000;
            this.fields = new MultiMap.MultiMapBuilder();
        }

        public RequestConfigBuilder setMethod(HttpMethod method) {
            if (method == null) {
                throw new NullPointerException(StringCodec.decodeXor("1A13021D18135516171956181A035717105619031A19", "wvvuwwuuv"));
            }

            this.method = method;
            return this;
        }

        public RequestConfigBuilder setParams(final ParamsBuilder params) {
            if (params == null) {
                throw new NullPointerException(StringCodec.decodeXor("061407171B0655161718551B1902551710561800191A", "vuuvvuuuv"));
            }

            this.params = params;
            return this;
        }

        public RequestConfigBuilder setBody(PartWriter body) {
            if (body == null) {
                throw new NullPointerException(StringCodec.decodeXor("151818021019035616171956181A035714105619031A19", "vwvvuwwvu"));
            }

            this.body = body;
            return this;
        }

        public RequestConfigBuilder setPath(String path) {
            if (path == null) {
                throw new NullPointerException(StringCodec.decodeXor("101B161813135614141B551B1803561412551B00191B", "uuuwwvvwu"));
            }

            this.path = path;
            return this;
        }

        /**
         * Only the host is null-checked; the port is stored as given.
         */
        public RequestConfigBuilder setProxy(final String host, final int port) {
            if (host == null) {
                throw new NullPointerException(StringCodec.decodeXor("1F1904015614161B57191903551412571B021B1A", "wvwuvwwuw"));
            }

            this.proxyHost = host;
            this.proxyPort = port;

            return this;
        }

        /**
         * The derived body is stored in the builder, so a second build reuses it even if params
         * changed in between. With neither a body nor params, the body stays null.
         */
        public RequestConfig build() {
            // Without an explicit body, one is built from the params: multipart when files were added.
            if (null == this.body && null != this.params) {
                // getFileParams is non-null after any addFile call, even one whose file did not
                // exist, and that alone selects multipart. For example, params holding only
                // add(x,1) give a FormUrlEncodedBody.
                if (this.params.getFileParams() != null) {
                    this.body = new MultipartBody2(this.params, this.path);
                } else {
                    this.body = new FormUrlEncodedBody(this.params, this.path);
                }
            }

            return new RequestConfig(this);
        }

        /**
         * A port of zero or less falls back to 13000, the constructor's default. For example,
         * setPort(0) or setPort(-1) gives 13000, while setPort(8080) keeps 8080.
         */
        public RequestConfigBuilder setPort(final int port) {
            this.port = port;

            if (port <= 0) {
                this.port = 13000;
            }

            return this;
        }

        public RequestConfigBuilder setBaseUrl(final String baseUrl) {
            if (baseUrl == null) {
                throw new NullPointerException(StringCodec.decodeXor("1822041B57151419571B1802571513551902191B", "uwvwwvuww"));
            }

            this.baseUrl = baseUrl;

            return this;
        }

        /**
         * Accepts null, unlike the other setters, and the built RequestConfig then has no fields.
         */
        public RequestConfigBuilder setFields(MultiMap.MultiMapBuilder fieldBuilder) {
            this.fields =  fieldBuilder;
            return this;
        }

        /**
         * These static accessors let RequestConfig's private constructor read the builder's
         * private state.
         */
        public static ParamsBuilder getParams(RequestConfigBuilder requestConfigBuilder) {
            return requestConfigBuilder.params;
        }

        public static String getPath(RequestConfigBuilder requestConfigBuilder) {
            return requestConfigBuilder.path;
        }

        public static int getPort(RequestConfigBuilder requestConfigBuilder) {
            return requestConfigBuilder.port;
        }

        public static HttpMethod getMethod(RequestConfigBuilder requestConfigBuilder) {
            return requestConfigBuilder.method;
        }

        public static PartWriter getBody(RequestConfigBuilder requestConfigBuilder) {
            return requestConfigBuilder.body;
        }

        public static String getProxyHost(RequestConfigBuilder requestConfigBuilder) {
            return requestConfigBuilder.proxyHost;
        }

        public static int getProxyPort(RequestConfigBuilder requestConfigBuilder) {
            return requestConfigBuilder.proxyPort;
        }

        public static String getBaseUrl(RequestConfigBuilder requestConfigBuilder) {
            return requestConfigBuilder.baseUrl;
        }

        public static MultiMap.MultiMapBuilder getFields(RequestConfigBuilder requestConfigBuilder) {
            return requestConfigBuilder.fields;
        }
    }
}
