/*
 * Runs one plain-HTTP request over an HttpURLConnection. configure must be called first, because
 * it stores the connection that every later call uses. writeBody then opens the request stream,
 * keeps it in the inherited outputStream field and attaches it to the request's PartWriter.
 * finishWrite closes that stream. readResponse or readResponseAsync then turns the status, headers
 * and content length into an HttpResponse2.
 */
package com.dalveren.shpssdk.net.ssl;

import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.client.ClientConfig;
import com.dalveren.shpssdk.http.form.RequestConfig;
import com.dalveren.shpssdk.http.net.HttpResponse2;
import com.dalveren.shpssdk.http.net.body.IoUtils;
import com.dalveren.shpssdk.http.net.body.PartWriter;
import com.dalveren.shpssdk.http.net.progress.ProgressListener;
import com.dalveren.shpssdk.http.net.progress.TaskCallback;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class HttpConnection extends BaseHttpCall
{
    /**
     * Stays null until configure runs; only disconnect checks for null, so the other methods need
     * configure to have run first.
     */
    private HttpURLConnection connection;
    /**
     * Null when the two-argument constructor is used; writeBody passes it on to the PartWriter
     * unchanged.
     */
    private ProgressListener progressListener;

    public HttpConnection(ClientConfig clientConfig, RequestConfig requestConfig)
    {
        super(clientConfig, requestConfig);
    }

    public HttpConnection(ClientConfig clientConfig, RequestConfig requestConfig, ProgressListener progressListener)
    {
        super(clientConfig, requestConfig);
        this.progressListener = progressListener;
    }

    @Override
    public void onClose()
    {
    }

    @Override
    public void onPrepare()
    {
    }

    @Override
    public void disconnect()
    {
        // Reads the field once so that the null check and the disconnect call act on the same
        // reference.
        HttpURLConnection httpURLConnection = this.connection;
        if (httpURLConnection != null)
        {
            httpURLConnection.disconnect();
        }
    }

    @Override
    public void configure(URLConnection urlConnection, String method) throws ProtocolException
    {
        // Throws ClassCastException if the URL did not open an HTTP connection.
        connection = (HttpURLConnection) urlConnection;
        connection.setRequestMethod(method);
        connection.setUseCaches(true);
        // One request timeout, in milliseconds, bounds both connecting and each read.
        connection.setConnectTimeout(requestConfig.getTimeout());
        connection.setReadTimeout(requestConfig.getTimeout());

        // stream the body in 1024-byte chunks
        connection.setChunkedStreamingMode(1024);

        // Fixed request headers go on before the connection opens, since properties cannot be set
        // once it is connected.
        connection.setRequestProperty(StringCodec.decodeXor("3416141207025839161B1202161013", "uuwwwvuuw"), StringCodec.decodeXor("0F1F5A3438", "uwwwvuwvv"));
        // The request's header value is sent here and is also passed to every HttpResponse2 built
        // below.
        connection.setRequestProperty(StringCodec.decodeXor("361F1607051001", "uwwuvuuwv"), requestConfig.getHeaderValue());
        connection.setRequestProperty(StringCodec.decodeXor("361819191214031F191B", "uwwwwwwvv"), StringCodec.decodeXor("3D1310075A34191E0313", "vvuwwuuwu"));
    }

    @Override
    public HttpResponse2 readResponse() throws IOException
    {
        // If the headers cannot be read, the error is printed and the response is built with null
        // headers; getResponseCode can still throw IOException to the caller.
        Map<String, List<String>> headerFields = null;
        try
        {
            headerFields = connection.getHeaderFields();
        }
        catch (Throwable th)
        {
            th.printStackTrace();
        }

        // HttpURLConnection reports a content length of -1 when the length is unknown, and that -1
        // is passed through as is.
        HttpResponse2 response = new HttpResponse2(connection.getResponseCode(), requestTag, headerFields,
            requestConfig.getHeaderValue(), connection.getContentLength());

        return response;
    }

    @Override
    public void writeBody() throws IOException
    {
        // Must come before getOutputStream, which also opens the connection, so every header has
        // to be set before that call.
        connection.setDoOutput(true);
        connection.setRequestProperty(StringCodec.decodeXor("34181B03121B035A210E0710", "wwuwwuwwu"), toHeaderValue(requestConfig.getBody()));

        outputStream = new DataOutputStream(connection.getOutputStream());
        PartWriter partWriter = requestConfig.getBody();
        // With no body, the stream is still opened but nothing is bound to write into it.
        if (partWriter != null)
        {
            partWriter.setOutput(outputStream);
            partWriter.setProgressListener(progressListener);
        }
    }

    @Override
    public void finishWrite()
    {
        // Closes the stream that writeBody opened; requestTag identifies the request to the
        // helper.
        IoUtils.closeQuietly(outputStream, requestTag);
    }

    /**
     * Builds the same response as readResponse but hands it to the callback on the calling thread;
     * the callback is not called if getResponseCode throws.
     */
    @Override
    public void readResponseAsync(TaskCallback taskCallback) throws IOException
    {
        Map<String, List<String>> headerFields = null;
        try
        {
            headerFields = connection.getHeaderFields();
        }
        catch (Throwable th)
        {
            th.printStackTrace();
        }

        HttpResponse2 response = new HttpResponse2(connection.getResponseCode(), requestTag, headerFields,
            requestConfig.getHeaderValue(), connection.getContentLength());

        taskCallback.onSuccess(response);
    }

    @Override
    public void writeBodyAsync() throws IOException
    {
        // No separate async path: the body stream is set up synchronously, exactly as writeBody
        // does.
        writeBody();
    }

    @Override
    public void flush()
    {
    }
}
