/*
 * Gathers several unrelated callbacks from Compose, Material tabs, Firebase, transport scheduling
 * and ExoPlayer into one class with six shared instances. Only three methods do work. a scores a
 * media codec by its name, filter passes text through unchanged, and fromBundle rebuilds a
 * ThumbRating from a Bundle. The other methods do nothing.
 */
package app.text

import android.os.Bundle
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.ThumbRating
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Util
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

class MultiModeStrategy(i: Int) : TabLayoutMediator.TabConfigurationStrategy, VisualTransformation, Deferred.DeferredHandler<Any>, TransportScheduleCallback, Bundleable.Creator<Bundleable>, MediaCodecUtil.f_2 {
    /**
     * Names starting with OMX.google or c2.android score 1. OMX.MTK.AUDIO.DECODER.RAW scores -1
     * below API level 26. Every other name scores 0.
     */
    override fun a(value: Any?): Int {
        val mediaCodecInfo = value as MediaCodecInfo

        val name: String = mediaCodecInfo.name
        return if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            1
        } else {
            if (Util.SDK_INT < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") -1 else 0
        }
    }

    override fun handle(provider: Provider<Any>) {

    }

    /**
     * Any exception, null included, is ignored.
     */
    override fun onSchedule(exception: Exception?) {

    }

    override fun filter(text: AnnotatedString): TransformedText {
        // The identity mapping keeps each cursor offset the same, since the text is unchanged.
        return TransformedText(text, OffsetMapping.Identity)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        // A missing int key defaults to -1 and fails this check, which throws
        // IllegalArgumentException.
        Assertions.checkArgument(bundle.getInt(ThumbRating.a(0), -1) == 3)
        // If the first boolean key is absent or false, a no-argument ThumbRating is built;
        // otherwise the second boolean, defaulting to false, is passed in.
        return if (bundle.getBoolean(ThumbRating.a(1), false)) ThumbRating(bundle.getBoolean(ThumbRating.a(2), false)) else ThumbRating()
    }

    companion object {
        @JvmField
        val ZERO: MultiModeStrategy = MultiModeStrategy(0)
        @JvmField
        val ONE: MultiModeStrategy = MultiModeStrategy(1)
        @JvmField
        val TWO: MultiModeStrategy = MultiModeStrategy(2)
        @JvmField
        val THREE: MultiModeStrategy = MultiModeStrategy(3)
        @JvmField
        val FOUR: MultiModeStrategy = MultiModeStrategy(4)
        @JvmField
        val FIVE: MultiModeStrategy = MultiModeStrategy(5)
    }
}
