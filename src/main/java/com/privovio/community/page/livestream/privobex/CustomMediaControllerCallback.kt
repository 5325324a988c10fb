/*
 * Listens to a media session controller, logs its metadata, playback states, errors and session
 * events, and passes some of them on through an ActionCallback that the owner supplies. The owner
 * decides whether a one-time auto restart is armed. The first playback state without an error uses
 * it up and may call play on the controller the owner returns. Extras changes drive an optional
 * audio switch, and the only session event handled is a browser service error, which is just
 * logged.
 */
package com.privovio.community.page.livestream.privobex

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.util.Log
import android.widget.Switch

class CustomMediaControllerCallback(
    isNeedRestart: Boolean,
    private val actionCallback: ActionCallback
) : MediaControllerCompat.Callback() {

    companion object {
        private const val CUSTOM_TAG = "JaldeRio_MediaCB"
        private const val KEY_DISABLE_AUDIO = "DISABLE_AUDIO"
        private const val EVENT_MEDIA_BROWSER_SERVICE_ERROR = "EVENT_MEDIA_BROWSER_SERVICE_ERROR"
        private const val KEY_MEDIA_BROWSER_ERROR_REASON = "KEY_MEDIA_BROWSER_ERROR_REASON"
        private const val KEY_MEDIA_BROWSER_ERROR_MESSAGE = "KEY_MEDIA_BROWSER_ERROR_MESSAGE"
    }

    /**
     * Set at construction and cleared by the first playback state that has no error message,
     * whatever that state is; nothing here sets it back to true.
     */
    var isNeedAutoRestart = isNeedRestart

    interface ActionCallback {

        fun setIsRestart(isRestart: Boolean)

        fun getMediaControllerCompat(): MediaControllerCompat?

        fun getAudioSwitch(): Switch?
    }

    override fun onMetadataChanged(metadata: MediaMetadataCompat) {
        val mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        val displayTitle = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE)
        val displayDescription =
            metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION)
        val thumbnailUri = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)
        val createdAt = metadata.getString(MediaMetadataCompat.METADATA_KEY_DATE)
        val duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)

        Log.d(
            CUSTOM_TAG,
            "ID: $mediaId, Title: $displayTitle, Description: $displayDescription, " +
                "Thumbnail: $thumbnailUri, Created at: $createdAt, Duration: $duration"
        )
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        if (TextUtils.isEmpty(state.errorMessage)) {
            Log.d(CUSTOM_TAG, state.toString())
            // Example: if the first clean state is STATE_PLAYING, the flag is cleared without a
            // play call, so a later STATE_PAUSED no longer triggers a restart.
            if (!isNeedAutoRestart) {
                return
            }
            isNeedAutoRestart = false
            actionCallback.setIsRestart(false)
            when (state.state) {
                PlaybackStateCompat.STATE_PAUSED,
                PlaybackStateCompat.STATE_BUFFERING,
                -> {
                    actionCallback.getMediaControllerCompat()?.transportControls?.play()
                }
            }
        } else {
            // When extras is null, the text null follows the state; when only the key is missing,
            // the empty default follows it.
            Log.e(CUSTOM_TAG, state.toString() + " " + state.extras?.getString("EVENT_PLAYER_ERROR_MESSAGE", ""))
        }
    }

    override fun onExtrasChanged(extras: Bundle) {
        // A missing key reads as false, so audio counts as enabled unless the extras say
        // otherwise; the switch changes only when the callback returns one.
        val isAudioEnabled = !extras.getBoolean(KEY_DISABLE_AUDIO)
        actionCallback.getAudioSwitch()?.isChecked = isAudioEnabled
    }

    override fun onSessionEvent(event: String, extras: Bundle?) {
        when (event) {
            EVENT_MEDIA_BROWSER_SERVICE_ERROR -> {
                // The event name doubles as the log tag; with null extras the message reads null:
                // null.
                Log.e(
                    event,
                    extras?.getString(KEY_MEDIA_BROWSER_ERROR_REASON) + ": " + extras?.getString(KEY_MEDIA_BROWSER_ERROR_MESSAGE)
                )
            }
        }
    }
}
