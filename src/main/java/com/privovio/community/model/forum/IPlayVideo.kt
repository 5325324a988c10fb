/*
 * Module-internal contract for video playback: building an ExoPlayer MediaSource from a URL, then
 * playing, resuming, releasing and destroying the player.
 */
package com.privovio.community.model.forum

import android.content.Context
import com.google.android.exoplayer2.source.MediaSource

internal interface IPlayVideo {
    fun playVideo(context: Context, isEndOfList: Boolean)

    fun onDestroy()

    fun createVideoMediaSource(context: Context, videoUrl: String): MediaSource

    fun resumePlayer(context: Context)

    fun releasePlayer()
}
