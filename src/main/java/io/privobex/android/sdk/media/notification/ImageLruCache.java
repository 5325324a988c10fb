/*
 * LruCache of bitmaps keyed by URL whose limit counts bytes, because each entry weighs its own
 * getByteCount().
 */
package io.privobex.android.sdk.media.notification;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class ImageLruCache extends LruCache<String, Bitmap> {

    public ImageLruCache(int size) {
        super(size);
    }

    @Override
    public int sizeOf(String key, Bitmap value) {
        // Example: a 100×100 ARGB_8888 bitmap weighs 40,000 bytes.
        return value.getByteCount();
    }
}
