package com.privovio.community.video

/**
 * Holds a player's play-when-ready flag, playback position and current window index together.
 */
data class ExoPlayerStatus(
    val playWhenReady: Boolean,
    val playbackPosition: Long,
    val currentWindow: Int
)
