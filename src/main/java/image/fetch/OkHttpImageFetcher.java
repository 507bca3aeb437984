/*
 * Fetches images over OkHttp for the Fresco pipeline and adds per-request headers when the request
 * is a HeaderImageRequest. fetch records the submit time and turns the header map into an OkHttp
 * Headers set. It then builds a GET request that asks for no cache storage and passes it to the
 * base class's fetchWithRequest, which runs the call and reports through the callback.
 */
package image.fetch;

import android.net.Uri;
import android.os.SystemClock;

import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;

import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpImageFetcher extends OkHttpNetworkFetcher {
    public final OkHttpClient client;
    public final Executor executor;

    public OkHttpImageFetcher(OkHttpClient client) {
        super(client);
        this.client = client;
        this.executor = client.dispatcher()
                              .executorService();
    }

    @Override
    public void fetch(OkHttpNetworkFetchState fetchState, NetworkFetcher.Callback callback) {
        fetchState.submitTime = SystemClock.elapsedRealtime();
        Uri uri = fetchState.getUri();

        Map<String, String> headerMap = null;
        // Plain image requests carry no headers, so they skip this step.
        if (fetchState.getContext().getImageRequest() instanceof HeaderImageRequest) {
            ReadableMap readableMap = ((HeaderImageRequest) fetchState.getContext().getImageRequest()).getHeaders();
            headerMap = toHeaderMap(readableMap);
        }
        // Covers both a plain request and a header request whose headers are null, so Headers.of
        // always gets a map.
        if (null == headerMap) {
            headerMap = Collections.emptyMap();
        }

        // noStore asks OkHttp not to write this response to its HTTP cache.
        Request okRequest = new Request.Builder().cacheControl(new CacheControl.Builder().noStore()
                                                                                         .build())
                                                 .url(uri.toString())
                                                 .headers(Headers.of(headerMap))
                                                 .get()
                                                 .build();
        fetchWithRequest(fetchState, callback, okRequest);
    }

    /**
     * Copies every key of the bridge map with its value read as a string, and returns null for a
     * null map. HashMap keeps no order, so the header order in the request does not follow the
     * map.
     */
    public final Map<String, String> toHeaderMap(ReadableMap headers) {
        if (null == headers) {
            return null;
        }
        ReadableMapKeySetIterator iterator = headers.keySetIterator();
        Map<String, String> headerMap = new HashMap<>();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            headerMap.put(key, headers.getString(key));
        }
        return headerMap;
    }

}
