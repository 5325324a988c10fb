package com.privovio.community.page.livestream.privobex.widget

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.privovio.community.R
import io.privobex.android.sdk.authentication.credential.Credential
import io.privobex.android.sdk.media.PrivobexMediaCore

/**
 * The live room's player: the media core puts its video view into this view's video container,
 * and the activity gets the core's media controller. A refused connection shows a message.
 */
class PrivobexPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), PrivobexMediaCore.UiContainer {

    /** The speed dialog's choices. */
    val speedOptions = arrayOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)

    lateinit var activity: FragmentActivity
        private set

    private val videoContainer = FrameLayout(context)
    private val messageView = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = View.GONE
    }

    /** Sent to the media service as COMMAND_SET_PLAYBACK_SPEED. */
    var playbackSpeed: Float = 1f
        set(value) {
            field = value
            MediaControllerCompat.getMediaController(activity)?.transportControls?.sendCustomAction(
                PrivobexMediaCore.COMMAND_SET_PLAYBACK_SPEED,
                Bundle().apply { putFloat(PrivobexMediaCore.KEY_CURRENT_PLAYBACK_SPEED, value) }
            )
        }

    init {
        addView(videoContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(messageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Binds the view to its activity; the SDK's credential reads the application context. */
    fun initialize(activity: Activity) {
        this.activity = activity as FragmentActivity
        Credential.setContext(activity.applicationContext)
    }

    override fun onMediaBrowserConnected(privobexMediaCore: PrivobexMediaCore) {
        messageView.visibility = View.GONE
        MediaControllerCompat.setMediaController(activity, privobexMediaCore.mediaController)
    }

    override fun onUnbind(privobexMediaCore: PrivobexMediaCore) {
        MediaControllerCompat.setMediaController(activity, null)
    }

    override fun onMediaBrowserConnectionFailed() {
        messageView.setText(R.string.privobex_player_unavailable)
        messageView.visibility = View.VISIBLE
    }

    override fun onMediaBrowserConnectionSuspended() {
    }

    override fun getVideoContainer(): ViewGroup = videoContainer

    override fun getAdContainer(): ViewGroup? = null

    /** Chooses the player's speed for the view that owns it. */
    class PrivobexSpeedController(val owner: PrivobexPlayerView)
}
