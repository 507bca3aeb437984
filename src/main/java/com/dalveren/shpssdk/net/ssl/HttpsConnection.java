/*
 * Runs one HTTPS request over an HttpsURLConnection, with the same call order as the plain-HTTP
 * variant: configure first, then writeBody, finishWrite and readResponse or readResponseAsync.
 * configure also installs the SSL socket factory taken from ClientConfig and, when the request
 * enables it, a hostname verifier. Unlike the plain variant, it leaves chunked streaming mode
 * unset. All methods share the connection, the inherited outputStream and the requestTag.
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
import java.net.ProtocolException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HttpsConnection extends BaseHttpCall
{
    /**
     * Set by configure; disconnect is the only method that tolerates it being null.
     */
    private HttpsURLConnection connection;
    private ProgressListener progressListener;

    public HttpsConnection(ClientConfig clientConfig, RequestConfig requestConfig)
    {
        super(clientConfig, requestConfig);
    }

    public HttpsConnection(ClientConfig clientConfig, RequestConfig requestConfig, ProgressListener progressListener)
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
        // Reads the field once so that the null check and the disconnect call see the same
        // reference.
        HttpsURLConnection httpsURLConnection = this.connection;
        if (httpsURLConnection != null)
        {
            httpsURLConnection.disconnect();
        }
    }

    @Override
    public void configure(URLConnection urlConnection, String method) throws ProtocolException
    {
        // Throws ClassCastException for a non-HTTPS connection, so the URL scheme decides which
        // connection class can be used.
        connection = (HttpsURLConnection)urlConnection;
        // The socket factory must be set before the connection opens, because it creates the TLS
        // socket used for the handshake.
        connection.setSSLSocketFactory(clientConfig.getSslSocketFactory());
        connection.setRequestMethod(method);
        connection.setUseCaches(true);
        // The same millisecond timeout applies to connecting and to reading.
        connection.setConnectTimeout(requestConfig.getTimeout());
        connection.setReadTimeout(requestConfig.getTimeout());

        connection.setRequestProperty(StringCodec.decodeXor("3616151307025B3916191203171013", "wuvvwvvuw"), StringCodec.decodeXor("0D1D5A3439", "wuwwwwvvu"));
        // The request's header value is sent on the wire and is also stored in every HttpResponse2
        // built from this connection.
        connection.setRequestProperty(StringCodec.decodeXor("361E1705061201", "uvvwuwuwu"), requestConfig.getHeaderValue());
        connection.setRequestProperty(StringCodec.decodeXor("3518191B1314011E1918", "vwwuvwuwv"), StringCodec.decodeXor("3C10120558341A1F0112", "wuwuuuvvw"));

        // verify hostnames through the platform's default verifier when the request asks for it
        if (requestConfig.isEnabled())
        {
            // The lambda looks up the default verifier at check time, so a default changed after
            // configure still applies; when isEnabled is false, the connection keeps whichever
            // verifier it already had.
            connection.setHostnameVerifier((hostname, session) -> verifyWithDefaultVerifier(hostname, session));
        }
    }

    @Override
    public HttpResponse2 readResponse() throws IOException
    {
        // A failure to read the headers is printed and leaves them null, so a response can still
        // be built from the status code.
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

        return response;
    }

    @Override
    public void writeBody() throws IOException
    {
        // setDoOutput and the body header must come before getOutputStream, which opens the
        // connection and fixes the request headers.
        connection.setDoOutput(true);
        connection.setRequestProperty(StringCodec.decodeXor("341A1B02121B0258230E0510", "wuuvwuvuw"), toHeaderValue(requestConfig.getBody()));

        outputStream = new DataOutputStream(connection.getOutputStream());
        // A null body leaves the stream open with no writer attached.
        PartWriter partWriter = requestConfig.getBody();
        if (partWriter != null)
        {
            partWriter.setOutput(outputStream);
            partWriter.setProgressListener(progressListener);
        }
    }

    @Override
    public void finishWrite()
    {
        // Closes the stream opened in writeBody, passing requestTag along to the helper.
        IoUtils.closeQuietly(outputStream, requestTag);
    }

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
        // Delegates synchronously to writeBody.
        writeBody();
    }

    @Override
    public void flush()
    {
    }


    /**
     * Fetches the platform default verifier on every call rather than caching it.
     */
    private static boolean verifyWithDefaultVerifier(String hostname, SSLSession session)
    {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
