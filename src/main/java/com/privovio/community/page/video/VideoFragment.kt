/*
 * Shows a scrollable list of video posts, loads more when scrolled to the bottom and reloads on
 * pull-to-refresh, all through `VideoViewModel.fetchVideoList`. The arguments bundle built by
 * `newInstance` supplies the source, style, promoted video id, tags and channel id. Posts from
 * `showPosts` go through `loadPostList`, which also opens one promoted video, either from the list
 * or via `MediaWeb`. Clicks are logged, then `startDetailActivity` either opens
 * `VideoDetailActivity` or sends a no-auth event. `onCreate` must set `videoStyle` before
 * `onViewCreated` uses it, and `binding` is only valid between `onCreateView` and `onDestroyView`.
 */
package com.privovio.community.page.video

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.lifecycleScope
import com.privovio.backend2.media.service.MediaWeb
import com.orhanobut.logger.Logger
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import com.bumptech.glide.Glide
import com.privovio.community.R
import com.privovio.community.databinding.CommunityFragmentVideoBinding
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.di.COMMUNITY_VIDEO_VIEWMODEL
import com.privovio.community.model.SkeletonHandler
import com.privovio.community.model.analytics.AccessType
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.model.analytics.event.CommunityTimeEvent
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.privovio.community.model.video.IVideoPostView
import com.privovio.community.page.main.LoggerFragment
import com.privovio.community.page.videodetail.VideoDetail
import com.privovio.community.page.videodetail.VideoDetailActivity
import com.privovio.community.style.video.CommunityVideoStyle
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.variable.video.VideoPost
import com.ethanhua.skeleton.Skeleton
import java.lang.ref.WeakReference
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 媒體檔畫面
 */
