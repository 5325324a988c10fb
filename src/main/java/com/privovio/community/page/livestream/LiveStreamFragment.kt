/*
 * Shows a scrollable list of live stream posts whose data comes from a view model that keeps
 * paging state. onViewCreated wires up the pull-to-refresh, the list, the divider, the end-of-list
 * paging listener and the adapter. It then observes the view model's posts, errors and loading
 * flag and asks for the first page. Taps on a row come back through the adapter's weak reference
 * to clickDetail, and the back handler scrolls the list up before letting the press through.
 */
package com.privovio.community.page.livestream

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.privovio.community.R
import com.privovio.community.databinding.CommunityFragmentLiveStreamBinding
import com.privovio.community.di.COMMUNITY_LIVE_STREAMING_VIEWMODEL
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.model.analytics.event.CommunityTimeEvent
import com.privovio.community.model.livestream.ILiveStreamPostView
import com.privovio.community.page.livestream.detail.LiveStreamDetailActivity
import com.privovio.community.page.main.LoggerFragment
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.variable.livestream.LiveStreamPost
import com.orhanobut.logger.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

class LiveStreamFragment : LoggerFragment(), ILiveStreamPostView {

    companion object {
        fun newInstance() = LiveStreamFragment()
    }

    var binding: CommunityFragmentLiveStreamBinding? = null

    /**
     * Resolved through Koin with a qualifier; liveStreamViewModel exposes the same instance to
     * other code.
     */
    private val viewModel: LiveStreamingViewModel by viewModel(qualifier = COMMUNITY_LIVE_STREAMING_VIEWMODEL)
    val liveStreamViewModel: LiveStreamingViewModel
        get() = viewModel

    lateinit var liveStreamLayoutManager: LinearLayoutManager
    lateinit var liveStreamAdapter: LiveStreamPostAdapter

    private val sharedPreferences: CommunitySharedPreferences by inject(COMMUNITY_SHARED_PREFERENCES_NAME)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = CommunityFragmentLiveStreamBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view hierarchy is not held; only the isLoading
        // observer uses a null-safe access, while the others use !!.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A pull restarts the list from offset 0, passing false as the second argument, unlike the
        // initial fetch below, which uses one argument.
        binding!!.liveStreamSwipeRefreshLayout.setOnRefreshListener {
            liveStreamViewModel.fetchLiveStreamList(0,
                                                    false)
        }

        // onBackPressed reads this lateinit field, so it must not run before onViewCreated has
        // assigned it.
        liveStreamLayoutManager = LinearLayoutManager(requireContext())
        binding!!.liveStreamPostRecyclerView.let {
            it.layoutManager = liveStreamLayoutManager
            ResourcesCompat.getDrawable(resources,
                                        R.drawable.community_shape_live_stream_post_divider,
                                        null)?.let { drawable ->

                DividerItemDecoration(requireContext(),
                                      DividerItemDecoration.VERTICAL).apply {
                    setDrawable(drawable)
                    binding!!.liveStreamPostRecyclerView.addItemDecoration(this)
                }
            }

            // Loads the next page once the list has been scrolled to its end
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView,
                                                  newState: Int) {

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                        // canScrollVertically(1) is false at the bottom, and also when the rows do
                        // not fill the screen, so a short list requests more once scrolling stops.
                        if (!binding!!.liveStreamPostRecyclerView.canScrollVertically(
                                1)
                        ) {
                            // With nothing loaded yet there is no next page to ask for; the
                            // initial fetch or a refresh fills the list first.
                            if (liveStreamAdapter.currentList.isEmpty()) return
                            // The current row count serves as the next start position. For
                            // example, with 20 rows shown the request starts at 20.
                            liveStreamViewModel.fetchLiveStreamList(
                                liveStreamAdapter.itemCount
                            )
                        }
                    }
                }
            })
        }

        // Created after the scroll listener, which reads this field only on scroll events. The
        // weak reference keeps the adapter from holding the fragment alive.
        liveStreamAdapter = LiveStreamPostAdapter(
            requestManager = Glide.with(this),
            iLiveStreamPostView = WeakReference(this)
        )
        binding!!.liveStreamPostRecyclerView.adapter = liveStreamAdapter

        liveStreamViewModel.apply {
            showPosts.observe(viewLifecycleOwner) { posts ->
                liveStreamAdapter.submitList(posts)
            }
            fetchListError.observe(viewLifecycleOwner) { error ->
                Logger.e(error.toString())
            }
            // Drives the refresh spinner for both pull-to-refresh and paging loads.
            isLoading.observe(viewLifecycleOwner) { loading ->
                binding?.liveStreamSwipeRefreshLayout?.isRefreshing = loading
            }
        }

        liveStreamViewModel.fetchLiveStreamList(0)
    }

    override fun clickDetail(data: LiveStreamPost) {
        Logger.d("data: $data")
        requireActivity().apply {
            // Opens the detail screen from the host activity; the tapped post is only logged here.
            startActivity(Intent(this, LiveStreamDetailActivity::class.java))
        }
    }

    // Scrolls the list back to the top; returns true only when it is already there
    override fun onBackPressed(): Boolean {
        val index = liveStreamLayoutManager.findFirstVisibleItemPosition()
        // NO_POSITION means the list is empty, so the press is handed on just as it is at the top.
        if (index == RecyclerView.NO_POSITION || index == 0) {
            return true
        }
        // Positions 1 to 15 get an animated scroll. Farther ones, such as index 40, jump straight
        // to the top instead of animating through every row.
        if (index <= 15) {
            binding!!.liveStreamPostRecyclerView.smoothScrollToPosition(0)
        } else {
            binding!!.liveStreamPostRecyclerView.scrollToPosition(0)
        }

        return false
    }

    override fun getCommunityTimeEvent(): CommunityTimeEvent {
        // The analytics page event carries the pro-user flag read from shared preferences.
        return CommunityTimeEvent.Page.Streaming(sharedPreferences.isProUser)
    }
}
