/*
 * Hosts the sticker picker shown beside the livestream message input as a ViewPager2 with a tab
 * row. The view model's folder list drives both. Each emission replaces the adapter's folders and
 * rebuilds the TabLayoutMediator. The binding is set in onCreateView. The adapter is created in
 * onViewCreated before the observer is registered, which the observer relies on.
 */
package com.privovio.community.page.livestream.detail.sticker

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.privovio.community.R
import com.privovio.community.databinding.CommunityFragmentStickerListBinding
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 顯示 直播 => 輸入訊息後方的貼圖列表
 */
class StickerListFragment : Fragment() {

    companion object {
        const val TAG = "StickerListFragment"
        /**
         * The optional bundle becomes the fragment's arguments as given, and null leaves it
         * without arguments.
         */
        fun newInstance(bundle: Bundle? = null) = StickerListFragment().apply {
            arguments = bundle
        }
    }

    private val stickerViewModel: StickerListViewModel by viewModel()

    /**
     * Set in onCreateView. The later `!!` uses assume the view has been created.
     */
    private var binding: CommunityFragmentStickerListBinding? = null
    private lateinit var pagerAdapter: StickerListFragmentStateAdapter
    /**
     * Kept so the previous mediator can be detached before a new one is attached. It is null until
     * the first folder list arrives.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = CommunityFragmentStickerListBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pagerAdapter = StickerListFragmentStateAdapter(this)

        with(binding!!) {
            stickerViewPager.adapter = pagerAdapter
        }

        stickerViewModel.stickerFolders.observe(viewLifecycleOwner) { folders ->
            folders?.let { nameList ->
                // The old tabs go before the folders change; the new ones follow the notified
                // adapter: a clock for the history page, then each folder's image.
                tabLayoutMediator?.detach()
                pagerAdapter.stickerFolders = nameList
                pagerAdapter.notifyDataSetChanged()
                tabLayoutMediator = TabLayoutMediator(binding!!.stickerTabLayout, binding!!.stickerViewPager) { tab, position ->
                    tab.setCustomView(R.layout.community_item_sticker_folder)
                    // Position 0 holds the "history" placeholder, so it gets the clock drawable
                    // instead. Every other folder string is parsed as a URI for Glide.
                    tab.customView?.findViewById<ImageView>(R.id.folder_imageView)?.let { view ->
                        if (position == 0) Glide.with(this).load(R.drawable.community_ic_clock_white).into(view)
                        else Glide.with(this).load(Uri.parse(nameList[position])).into(view)
                    }
                }.also { it.attach() }
            }
        }
    }
}