class VideoFragment : LoggerFragment(),
    IVideoPostView {

    /**
     * Non-null only between onCreateView and onDestroyView; every `binding!!` below assumes it
     * runs inside that window.
     */
    private var binding: CommunityFragmentVideoBinding? = null
    /**
     * 0L means no promoted video; loadPostList skips auto-opening when the id is 0.
     */
    private val videoId: Long by lazy {
        arguments?.getLong(ARG_VIDEO_ID_KEY) ?: 0L
    }

    private val sharedPreferences by inject<CommunitySharedPreferences>(
        qualifier = COMMUNITY_SHARED_PREFERENCES_NAME
    )

    /**
     * Falls back to an empty tag list; the same list is passed to every fetchVideoList call here.
     */
    private val videoTags: VideoTags by lazy {
        arguments?.getParcelable(ARG_VIDEO_TAG_KEY)
            ?: VideoTags(emptyList())
    }

    /**
     * Stays null when no channel id was given, and is forwarded to fetchVideoList as is.
     */
    private val youtubeChannelId: String? by lazy {
        arguments?.getString(ARG_YOUTUBE_VIDEO_CHANNEL_ID_KEY)
    }

    /**
     * The ViewModel factory receives videoSource, so the source argument is read when the
     * ViewModel is first accessed.
     */
    private val viewModel by viewModel<VideoViewModel>(
        qualifier = COMMUNITY_VIDEO_VIEWMODEL
    ) {
        parametersOf(videoSource)
    }
    /**
     * Falls back to Paid when the argument is missing or is not a VideoSource.
     */
    private val videoSource: VideoSource by lazy {
        (arguments?.getSerializable(ARG_VIDEO_SOURCE_KEY) as? VideoSource) ?: VideoSource.Paid
    }
    /**
     * These lateinit fields are assigned in onCreate or onViewCreated; reading them earlier, e.g.
     * onBackPressed before the view exists, throws UninitializedPropertyAccessException.
     */
    private lateinit var postLinearLayoutManager: LinearLayoutManager
    private lateinit var videoPostAdapter: VideoPostAdapter
    private lateinit var skeletonHandler: SkeletonHandler
    private lateinit var videoStyle: CommunityVideoStyle

    override fun getCommunityTimeEvent(): CommunityTimeEvent {
        // The pro flag is read each time the event is built, not cached.
        return CommunityTimeEvent.Page.Media(sharedPreferences.isProUser)
    }

    companion object {
        private const val ARG_VIDEO_SOURCE_KEY = "arg_video_source_key"
        private const val ARG_VIDEO_STYLE_KEY = "arg_video_style_key"
        private const val ARG_VIDEO_ID_KEY = "arg_video_id_key"
        private const val ARG_VIDEO_TAG_KEY = "arg_video_tag_key"
        private const val ARG_YOUTUBE_VIDEO_CHANNEL_ID_KEY = "arg_youtube_video_channel_id_key"
        /**
         * Every value goes into the arguments bundle; the lazy properties and onCreate read them
         * back under the same keys.
         */
        fun newInstance(
            videoSource: VideoSource,
            style: CommunityVideoStyle,
            videoId: Long,
            tagList: VideoTags = VideoTags(emptyList()),
            youtubeChannelId: String? = null
        ): VideoFragment {
            return VideoFragment().apply {
                arguments = bundleOf(
                    ARG_VIDEO_SOURCE_KEY to videoSource,
                    ARG_VIDEO_STYLE_KEY to style,
                    ARG_VIDEO_ID_KEY to videoId,
                    ARG_VIDEO_TAG_KEY to tagList,
                    ARG_YOUTUBE_VIDEO_CHANNEL_ID_KEY to youtubeChannelId
                )
            }
        }
    }

    /**
     * 當Fragment返回按鈕有被摁住時候摁住
     *
     *
     * @return true : Activity可以將Fragment關閉 否則false
     */
    override fun onBackPressed(): Boolean {
        // Example: first visible item 5 gives a smooth scroll to the top and false; item 30 jumps
        // straight to the top; item 0 or no item lets the Activity close the Fragment.
        return when (val position = postLinearLayoutManager.findFirstVisibleItemPosition()) {
            RecyclerView.NO_POSITION, 0 -> true
            else -> {
                if (position <= 10) {
                    binding!!.videoPostRecyclerView.smoothScrollToPosition(0)
                } else {
                    binding!!.videoPostRecyclerView.scrollToPosition(0)
                }
                false
            }
        }
    }

    /**
     * 處理導向到詳情
     *
     * @param post 文章
     */
    private fun navigateToDetail(post: VideoPost) {
        val title = post.title
        val hasAuth = post.hasAuth
        val price = post.price
        val thumbnailUrl = post.thumbnailUrl
        // Both callers only get here with a numeric CMoney id: clickToDetail returns early on a
        // non-numeric one, and loadPostList matches against videoId.toString().
        val videoDetail: VideoDetail = when (post) {
            is VideoPost.CMoneyPost -> VideoDetail.CMoneyVideo(post.id.toLong())
            is VideoPost.YoutubePost -> VideoDetail.YoutubeVideo(post.id)
        }
        startDetailActivity(title, hasAuth, price, thumbnailUrl, videoDetail)
    }

    /**
     * 開啟詳細Activity
     *
     * @param title 標題
     * @param hasAuth 是否有權限
     * @param price 媒體檔的售價
     * @param thumbnailUrl 封面圖片的url
     * @param videoDetail 影片細節
     */
    private fun startDetailActivity(
        title: String,
        hasAuth: Boolean,
        price: Double,
        thumbnailUrl: String,
        videoDetail: VideoDetail
    ) {
        // `&&` binds tighter than `||`, so a free video (price 0.0) always opens. A paid one needs
        // both pro and hasAuth; for example, a pro user without auth on a 30.0 video gets the
        // no-auth event.
        if (sharedPreferences.isProUser && hasAuth || (price == 0.0)) {
            startActivity(
                VideoDetailActivity.createIntent(
                    requireContext(),
                    title,
                    thumbnailUrl,
                    videoDetail,
                    videoStyle.detailStyle
                )
            )
        } else {
            CommunityOutEventManager.sendVideoNoAuthEvent(requireContext())
        }
    }

    private fun loadPostList(videoPosts: List<VideoPost>) {
        // The list is submitted first so that scrollToPosition(index) below has rows to scroll to.
        videoPostAdapter.submitList(videoPosts)
        // promoteShown lives on the ViewModel, so the promoted video opens at most once even if
        // the view is recreated or later pages arrive.
        if (videoPosts.isNotEmpty() && viewModel.promoteShown.not() && videoId != 0L) {
            val index = videoPosts.indexOfFirst { it.id == videoId.toString() }
            if (index != -1) {
                viewModel.promoteShown = true
                binding!!.videoPostRecyclerView.scrollToPosition(index)
                navigateToDetail(videoPosts[index])
            }
            // When the promoted id is not in the current list, the flag is still set before the
            // direct fetch, so the fallback request runs once only.
            if (viewModel.promoteShown.not()) {
                viewModel.promoteShown = true
                lifecycleScope.launch { fetchMediaInfo() }
            }
        }
    }

    /**
     * get media information from [MediaWeb.getMediaInfo]
     */
    private suspend fun fetchMediaInfo() {
        // A failed result becomes null and nothing opens. Missing fields take defaults: a null
        // price becomes 0.0, which makes the video count as free in startDetailActivity.
        getKoin().get<MediaWeb>().getMediaInfo(videoId)
            .getOrNull()
            ?.run {
                startDetailActivity(
                    title = title.orEmpty(),
                    hasAuth = hasAuth ?: false,
                    price = price?.toDouble() ?: 0.0,
                    thumbnailUrl = previewImageUrl.orEmpty(),
                    videoDetail = VideoDetail.CMoneyVideo(id = id ?: 0)
                )
            }
    }

    /**
     * 點進去詳細
     *
     * @param post 點選那一則
     */
    override fun clickToDetail(post: VideoPost) {

        // Only CMoney posts are logged; a YouTube post navigates without an analytics event.
        if (post is VideoPost.CMoneyPost) {
            // `?: return` on a non-numeric id leaves the whole function, so neither the event nor
            // the navigation happens.
            val event = if (post.isFree) {
                CommunityEvent.Video.WatchMediaFree(
                    AccessType.getType(sharedPreferences.isProUser),
                    id = post.id.toLongOrNull() ?: return
                )
            } else {
                CommunityEvent.Video.WatchMediaPaid(
                    AccessType.getType(sharedPreferences.isProUser),
                    id = post.id.toLongOrNull() ?: return
                )
            }
            CommunityLogger.logEvent(event)
        }

        navigateToDetail(post = post)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate because onViewCreated and startDetailActivity depend on it; a default
        // style is used when the argument is absent.
        videoStyle =
            arguments?.getParcelable(ARG_VIDEO_STYLE_KEY) ?: CommunityVideoStyle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the Fragment manager adds the returned root to the
        // container itself.
        binding = CommunityFragmentVideoBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the Fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.videoSwipeRefreshLayout.setOnRefreshListener {
            // A refresh repeats the request with the same tags and channel id as the first load.
            viewModel.fetchVideoList(videoTags.tagList, youtubeChannelId)
        }
        postLinearLayoutManager = LinearLayoutManager(requireContext())
        videoPostAdapter = VideoPostAdapter(
            style = videoStyle.cardStyle,
            requestManager = Glide.with(this),
            iVideoPostView = WeakReference(this)
        )
        binding!!.videoPostRecyclerView.layoutManager = postLinearLayoutManager
        val drawable: Drawable? =
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.community_shape_writing_post_divider,
                null
            )
        // The divider is added only when the drawable resolves.
        if (drawable != null) {
            val dividerItemDecoration = DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            ).apply {
                setDrawable(drawable)
            }
            binding!!.videoPostRecyclerView.addItemDecoration(dividerItemDecoration)
        }
        // Load the next page once the list is scrolled to the bottom
        binding!!.videoPostRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Paging triggers only when scrolling has stopped, the list cannot scroll further
                // down, and the adapter already has items, so the empty skeleton phase does not
                // start extra fetches.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && binding?.videoPostRecyclerView?.canScrollVertically(
                        1
                    ) == false && videoPostAdapter.currentList.isNotEmpty()
                ) {
                    viewModel.fetchVideoList(
                        tagList = videoTags.tagList,
                        youtubeChannelId = youtubeChannelId
                    )
                }
            }
        })
        // Placeholder rows with shimmer stand in for the adapter until the first load ends;
        // skeletonHandler hides them when isLoading turns false.
        val skeleton = Skeleton.bind(binding!!.videoPostRecyclerView)
            .adapter(videoPostAdapter)
            .shimmer(true)
            .color(videoStyle.skeletonStyle.shimmerColor)
            .angle(videoStyle.skeletonStyle.shimmerAngle)
            .frozen(false)
            .duration(videoStyle.skeletonStyle.shimmerDuration)
            .count(videoStyle.skeletonStyle.skeletonCount)
            .load(R.layout.community_layout_skeleton_video_base) // item
            .show()
        skeletonHandler = SkeletonHandler(skeleton)

        binding!!.videoContainerConstraintLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                videoStyle.backgroundColor
            )
        )
        // Observers are registered with viewLifecycleOwner before the first fetch, so the initial
        // results and loading state reach this view.
        viewModel.apply {
            fetchError.observe(viewLifecycleOwner) { error -> Logger.e(error, "fetch videos") }
            isLoading.observe(viewLifecycleOwner) { status ->
                status?.let {
                    binding!!.videoSwipeRefreshLayout.isRefreshing = it
                    if (!it) skeletonHandler.hide()
                }
            }
            showPosts.observe(viewLifecycleOwner) { posts -> loadPostList(posts) }
            fetchVideoList(tagList = videoTags.tagList, youtubeChannelId = youtubeChannelId)
        }
    }
}
