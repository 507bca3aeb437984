package app.image2;

import android.content.Context;

import okhttp3.OkHttpClient;

import app.imageconfig.PageInfoProvider;

public class ImageLoaderFactory {

    /**
     * Returns an unbuilt builder whose fetcher uses the given client. The caller finishes building
     * it.
     */
    public static PageInfoProvider.Builder create(Context context, OkHttpClient okHttpClient) {
        return PageInfoProvider.newBuilder(context).setFetcher(new RemoteFetcher(okHttpClient));
    }
}
