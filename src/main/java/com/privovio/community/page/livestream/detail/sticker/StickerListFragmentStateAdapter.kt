/*
 * Supplies the sticker pager with one page per folder entry. Position 0 is always the history
 * page, and every later entry opens that folder's sticker page.
 */
package com.privovio.community.page.livestream.detail.sticker

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.privovio.community.page.livestream.detail.sticker.item.StickerFragment

class StickerListFragmentStateAdapter : FragmentStateAdapter {

    /**
     * Replaced by the host before it calls notifyDataSetChanged. Index 0 is the history
     * placeholder.
     */
    var stickerFolders: List<String> = listOf()

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)
    constructor(fragment: Fragment) : super(fragment)
    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(
        fragmentManager,
        lifecycle
    )

    /**
     * For example, ["history", A, B] gives three pages, and position 2 opens folder B.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) StickerFragment.newHistory() else StickerFragment.newSticker(
            stickerFolders[position]
        )
    }

    override fun getItemCount(): Int {
        return stickerFolders.size
    }
}
