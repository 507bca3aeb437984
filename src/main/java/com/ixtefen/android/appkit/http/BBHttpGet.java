/*
 * Fetches a URL with one blocking HTTP GET on a new DefaultHttpClient and returns the whole
 * response body as a string. The body is read in 1024-byte chunks into memory and then passed to
 * BBConvertHelper.utf8ToString.
 */
package com.ixtefen.android.appkit.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class BBHttpGet {
    
    public static String get(String url) throws URISyntaxException, IOException {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpGet request = new HttpGet();
        request.setURI(new URI(url));
        HttpResponse response = httpClient.execute(request);
        HttpEntity entity = response.getEntity();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // A response without an entity leaves the buffer empty, so an empty byte array is
        // converted.
        if (null != entity) {
            InputStream inputStream = entity.getContent();
            int count = 0;
            byte[] tmp = new byte[1024];
            while ((count = inputStream.read(tmp)) != -1) {
                buffer.write(tmp, 0, count);
            }
        }
        return BBConvertHelper.utf8ToString(buffer.toByteArray());
    }  
}
