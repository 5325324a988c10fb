/*
 * Hosts a live stream player driven through the media core that the view model shares. Once the
 * observed core is present, the fragment registers its controller callback, copies the stream id
 * argument into videoId and asks the browser for live:<id>. ItemLoadCallback then starts playback
 * and, for a browsable item, subscribes to it. Subscription lists handled by dealLoad either play
 * the matching child or page on by subscribing again. Pausing stops playback and removes the
 * callback, and resuming after a pause restores both.
 */
package com.privovio.community.page.livestream.privobex

import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.privovio.community.databinding.CommunityFragmentPrivobexPlayBinding
import com.orhanobut.logger.Logger
import io.privobex.android.sdk.media.PrivobexMediaCore
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PrivobexPlayFragment : Fragment() {

    companion object {
        fun newInstance(streamId: String): PrivobexPlayFragment {
            return PrivobexPlayFragment().apply {
                arguments = bundleOf(
                    "community_stream_id_key" to streamId
                )
            }
        }

        // Plays the item matching the subscription id, otherwise follows the page token to the next page.
        private fun dealLoad(fragment: PrivobexPlayFragment?, subscriptionId: String, parentId: String, children: List<MediaBrowserCompat.MediaItem>) {
            fragment!!
            // An empty list ends the search: nothing is played and no further page is requested.
            if (children.isNotEmpty()) {
                val mediaItemById = children.find {
                    it.mediaId == subscriptionId
                }
                if (mediaItemById != null) {
                    // A matching child that cannot be played ends the search without paging on.
                    if (!mediaItemById.isPlayable) {
                        return
                    }
                    val mediaController = fragment.getMediaController() ?: return
                    val transportControls = mediaController.transportControls ?: return
                    transportControls.playFromMediaId(mediaItemById.mediaId, null)
                    return
                } else {
                    val extractedToken = Utils.extractPageToken(children)
                    // A blank or missing token stops the search.
                    if (extractedToken.isNullOrBlank()) return
                    val mediaCore = fragment.mediaCore
                    // The current subscription is dropped before subscribing to the token, and the
                    // id to match stays the same. Example: seeking abc in a list that lacks it and
                    // carries token t2 unsubscribes the old id, subscribes to t2 tagged abc, and
                    // the next list repeats this check.
                    if (mediaCore != null && fragment.subscribedId.isNotBlank()) {
                        fragment.getMediaBrowser()?.unsubscribe(fragment.subscribedId)
                    }
                    fragment.subscribeTo(subscriptionId, extractedToken, DealLoadCallback(fragment))
                }
            }
        }
    }

    /**
     * Logs the loaded item, then plays live:<videoId> rather than the item's own id, and
     * subscribes to that id only when the item is browsable.
     */
    private class ItemLoadCallback(
        private val fragment: PrivobexPlayFragment
    ) : MediaBrowserCompat.ItemCallback() {
        override fun onItemLoaded(item: MediaBrowserCompat.MediaItem?) {
            if (item == null) return
            val id = item.description.mediaId
            val title = item.description.title
            val description = item.description.description
            val thumbnail = item.description.iconUri
            val views = item.description.extras?.getLong("play_count_sum")
            val duration = item.description.extras?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            Logger.d("ID: $id, Title: $title, Description: $description, Thumbnail: $thumbnail, Views: $views, Duration: $duration")

            val streamId = fragment.videoId
            if (streamId.isBlank()) return
            val mediaId = "live:$streamId"
            val mediaController = fragment.getMediaController()
            mediaController?.transportControls?.playFromMediaId(mediaId, null)
            if (item.isBrowsable) {
                // No action callback is passed, so the children of this subscription are only
                // logged and never reach dealLoad.
                fragment.subscribeTo(streamId, mediaId, null)
            }
        }
    }

    /**
     * Feeds each later page back into dealLoad with the same fragment, so paging repeats until a
     * match, an empty list or a missing token.
     */
    private class DealLoadCallback(
        private val fragment: PrivobexPlayFragment
    ) : CustomSubscriptionCallback.ActionCallback {
        override fun onChildrenLoaded(subId: String, parentId: String, children: List<MediaBrowserCompat.MediaItem>) {
            dealLoad(fragment, subId, parentId, children)
        }
    }

    private class VodLoadCallback : CustomSubscriptionCallback.ActionCallback {
        override fun onChildrenLoaded(subId: String, parentId: String, children: List<MediaBrowserCompat.MediaItem>) {
            dealLoad(null, subId, parentId, children)
        }
    }

    private class MediaControllerActionCallback(
        private val fragment: PrivobexPlayFragment
    ): CustomMediaControllerCallback.ActionCallback {
        override fun setIsRestart(isRestart: Boolean) {
        }

        override fun getMediaControllerCompat(): MediaControllerCompat? {
            return MediaControllerCompat.getMediaController(fragment.requireActivity())
        }

        /**
         * With no switch returned, audio extras from the session change nothing in this fragment.
         */
        override fun getAudioSwitch(): Switch? {
            return null
        }
    }

    private val viewModel: PrivobexPlayViewModel by sharedViewModel()
    private var binding: CommunityFragmentPrivobexPlayBinding? = null

    private var streamId: String? = null

    private var mediaCore: PrivobexMediaCore? = null

    /**
     * Stays empty until the core arrives with a non-null streamId; onResume and ItemLoadCallback
     * check it before playing.
     */
    private var videoId: String = ""

    /**
     * Lazy, so one instance is registered and unregistered across pause and resume; its auto
     * restart is set once at creation and used up by the first clean playback state.
     */
    private val mediaControllerCallback: CustomMediaControllerCallback by lazy {
        CustomMediaControllerCallback(true, MediaControllerActionCallback(this@PrivobexPlayFragment))
    }

    private val itemCallback: MediaBrowserCompat.ItemCallback by lazy {
        ItemLoadCallback(this)
    }

    /**
     * Parent id of the latest subscribeTo call, empty until then; dealLoad unsubscribes it before
     * paging.
     */
    private var subscribedId = ""

    /**
     * Set in onPause so that onResume restarts playback only after a pause, not on the first
     * resume.
     */
    private var playbackPaused = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            streamId = it.getString("community_stream_id_key")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CommunityFragmentPrivobexPlayBinding.inflate(
            inflater,
            container,
            false
        )
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            privobexPlayerAspectRatioFrameLayout.setAspectRatio(1.778f)
            privobexPlayerView.initialize(requireActivity())
            // Each non-null value repeats the registration and the item request below; a null
            // value is skipped.
            viewModel.getMediaCore().observe(viewLifecycleOwner) { core ->
                core ?: return@observe
                mediaCore = core
                Logger.d("PrivobexMediaCore Loading is finish.")
                // The callback is registered only if the browser is already connected at that
                // moment.
                if (core.mediaBrowser.isConnected) {
                    core.setUiContainer(privobexPlayerView)
                    getMediaController()?.registerCallback(mediaControllerCallback)
                }
                // Nothing below runs when streamId is null.
                streamId?.let {
                    videoId = it
                    // request the live item: "live:" plus the video id, for example "live:abc".
                    if (getMediaController() != null) {
                        getMediaBrowser()?.getItem("live:$videoId", itemCallback)
                    }
                }
            }
            viewModel.initCore()
            // The player view is the core's UI container from the start, so a refused connection shows on it.
            viewModel.mediaCore?.setUiContainer(privobexPlayerView)
        }
    }

    override fun onPause() {
        super.onPause()
        playbackPaused = true
        // Unregistering before stop keeps the state changes that stop causes away from the
        // callback and its one-time auto restart.
        getMediaController()?.unregisterCallback(mediaControllerCallback)
        getMediaController()?.transportControls?.stop()
    }

    override fun onResume() {
        super.onResume()
        if (!playbackPaused) return
        playbackPaused = false
        // Without a connected browser nothing is registered again or replayed; the flag is already
        // cleared, so a later resume does not retry.
        if (getMediaBrowser()?.isConnected != true) return
        val mediaController = getMediaController() ?: return
        mediaController.registerCallback(mediaControllerCallback)
        if (videoId.isNotBlank()) {
            mediaController.transportControls?.playFromMediaId("live:$videoId", null)
        }
    }

    private fun getMediaBrowser(): MediaBrowserCompat? {
        return mediaCore?.mediaBrowser
    }

    private fun getMediaController(): MediaControllerCompat? {
        // Looked up on the activity at each call instead of cached; requireActivity throws when
        // the fragment is detached.
        return MediaControllerCompat.getMediaController(requireActivity())
    }

    private fun subscribeTo(streamId: String, mediaId: String, callback: CustomSubscriptionCallback.ActionCallback? = null) {
        // A blank media id leaves subscribedId unchanged; otherwise the id is recorded even when
        // no browser is available to subscribe.
        if (mediaId.isBlank()) return
        subscribedId = mediaId
        // streamId becomes the subscription id handed to the callback, and dealLoad uses it as the
        // id to match.
        getMediaBrowser()?.subscribe(mediaId, CustomSubscriptionCallback(streamId, callback))
    }
}
