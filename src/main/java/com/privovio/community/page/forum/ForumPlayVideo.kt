/*
 * Drives autoplay of one shared ExoPlayer across video posts in a RecyclerView. Idle-scroll events
 * and lifecycle calls lead into playVideo, which asks the detector for a target position, moves
 * the single PlayerView into that item's ForumPostVideoViewHolder and prepares a media source for
 * the post's URL. State is shared through currentPlayIndex, viewHolderRef and videoUrl, which the
 * scroll, detach and lifecycle paths all read and reset. releasePlayer saves the playback position
 * and frees player, view and cache, and a later resumePlayer rebuilds them and restores that
 * position.
 */
package com.privovio.community.page.forum

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import com.privovio.community.R
import com.privovio.community.model.forum.IPlayVideo
import com.privovio.community.model.forum.IVideoPlayTargetDetector
import com.privovio.community.page.forum.postviewholder.ForumPostVideoViewHolder
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.video.ExoPlayerStatus
import com.privovio.community.video.Mp4ExtractorsFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.orhanobut.logger.Logger
import java.lang.ref.WeakReference

/**
 * The default cap is 500 * 1024 * 1024 = 524,288,000 bytes of on-disk video, kept by
 * least-recently-used eviction in createCache.
 */
class ForumPlayVideo(private var cacheMaxBytes: Long = 500 * 1024 * 1024) : IPlayVideo {

    /**
     * Null until resumePlayer builds it and again after releasePlayer; every call on it is
     * null-safe, so playVideo in between still records a target but plays nothing.
     */
    private var player: SimpleExoPlayer? = null
    private var videoUrl: String? = null
    private var playerStatus: ExoPlayerStatus? = null
    /**
     * Held weakly so this object does not keep a recycled holder alive; it names the holder that
     * currently owns the PlayerView and gets progress and thumbnail updates.
     */
    private var viewHolderRef: WeakReference<out ForumPostVideoViewHolder>? = null
    /**
     * One view inflated once and moved between holders; it is unbound from the previous holder
     * before being bound to the next.
     */
    private var playerView: PlayerView? = null
    private var cache: SimpleCache? = null
    /**
     * Adapter position of the item holding the player, or NO_POSITION when none; playVideo skips a
     * target equal to it, so clearing it lets the same item start again.
     */
    private var currentPlayIndex: Int = NO_POSITION

    private var detector: IVideoPlayTargetDetector<ForumPost>? = null

    fun setDetect(detector: IVideoPlayTargetDetector<ForumPost>?) {
        this.detector = detector
    }

    private val playerListener by lazy {
        PlayerEventListener()
    }

    /**
     * The cache lives in the app-private exo_media directory; SimpleCache allows one instance per
     * directory at a time, which is why releasePlayer releases it before a later call creates
     * another.
     */
    private fun createCache(context: Context): SimpleCache {
        val databaseProvider = ExoDatabaseProvider(context)
        val directory = context.getDir("exo_media", Context.MODE_PRIVATE)
        val evictor = LeastRecentlyUsedCacheEvictor(cacheMaxBytes)

        return SimpleCache(directory, evictor, databaseProvider)
    }

    /**
     * Each call registers new listeners, so calling it twice on one RecyclerView doubles every
     * scroll and detach reaction.
     */
    fun addViewEventListener(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(ScrollListener())
        recyclerView.addOnChildAttachStateChangeListener(ChildAttachStateListener())
    }

    /**
     * Example: with visible range 3..7 and currentPlayIndex 9 it stops the player and returns
     * false; with 5 it returns true. With no detector or nothing playing it returns false and
     * changes nothing.
     */
    fun checkPlayPositionIsVisible(): Boolean {
        val first = detector?.getFirstVisiblePosition() ?: return false
        val last = detector?.getLastVisiblePosition() ?: return false
        if (currentPlayIndex == NO_POSITION) {
            return false
        }
        // If the playing index has scrolled outside the visible range, the player view is detached
        // from its holder, playback stops and currentPlayIndex is cleared so the item can be
        // picked again.
        return if (currentPlayIndex !in first..last) {
            playerView?.let {
                it.player = null
                viewHolderRef?.get()?.unBindPlayerAndReset(it)
            }
            viewHolderRef = null
            currentPlayIndex = NO_POSITION
            player?.stop()
            false
        } else {
            true
        }
    }

