/*
 * Extends the Fresco image request so that a map of request headers from the React bridge travels
 * with it. OkHttpImageFetcher reads these headers back when it builds the network call.
 */
package image.fetch;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.react.bridge.ReadableMap;

public class HeaderImageRequest extends ImageRequest {
    /**
     * May be null, in which case the fetcher sends no extra headers.
     */
    public final ReadableMap headers;

    public HeaderImageRequest(ImageRequestBuilder imageRequestBuilder, ReadableMap headers) {
        super(imageRequestBuilder);
        this.headers = headers;
    }

    public static HeaderImageRequest create(ImageRequestBuilder imageRequestBuilder, ReadableMap headers) {
        return new HeaderImageRequest(imageRequestBuilder, headers);
    }

    public ReadableMap getHeaders() {
        return headers;
    }
}
