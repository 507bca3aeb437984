/*
 * Builds a Fresco image pipeline configuration builder whose network image fetches go through the
 * supplied OkHttp client, and returns it so callers can add more settings.
 */
package app.image2;

import android.content.Context;

import okhttp3.OkHttpClient;

import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class ImageLoaderFactory {

    public static ImagePipelineConfig.Builder create(Context context, OkHttpClient okHttpClient) {
        return ImagePipelineConfig.newBuilder(context).setNetworkFetcher(new OkHttpNetworkFetcher(okHttpClient));
    }
}
