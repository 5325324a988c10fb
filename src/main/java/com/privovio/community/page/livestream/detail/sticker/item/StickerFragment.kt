/*
 * One page of a sticker picker, showing either recently used stickers or the stickers of one named
 * folder in a four-column grid. Which one it shows depends on the arguments set by newHistory or
 * newSticker. Sticker lists come from a StickerListViewModel owned by the parent fragment. Tapping
 * a sticker records it into history there and sends its url through the LiveStreamDetailViewModel
 * shared with the activity. The binding lives from onCreateView to onDestroyView, and the adapter
 * is built in onViewCreated.
 */
package com.privovio.community.page.livestream.detail.sticker.item

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.privovio.community.databinding.CommunityFragmentStickerBinding
import com.privovio.community.page.livestream.detail.LiveStreamDetailViewModel
import com.privovio.community.page.livestream.detail.sticker.StickerListViewModel
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 貼圖容器
 */
class StickerFragment : Fragment() {

    /**
     * view binding
     */
    private var binding: CommunityFragmentStickerBinding? = null

    /**
     * 列表viewmodel
     */
    private val listViewModel: StickerListViewModel by lazy {
        // Scoped to the parent fragment, so every page under the same parent reads the same
        // history and folder data. requireParentFragment throws if this fragment is not nested,
        // and the first access comes from onViewCreated.
        requireParentFragment().getViewModel<StickerListViewModel>()
    }

    /**
     * Read only from the click callback on the main thread, so the lazy skips locking.
     */
    private val liveStreamDetailViewModel: LiveStreamDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<LiveStreamDetailViewModel>()
    }

    /**
     * listAdapter
     */
    private lateinit var stickerAdapter: StickerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentBinding = CommunityFragmentStickerBinding.inflate(inflater, container, false)
        // Kept for onViewCreated and cleared in onDestroyView so the view tree is not held after
        // the view is gone.
        binding = fragmentBinding
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val glide = Glide.with(this)
        // A new adapter is built each time the view is created. A click first records the sticker
        // into history and then sends its url.
        stickerAdapter = StickerAdapter(glide).apply {
            onItemClick = { _, item ->
                listViewModel.putToHistory(item)
                liveStreamDetailViewModel.sendSticker(item.url)
            }
        }
        // Non-null here because onCreateView set the binding just before this callback.
        with(binding!!.contentRecyclerView) {
            adapter = stickerAdapter
            layoutManager = GridLayoutManager(context, 4)
        }

        // A missing or unknown type throws, so instances must come from the companion factories.
        val type = arguments?.getParcelable<Type>(BundleKey.Type)
            ?: throw IllegalArgumentException("不支援的類型")

        when (type) {
            Type.History -> {
                // Observing with viewLifecycleOwner removes the observer with the view, so a
                // recreated view does not stack duplicate observers.
                listViewModel.historySticker.observe(viewLifecycleOwner) { stickers ->
                    stickerAdapter.submitList(stickers)
                }
            }
            Type.Sticker -> {
                val stickerFolderName = arguments?.getString(BundleKey.StickerFolderName)
                    ?: throw IllegalArgumentException("不支援的類型")
                listViewModel.sticker.observe(viewLifecycleOwner) { stickers ->
                    stickers.firstOrNull { it.first == stickerFolderName }?.second?.let { stickerAdapter.submitList(it) }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not retained while the fragment itself lives
        // on.
        binding = null
    }


    /**
     * Parcelable singletons so the page type can be stored in the arguments bundle and restored
     * after recreation.
     */
    sealed class Type : Parcelable {
        @Parcelize
        object History : Type()

        @Parcelize
        object Sticker : Type()
    }

    companion object {

        /**
         * 取得最近使用的貼圖version
         */
        fun newHistory(): StickerFragment {
            return StickerFragment().apply {
                arguments = bundleOf(
                    BundleKey.Type to Type.History
                )
            }
        }

        /**
         * 取得貼圖的version
         */
        fun newSticker(folderName: String): StickerFragment {
            // Stores both the Sticker type and the folder name, which onViewCreated requires.
            return StickerFragment().apply {
                arguments = bundleOf(
                    BundleKey.Type to Type.Sticker,
                    BundleKey.StickerFolderName to folderName
                )
            }
        }
    }

    /**
     * Keys shared by the factories that write the arguments and onViewCreated, which reads them.
     */
    private object BundleKey {
        const val Type = "type"
        const val StickerFolderName = "sticker_folder_name"
    }
}
