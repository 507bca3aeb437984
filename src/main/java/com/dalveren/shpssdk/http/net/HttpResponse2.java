/*
 * Holds one HTTP response: status code, headers, declared content length, charset and an unread
 * body stream. readBody drains the stream into a string once, caches it and closes the stream.
 */
package com.dalveren.shpssdk.http.net;

import com.dalveren.shpssdk.http.net.body.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class HttpResponse2 {

    private final String charset;

    private final int code;
    private final int contentLength;
    private final InputStream stream;
    private final Map<String, List<String>> headers;
    private String body;

    public HttpResponse2(int code, InputStream stream, Map<String, List<String>> headers, String charset, int contentLength) {
        this.code = code;
        this.stream = stream;
        this.headers = headers;
        this.charset = charset;
        this.contentLength = contentLength;
    }

    /**
     * Copies the stream byte by byte and decodes it with the stored charset. The finally block
     * closes the stream even if decoding fails; in that case the result is null.
     */
    public java.lang.String readBody() {
        if (body == null) {
            java.io.ByteArrayOutputStream stream2 = null;
            try {
                stream2 = new ByteArrayOutputStream();

                int token;
                while ((token = stream.read()) != -1) {
                    stream2.write(token);
                }

                body = new String(stream2.toByteArray(), charset);
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                closeStream();
            }
        }
        return body;
    }

    public void closeStream() {
        IoUtils.closeQuietly(stream);
    }

    public Map<java.lang.String, java.util.List<java.lang.String>> getHeaders() {
        return headers;
    }

    public int getCode() {
        return code;
    }

    public int getContentLength() {
        return contentLength;
    }

    /**
     * After readBody has run, this stream has already been closed.
     */
    public InputStream getStream() {
        return stream;
    }
}
