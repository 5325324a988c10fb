/*
 * Shows the weekly report playlist as a vertical list, using a MediaViewModel that Koin shares
 * with the host activity. Pull-to-refresh reloads the playlist, and over-scrolling past the end
 * asks for more items. Each playlist emission replaces the adapter's list and stops the refresh
 * spinner. The loading event drives the over-scroll indicator. The first fetch runs at the end of
 * setupView, after every listener and observer is attached.
 */
package com.privovio.android_linenrufuture.view.mediacontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovio.android_linenrufuture.databinding.FragmentMediaWeekReportBinding
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.mediaDiffCallback
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.MediaRecyclerViewAdapter
import com.privovio.stockauthorityforum.view.forum.OverScrollLayout
import com.privovio.android_linenrufuture.viewmodels.MediaViewModel
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

@StabilityInferred(parameters = 0)
class MediaWeekReportFragment : BaseViewBindingFragment<FragmentMediaWeekReportBinding>() {

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMediaWeekReportBinding = FragmentMediaWeekReportBinding::inflate

    /**
     * Scoped to the host activity through sharedViewModel, so other fragments of the same activity
     * see the same playlist and loading state.
     */
    internal val viewModel by sharedViewModel<MediaViewModel>()

    /**
     * Built lazily, once per fragment instance, and reused when the view is recreated; the click
     * handler receives this fragment.
     */
    private val adapter by lazy {
        MediaRecyclerViewAdapter(mediaDiffCallback, MediaWeekReportClickStateHandler(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        binding.weekReportRecyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            it.adapter = adapter
        }
        // The spinner this starts is cleared only by the playlist observer below.
        binding.articleSwipeRefreshLayout.setOnRefreshListener { viewModel.fetchWeekReportPlaylist() }
        binding.overScrollLayout.let {
            it.bindRecyclerView(binding.weekReportRecyclerView)
            it.setOnLoadingListener(object : OverScrollLayout.OnLoadingListener {
                override fun onLoading() {
                    viewModel.fetchMoreWeekReportPlaylist()
                }
            })
        }

        // Bound to viewLifecycleOwner, so the observer is removed with the view and does not stack
        // up when the view is recreated.
        viewModel.liveWeekReportPlaylist.observe(viewLifecycleOwner) { value ->
            adapter.submitList(value.itemList)
            // Any emission ends the refresh, including one caused by an over-scroll load.
            binding.articleSwipeRefreshLayout.isRefreshing = false
        }

        viewModel.liveMediaLoadingEvent.observe(viewLifecycleOwner) { value ->
            binding.overScrollLayout.setLoading(value.boolean)
        }

        // Runs on every view creation, so coming back from the back stack reloads the playlist.
        viewModel.fetchWeekReportPlaylist()

    }

    companion object {
        @JvmStatic
        fun newInstance() =
            MediaWeekReportFragment().apply {
                // The bundle stays empty; onCreate reads nothing from it.
                arguments = Bundle().apply {

                }
            }
    }
}