    /**
     * URLs ending exactly in ".mp4" are read through the disk cache with the MP4 extractor
     * factory; anything else, including "clip.mp4?sig=x", streams straight over HTTP with the
     * default extractors.
     */
    override fun createVideoMediaSource(context: Context, videoUrl: String): MediaSource {
        val mediaSourceFactory = if (videoUrl.endsWith(".mp4")) {
            val extractorsFactory = Mp4ExtractorsFactory().setExtractorFlags(1)

            // Created on the first MP4 request and reused until releasePlayer drops it.
            if (cache == null) {
                cache = createCache(context)
            }

            val cacheDataSourceFactory = CacheDataSource.Factory()
                .setCache(cache ?: createCache(context))
                .setUpstreamDataSourceFactory(
                    DefaultHttpDataSource.Factory()
                        .setUserAgent(Util.getUserAgent(context, "ForumExoRecyclerView_PlayVideo"))
                )

            ProgressiveMediaSource.Factory(cacheDataSourceFactory, extractorsFactory)
        } else {
            val defaultHttpDataSourceFactory = DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(context, "ForumPostRecyclerView_VideoPlayer"))
            ProgressiveMediaSource.Factory(defaultHttpDataSourceFactory)
        }

        return mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))
    }

    /**
     * Checks run in order: no target, same target, unavailable index, missing data, then data the
     * detector says should not play; any one ends the call with nothing changed.
     */
    override fun playVideo(context: Context, isEndOfList: Boolean) {
        val target = detector?.getTargetPosition(isEndOfList) ?: return
        Logger.d("playVideo: target position: $target")

        if (target == NO_POSITION) {
            return
        }

        if (target == currentPlayIndex) {
            return
        }

        if (detector?.isIndexAvailable(target) == false) {
            return
        }

        val targetData = detector?.getData(target) ?: return

        if (detector?.isDataNeedToPlay(targetData) == false) {
            return
        }

        //release previous player view and holder reference
        playerView?.let {
            it.player = null
            viewHolderRef?.get()?.unBindPlayerAndReset(it)
        }
        // Set before the view lookup so the holder check below can roll it back when the child is
        // not a video holder.
        currentPlayIndex = target

        val firstVisiblePosition = detector?.getFirstVisiblePosition() ?: return
        // Children are counted from the first visible item, so with first visible position 4 and
        // target 6 the view is child 2.
        val targetView = detector?.getViewChildAt(target - firstVisiblePosition)
            ?: return

        val holder = targetView.tag as? ForumPostVideoViewHolder
        if (holder == null) {
            currentPlayIndex = NO_POSITION
            return
        }

        // The view is bound only when a player exists; the holder is still recorded either way so
        // resumePlayer can bind it later.
        player?.let { simpleExoPlayer ->
            playerView?.let {
                it.controllerAutoShow = false
                it.player = simpleExoPlayer
                holder.bindPlayer(it)
            }
        }

        //update viewHolder reference for release player when player is not null and change view to another
        viewHolderRef = WeakReference(holder)

        // A post without a video URL leaves the holder bound but prepares nothing, and videoUrl
        // keeps its previous value.
        val videoUrl = targetData.message.video?.videoUrl

        if (videoUrl != null) {
            this@ForumPlayVideo.videoUrl = videoUrl

            player?.setMediaSource(createVideoMediaSource(context, videoUrl))
            player?.prepare()
            player?.playWhenReady = true
        }
    }

    override fun onDestroy() {
        //no implement
    }

    /**
     * With no player it rebuilds view and player and, if the remembered item is still visible,
     * reattaches and reloads it; with a player present it picks a target the way an idle scroll
     * does, without the visibility check.
     */
    override fun resumePlayer(context: Context) {
        if (player == null) {
            if (playerView == null) {
                playerView = LayoutInflater.from(context)
                    .inflate(R.layout.community_layout_view_exo_player, null, false)
                    .let { view ->
                        (view as? PlayerView)?.apply { resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM }
                    }
                playerView?.controllerAutoShow = false
            }


            val trackSelectionFactory: AdaptiveTrackSelection.Factory = AdaptiveTrackSelection.Factory()
            val trackSelector = DefaultTrackSelector(context, trackSelectionFactory)

            player = SimpleExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .build().apply {
                    addListener(playerListener)
                }

            // On a first start nothing is playing, so this is false; after a release,
            // currentPlayIndex and viewHolderRef still describe the earlier item, and if it left
            // the screen the check clears them and playerStatus stays saved.
            if (checkPlayPositionIsVisible()) {
                val currentPlayer = player ?: return
                val currentStatus = playerStatus

                playerView?.let {
                    it.player = currentPlayer
                    viewHolderRef?.get()?.bindPlayer(it)
                }

                if (currentStatus != null) {
                    currentPlayer.playWhenReady = currentStatus.playWhenReady
                    // The seek comes before setMediaSource with resetPosition false so the
                    // restored window and position survive preparing the new source.
                    currentPlayer.seekTo(currentStatus.currentWindow, currentStatus.playbackPosition)

                    playerView?.controllerAutoShow = true

                    videoUrl?.let { url ->
                        currentPlayer.setMediaSource(createVideoMediaSource(context, url), false)
                        currentPlayer.prepare()
                    }

                    // Cleared so a later resume does not seek back to the same point again.
                    playerStatus = null
                }
                else {
                    videoUrl?.let { url ->
                        currentPlayer.setMediaSource(createVideoMediaSource(context, url))
                        currentPlayer.prepare()
                    }
                }
            }
        } else {
            // 1: downward direction
            if (detector?.recyclerViewCanScrollVertically(1) == false) {
                playVideo(context, true)
            } else {
                playVideo(context, false)
            }
        }
    }

    /**
     * Leaves currentPlayIndex, viewHolderRef and videoUrl in place so resumePlayer can restore the
     * same item.
     */
    override fun releasePlayer() {
        playerView?.let {
            it.player = null
            viewHolderRef?.get()?.unBindPlayerAndReset(it)
        }
        playerView = null

        // Save the player status so it can be restored when the player is resumed.
        player?.apply {
            // Read before release(), because the player is dropped right after and its position
            // would be lost.
            playerStatus = ExoPlayerStatus(
                playWhenReady,
                currentPosition,
                currentWindowIndex
            )
            removeListener(playerListener)
            release()
        }
        player = null

        cache?.release()
        cache = null
    }

    inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Acting only once scrolling stops avoids switching videos on every frame of a fling.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return

            Logger.d("onScrollStateChanged: called.")

            // Runs first so a player left off-screen is stopped and its index cleared before a new
            // target is chosen.
            checkPlayPositionIsVisible()

            val context = recyclerView.context
            // 1: downward direction
            if (detector?.recyclerViewCanScrollVertically(1) == false) {
                playVideo(context, true)
            } else {
                playVideo(context, false)
            }
        }
    }

    inner class PlayerEventListener : Player.Listener {

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

            when (playbackState) {
                // Buffering shows the progress bar and thumbnail; READY below hides both.
                Player.STATE_BUFFERING -> {
                    Logger.e("onPlayerStateChanged: Buffering video.")

                    viewHolderRef?.get()?.apply {
                        setProgressBarVisibility(true)
                        setThumbnailVisibility(true)
                    }
                }
                Player.STATE_ENDED -> {
                    Logger.d("onPlayerStateChanged: Video ended.")

                    // Seeking back to the start while playWhenReady stays set makes the clip play
                    // again, so videos loop.
                    player?.seekTo(0L)
                }
                Player.STATE_IDLE -> {
                    Logger.d("onPlayerStateChanged: State Idle.")
                }
                Player.STATE_READY -> {
                    Logger.e("onPlayerStateChanged: Ready to play.")

                    viewHolderRef?.get()?.apply {
                        setProgressBarVisibility(false)
                        setThumbnailVisibility(false)
                    }
                }
            }
        }

        /**
         * Only logs: HTTP source failures print the response code and message, other errors are
         * ignored and nothing is retried.
         */
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            if (error !is ExoPlaybackException) return

            if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                val cause = error.cause
                (cause as? HttpDataSource.HttpDataSourceException)?.let {
                    if (cause is HttpDataSource.InvalidResponseCodeException) {
                        Logger.d("cause code: ${cause.responseCode} reason: ${cause.responseMessage}")
                    } else {
                        Logger.d("cause $cause")
                    }
                }
            }
        }
    }

    inner class ChildAttachStateListener : RecyclerView.OnChildAttachStateChangeListener {

        override fun onChildViewDetachedFromWindow(view: View) {
            val viewHolder = viewHolderRef?.get()
            val viewHolderView = viewHolder?.itemView

            // Comparing against the bound holder's item view keeps detaches of other rows from
            // touching playback; clearing currentPlayIndex lets the item be chosen again when it
            // returns.
            if (viewHolder != null && viewHolderView != null && viewHolderView == view) {
                playerView?.let { viewHolder.unBindPlayerAndReset(it) }
                player?.stop()
                currentPlayIndex = NO_POSITION
            }
        }

        override fun onChildViewAttachedToWindow(view: View) {
            //no implement
        }
    }
}
