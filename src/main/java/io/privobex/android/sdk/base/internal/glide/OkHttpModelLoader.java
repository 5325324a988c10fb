/*
 * Glide model loader that fetches `UrlKey` models as an `InputStream` through an OkHttp
 * `Call.Factory` and `OkHttpFetcher`. Glide asks the registered `Factory` for loaders. The factory
 * reads the shared client once, when it is constructed, and each loader it builds shares that same
 * call factory. Width, height and options are ignored, so each size of an image uses the same key
 * and request.
 */
package io.privobex.android.sdk.base.internal.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.jalderio.android.httptask.jaldeRioHttpUtils;

import java.io.InputStream;

import okhttp3.Call;

public class OkHttpModelLoader implements ModelLoader<UrlKey, InputStream> {

    public final Call.Factory callFactory;

    /**
     * The default factory for {@link OkHttpModelLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<UrlKey, InputStream> {

        /**
         * Read at construction time, so `configGlide` must run after the client is configured for
         * loads to use that configuration.
         */
        public Call.Factory callFactory = jaldeRioHttpUtils.getOkHttpClient();

        /**
         * Constructor for a new Factory that runs requests using the shared OkHttp client.
         */

        public Factory() { }

        @Override
        public ModelLoader<UrlKey, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpModelLoader(callFactory);
        }

        @Override
        public void teardown() {
            // Do nothing, this instance doesn't own the client.
        }
    }

    public OkHttpModelLoader(Call.Factory factory) {
        this.callFactory = factory;
    }

    @Override
    public LoadData<InputStream> buildLoadData(UrlKey model, int width, int height,
                                               Options options) {
        // The model itself is the cache key, so `UrlKey`'s `equals` and `updateDiskCacheKey`
        // decide memory and disk cache hits.
        return new LoadData<>(model, new OkHttpFetcher(callFactory, model));
    }

    @Override
    public boolean handles(UrlKey model) {
        // Accepts every `UrlKey`, including one whose URL did not parse.
        return true;
    }
}
