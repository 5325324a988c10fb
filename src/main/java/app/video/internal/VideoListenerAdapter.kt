/*
 * Puts three unrelated callback interfaces on one class whose target is set by the constructor
 * used. Each callback casts target to the type it expects, so only the callback that matches the
 * constructor may be called; any other throws ClassCastException. As a display listener it resets
 * the frame release helper's vsync timing. As a refresh listener it asks the fragment's view model
 * to reload the video list with its tags and channel. As a listener-set event it passes the
 * holder's playback error to the player listener.
 */
package app.video.internal

import android.view.Display
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privovio.community.page.video.VideoFragment
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import playback.PlaybackStateHolder

class VideoListenerAdapter : SwipeRefreshLayout.OnRefreshListener, ListenerSet.Event<Any>,VideoFrameReleaseHelper.DisplayHelper.Listener {
    constructor(videoFragment: VideoFragment) {
        this.target = videoFragment;
    }

    constructor(videoFrameReleaseHelper: VideoFrameReleaseHelper) {
        this.target = videoFrameReleaseHelper
    }


    constructor(playbackStateHolder: PlaybackStateHolder) {
        this.target = playbackStateHolder
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        val i = target as VideoFrameReleaseHelper
        if (display != null) {
            // For a 60 Hz display, 1e9 / 60 gives 16,666,666 ns per vsync, and the offset below is
            // 80% of that, 13,333,332 ns.
            i.vsyncDurationNs = (1000000000.0 / display.refreshRate).toLong()
            i.vsyncOffsetNs = i.vsyncDurationNs * 80L / 100L
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            i.vsyncDurationNs = C.TIME_UNSET
            i.vsyncOffsetNs = C.TIME_UNSET
        }
    }

    override fun onRefresh() {
        val i = target as VideoFragment

        i.viewModel.fetchVideoList(i.videoTags.getTagList(), i.youtubeChannelId)
    }

    val target: Any

    override fun invoke(listener: Any) {
        // The listener must be a Player.EventListener, and the holder's error is passed to it
        // unchanged.
        val i = target as PlaybackStateHolder
        (listener as Player.EventListener).onPlayerError(i.error)

    }
}
