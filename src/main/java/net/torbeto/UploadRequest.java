/*
 * Carries the parameters of one upload: target url, raw bytes, file name, headers, form fields and
 * a timeout value.
 */
package net.torbeto;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;

/**
 * 请求参数
 *
 */
public class UploadRequest {
    public byte[] data;
    // 请求地址
    public String url;
    /**
     * UploadRequestBody.writeTo overwrites this with the running count of bytes written and
     * finally with the total length, so during an upload it tracks progress rather than a
     * duration.
     */
    public long timeout;
    /**
     * Headers use a HashMap and keep no order, while formFields uses a LinkedHashMap and keeps
     * insertion order.
     */
    public Map<String, String> headers = new HashMap<>();
    public Map<String, String> formFields = new LinkedHashMap<>();
    /**
     * Null by default, and this class has no setter that assigns it.
     */
    public FormBody formBody = null;
    //文件名称
    public String fileName;

    public FormBody getFormBody() {
        return formBody;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getFileName() {
        return fileName;
    }

    public long getTimeout() {
        return timeout;
    }

    public byte[] getData() {
        return data;
    }

    public String getUrl() {
        return url;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
