/*
 * Glide cache key for a URL. Memory-cache identity compares the parsed `HttpUrl`. The disk key
 * digests the original string's UTF-8 bytes.
 */
package io.privobex.android.sdk.base.internal.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

import okhttp3.HttpUrl;

import okio.ByteString;

public class UrlKey implements Key {

    public final byte[] urlBytes;
    public final okhttp3.HttpUrl url;

    public UrlKey(@NonNull String url) {
        // OkHttp's `HttpUrl.parse` returns null for an unparsable string. All such keys are then
        // equal and hash to 0, yet they keep distinct disk keys.
        this.url = HttpUrl.parse(url);
        this.urlBytes = ByteString.encodeUtf8(url).toByteArray();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || UrlKey.class != o.getClass()) {
            return false;
        }

        UrlKey other = (UrlKey) o;
        return url == null ? other.url == null : url.equals(other.url);
    }

    @Override
    public int hashCode() {
        return url == null ? 0 : url.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(url);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(urlBytes);
    }
}
