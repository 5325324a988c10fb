/*
 * Glide target that hands a loaded bitmap to an ImageLoadCallback and then stores it in the given
 * ImageCache under its URL. On failure only onLoadFailed is called and nothing is cached.
 */
package io.privobex.android.sdk.media.notification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class BitmapTarget extends SimpleTarget<Bitmap> {

    public final ImageCache imageCache;
    public final ImageCache.ImageLoadCallback callback;
    public final String url;

    public BitmapTarget(ImageCache imageCache, ImageCache.ImageLoadCallback callback, String url) {
        this.imageCache = imageCache;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The callback runs before the bitmap is cached, so a lookup of this url made inside the
        // callback still misses.
        callback.onLoaded(url, resource);
        imageCache.cache.put(url, resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        callback.onLoadFailed(url);
    }
}
