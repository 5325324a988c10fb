package io.privobex.android.sdk.media

import com.bumptech.glide.Glide
import io.privobex.android.sdk.base.internal.Utils
import io.privobex.android.sdk.media.notification.ImageCache
import org.junit.Assert.assertEquals
import org.junit.Test

class ArtworkTest : MediaServiceTest() {

    /**
     * Job 9: the notification's artwork cache registers the SDK's loader with Glide once a context
     * is known, so artwork URLs are fetched through the shared OkHttp client.
     */
    @Test
    fun artworkLoadsThroughTheSdkLoader() {
        ImageCache.instance.cache.evictAll()
        val poster = Glide.with(app).downloadOnly()
            .load(Utils.getGlideUrl("https://app.videoservice.example/media/v1.png")).submit()
        waitFor("poster") { poster.isDone }
        assertEquals("\u0089PNG", poster.get().readBytes().copyOf(4).toString(Charsets.ISO_8859_1))
    }
}
