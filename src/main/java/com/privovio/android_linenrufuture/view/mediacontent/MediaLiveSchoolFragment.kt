/*
 * Shows the live school playlist as a vertical list, taking its data from a MediaViewModel
 * resolved against the hosting activity. A pull on the swipe-refresh layout is handed to
 * ArticleRefreshListener. Over-scrolling past the end of the list calls
 * fetchMoreLiveSchoolPlayList for the next page. Each playlist emission replaces the adapter's
 * items and stops the refresh spinner, and each loading event toggles the over-scroll indicator.
 * The first fetch is made only after both observers are registered.
 */
package com.privovio.android_linenrufuture.view.mediacontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.databinding.FragmentMediaLiveSchoolBinding
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.MediaRecyclerViewAdapter
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.mediaDiffCallback
import com.privovio.stockauthorityforum.view.forum.OverScrollLayout
import com.privovio.android_linenrufuture.viewmodels.MediaViewModel
import refreshlisteners.ArticleRefreshListener
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 投資人學校
 */
@StabilityInferred(parameters = 0)
class MediaLiveSchoolFragment: BaseViewBindingFragment<FragmentMediaLiveSchoolBinding>() {

    // View model shared with the hosting activity
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        // NONE skips synchronization, so this value should first be read from a single thread.
        requireActivity().getViewModel<MediaViewModel>()
    }

    /**
     * The adapter belongs to the fragment, not the view, so one instance is reused each time the
     * view is recreated. Its click handler receives this fragment.
     */
    private val adapterLazy = lazy {
        MediaRecyclerViewAdapter(
            mediaDiffCallback,
            MediaLiveSchoolClickStateHandler(this)
        )
    }

    internal val viewModel: MediaViewModel
        get() = viewModelLazy.value
    private val adapter
        get() = adapterLazy.value

    companion object {
        @JvmStatic
        fun newInstance() = MediaLiveSchoolFragment().apply {
            arguments = Bundle()
        }
    }

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMediaLiveSchoolBinding
        get() = FragmentMediaLiveSchoolBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.liveSchoolRecyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The qualified reference is needed because inside run a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@MediaLiveSchoolFragment.adapter
        }
        binding.articleSwipeRefreshLayout.setOnRefreshListener(
            ArticleRefreshListener(
                this@MediaLiveSchoolFragment
            )
        )

        binding.overScrollLayout.apply {
            bindRecyclerView(binding.liveSchoolRecyclerView)
            setOnLoadingListener(object : OverScrollLayout.OnLoadingListener {
                override fun onLoading() {
                    viewModel.fetchMoreLiveSchoolPlayList()
                }
            })
        }

        // Each emission replaces the whole list and then rebinds every row. Clearing isRefreshing
        // here means a swipe refresh stays visible until a playlist arrives.
        viewModel.liveLiveSchoolPlaylist.observe(viewLifecycleOwner) { value ->
            adapter.submitList(value.itemList)
            adapter.notifyDataSetChanged()
            binding.articleSwipeRefreshLayout.isRefreshing = false
        }
        // Its boolean drives the loading state of the scroll layout.
        viewModel.liveMediaLoadingEvent.observe(viewLifecycleOwner) { value ->
            Logg.debugLog("MediaLiveSchool", value.toString())
            binding.overScrollLayout.setLoading(value.boolean)
        }


        // This runs last so the first result is delivered to observers that are already attached.
        viewModel.fetchLiveSchoolPlayList()
    }

    override fun onDestroyView() {
        // Detaching unregisters the retained adapter from this RecyclerView, so the adapter stops
        // referencing a destroyed view before the base class tears the view down.
        binding.liveSchoolRecyclerView.adapter = null
        super.onDestroyView()
    }
}
