/*
 * Shows the user's favorite playlist from a MediaViewModel resolved against the hosting activity.
 * When that list is missing or empty, an empty-state view takes its place. The empty-state button
 * does not navigate; it only posts an EmptyFavorite click state to the view model for others to
 * react to. The favorite playlist observer switches visibility between the two views and feeds the
 * adapter. fetchFavorite is called last, after the observer is attached.
 */
package com.privovio.android_linenrufuture.view.mediacontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.databinding.FragmentMediaMyFavoriteBinding
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.mediacontent.data.MediaClickState
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.FavoriteRecyclerViewAdapter
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.mediaDiffCallback
import com.privovio.android_linenrufuture.viewmodels.MediaViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * There is no refresh or paging here, so the list changes only when liveFavoritePlaylist emits.
 */
@StabilityInferred(parameters = 0)
class MediaMyFavoriteFragment: BaseViewBindingFragment<FragmentMediaMyFavoriteBinding>()  {

    // View model shared with the hosting activity
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().getViewModel<MediaViewModel>()
    }

    private val adapterLazy = lazy {
        // The adapter is created once per fragment and survives view recreation, with click
        // handling given to MediaMyFavoriteClickStateHandler for this fragment.
        FavoriteRecyclerViewAdapter(
            mediaDiffCallback,
            MediaMyFavoriteClickStateHandler(this)
        )
    }

    internal val viewModel: MediaViewModel
        get() = viewModelLazy.value
    private val adapter
        get() = adapterLazy.value

    companion object {
        @JvmStatic
        fun newInstance() =
            MediaMyFavoriteFragment().apply {
                arguments = Bundle()
            }
    }

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMediaMyFavoriteBinding
        get() = FragmentMediaMyFavoriteBinding::inflate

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

        binding.myFavoriteRecyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The qualified name resolves to the fragment's adapter rather than the RecyclerView's
            // adapter property.
            adapter = this@MediaMyFavoriteFragment.adapter
        }

        //新增最愛 MediaEmptyFavoriteView.addFavorite
        // The clicked view is ignored; the click only posts an EmptyFavorite state to the view model.
        binding.itemMediaEmptyFavoriteView.addFavoriteImageButton.setOnClickListener {
            viewModel.setOnMediaClickState(MediaClickState.EmptyFavorite())
        }

        viewModel.liveFavoritePlaylist.observe(viewLifecycleOwner) {
            // A null itemList and an empty one are treated the same. For example, with itemList =
            // [] the empty view becomes VISIBLE and the list GONE, but submitList is skipped, so
            // the adapter keeps whatever items it held before.
            if (it.itemList.isNullOrEmpty()) {
                binding.itemMediaEmptyFavoriteView.root.visibility = View.VISIBLE
                binding.myFavoriteRecyclerView.visibility = View.GONE
            } else {
                binding.itemMediaEmptyFavoriteView.root.visibility = View.GONE
                binding.myFavoriteRecyclerView.visibility = View.VISIBLE
                adapter.submitList(it.itemList)
            }
            // This runs in both branches, so every row is rebound even when only visibility
            // changed.
            adapter.notifyDataSetChanged()
        }

        viewModel.fetchFavorite()//取得播放清單與喜愛播放清單

    }
}
