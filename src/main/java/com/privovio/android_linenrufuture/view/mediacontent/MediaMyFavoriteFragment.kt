package com.privovio.android_linenrufuture.view.mediacontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.FavoriteOrAddGroupClickListener
import app.observer2.LiveDataObserver
import com.privovio.android_linenrufuture.databinding.FragmentMediaMyFavoriteBinding
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.FavoriteRecyclerViewAdapter
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.mediaDiffCallback
import com.privovio.android_linenrufuture.viewmodels.MediaViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

@StabilityInferred(parameters = 0)
class MediaMyFavoriteFragment: BaseViewBindingFragment<FragmentMediaMyFavoriteBinding>()  {

    // View model shared with the hosting activity
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        // Scoped to the activity, so favorites here share state with the other media fragments.
        // Needs the fragment attached on first access.
        getViewModel<MediaViewModel>(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })
    }

    /**
     * Outlives the view, so it is reattached to each new RecyclerView.
     */
    private val adapterLazy = lazy {
        FavoriteRecyclerViewAdapter(
            mediaDiffCallback,
            MediaMyFavoriteClickStateHandler(this)
        )
    }

    private val viewModel: MediaViewModel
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

    override fun getViewBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentMediaMyFavoriteBinding {
        return FragmentMediaMyFavoriteBinding::inflate
    }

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
            adapter = this@MediaMyFavoriteFragment.adapter
        }

        //新增最愛 MediaEmptyFavoriteView.addFavorite
        binding.itemMediaEmptyFavoriteView.addFavoriteImageButton.setOnClickListener(
            FavoriteOrAddGroupClickListener(this)
        )

        // Bound to viewLifecycleOwner so the observer is removed when the view is destroyed
        // instead of stacking on recreation.
        viewModel.liveFavoritePlaylist.observe(viewLifecycleOwner, LiveDataObserver(this))

        // Called on every view creation, so favorites refresh each time this view is rebuilt.
        viewModel.fetchFavorite()//取得播放清單與喜愛播放清單

    }
}
