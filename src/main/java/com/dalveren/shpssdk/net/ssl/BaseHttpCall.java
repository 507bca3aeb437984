package com.dalveren.shpssdk.net.ssl;

import com.dalveren.shpssdk.client.ClientConfig;
import com.dalveren.shpssdk.http.form.MultiMap;
import com.dalveren.shpssdk.http.form.RequestConfig;
import com.dalveren.shpssdk.http.net.HttpResponse2;
import com.dalveren.shpssdk.http.net.body.FormUrlEncodedBody;
import com.dalveren.shpssdk.http.net.body.MultipartBody2;
import com.dalveren.shpssdk.http.net.body.PartWriter;
import com.dalveren.shpssdk.http.net.progress.TaskCallback;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * One request's life on a URL connection: open, configure, write the body, read the response, close.
 * The HTTP and HTTPS subclasses fill in each step.
 */
public abstract class BaseHttpCall {

    public enum HttpMethod { DEFAULT, GET, POST, PUT, DELETE }

    protected final ClientConfig clientConfig;
    protected final RequestConfig requestConfig;
    /** The response body's stream, set once the response has arrived. */
    protected InputStream requestTag;
    protected DataOutputStream outputStream;

    public BaseHttpCall(ClientConfig clientConfig, RequestConfig requestConfig) {
        this.clientConfig = clientConfig;
        this.requestConfig = requestConfig;
    }

    public abstract void onClose();

    public abstract void onPrepare();

    public abstract void disconnect();

    public abstract void configure(URLConnection connection, String method) throws ProtocolException;

    public abstract HttpResponse2 readResponse() throws IOException;

    public abstract void writeBody() throws IOException;

    public abstract void finishWrite();

    public abstract void readResponseAsync(TaskCallback callback) throws IOException;

    public abstract void writeBodyAsync() throws IOException;

    public abstract void flush();

    /** Runs the request on the calling thread and hands the response to the callback. */
    public void process(TaskCallback callback) {
        try {
            URLConnection connection = open();
            if (hasBody()) {
                writeBodyAsync();
                send();
            }
            receive(connection);
            if (callback != null) {
                readResponseAsync(callback);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
        } finally {
            finishWrite();
            onClose();
        }
    }

    /** Runs the request on the calling thread; the caller reads and closes the response. */
    public HttpResponse2 execute() throws IOException {
        URLConnection connection = open();
        if (hasBody()) {
            writeBody();
            send();
        }
        receive(connection);
        onClose();
        return readResponse();
    }

    protected String toHeaderValue(PartWriter body) {
        if (body instanceof MultipartBody2) {
            return "multipart/form-data; boundary=" + PartWriter.BOUNDARY;
        }
        if (body instanceof FormUrlEncodedBody) {
            return "application/x-www-form-urlencoded; charset=" + body.charset;
        }
        return "text/plain; charset=" + (body == null ? requestConfig.getHeaderValue() : body.charset);
    }

    private boolean hasBody() {
        return requestConfig.getMethod() != HttpMethod.GET && requestConfig.getBody() != null;
    }

    private URLConnection open() throws IOException {
        onPrepare();
        URL url = new URL(withFields(requestConfig.getBaseUrl(), requestConfig.getFields()));
        Proxy proxy = clientConfig.getProxy();
        URLConnection connection = proxy == null ? url.openConnection() : url.openConnection(proxy);
        HttpMethod method = requestConfig.getMethod();
        configure(connection, method == HttpMethod.DEFAULT ? HttpMethod.POST.name() : method.name());
        return connection;
    }

    private void send() throws IOException {
        PartWriter partWriter = requestConfig.getBody();
        partWriter.writeTo(partWriter.progressListener);
        flush();
        if (outputStream != null) {
            outputStream.flush();
        }
    }

    private void receive(URLConnection connection) throws IOException {
        HttpURLConnection http = (HttpURLConnection) connection;
        requestTag = http.getResponseCode() >= 400 ? http.getErrorStream() : http.getInputStream();
    }

    /** The request's fields go on the query string, each name once per value. */
    private static String withFields(String url, MultiMap fields) {
        if (fields == null || fields.getMap() == null || fields.getMap().isEmpty()) {
            return url;
        }
        StringBuilder query = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        try {
            for (Map.Entry<String, List<String>> entry : fields.getMap().entrySet()) {
                for (String value : entry.getValue()) {
                    query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(value == null ? "" : value, "UTF-8")).append('&');
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        query.setLength(query.length() - 1);
        return query.toString();
    }
}
