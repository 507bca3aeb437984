// Stand-in for the maker's OkHttp stream loader (com.bumptech.glide.integration.okhttp3.a_2 with its factory a_3, not served): hands on to okhttp3-integration's OkHttpUrlLoader.
package com.bumptech.glide.integration.okhttp3;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import java.io.InputStream;
import okhttp3.CacheControl;
import okhttp3.Call;

public final class a_2 {
    private a_2() {}

    /** Loader factory on the client; forceDisableCache sends every request past OkHttp's cache. */
    public static class a_3 implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final Call.Factory client;

        public a_3(Call.Factory client, boolean forceDisableCache) {
            this.client = forceDisableCache
                    ? request -> client.newCall(request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build())
                    : client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void teardown() {}
    }
}
