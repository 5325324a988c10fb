package io.privobex.android.sdk.media.notification;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import io.privobex.android.sdk.authentication.credential.Credential;
import io.privobex.android.sdk.base.internal.Utils;

/**
 * Cache the cover/thumbnail image for notification.
 */

public final class ImageCache {

    /**
     * Callback to receive image downloading status.
     */
    public abstract static class ImageLoadCallback {
        /**
         * Called when {@link ImageCache} has loaded the required image.
         *
         * @param url the image URL; we use this as the cache key
         * @param bitmap the loaded {@code Bitmap}
         */
        public abstract void onLoaded(String url, Bitmap bitmap);

        /**
         * Called when {@link ImageCache} has failed to load the required image.
         *
         * @param url the image URL; we use this as the cache key
         */
        public void onLoadFailed(String url) {}
    }

    /**
     * Static fields initialize in textual order, so this instance exists before the static block
     * below configures Glide.
     */
    public static final ImageCache instance = new ImageCache();

    static {
        // Glide is configured once at class load, and only if a context is already available then.
        if (Credential.getContext() != null) {
            Utils.configGlide(Credential.getContext());
        }
    }

    public final LruCache<String, Bitmap> cache;

    public ImageCache() {
        // Budget in bytes: a quarter of the heap, capped at 12 MiB (3 * 4 * 1024 * 1024 =
        // 12,582,912). A 256 MB heap gets 12 MiB; a 32 MB heap gets 8 MB.
        int maxMemory = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 4);
        int size = Math.min(3 * 4 * 1024 * 1024, maxMemory);

        cache = new ImageLruCache(size);
    }
}
