/*
 * Binds a toggle menu row. It sets the title, hides the content text, sets the switch's starting
 * state from the item and attaches a MoreMenuCheckedChangeListener built from that item.
 */
package com.privovio.android_linenrufuture.view.more

import android.view.View
import app.listeners2.MoreMenuCheckedChangeListener
import com.privovio.android_linenrufuture.databinding.ItemMoreMainSwitchViewBinding

class MoreMainMenuSwitchViewHolder(val binding: ItemMoreMainSwitchViewBinding) : BaseMoreMainMenuViewHolder(binding.root) {

    override fun <T : BaseMoreMenuViewData> onBind(data: T) {
        binding.moreMenuItemTitleTextView.setText(data.title)
        // 開關 view 沒有 content 所以隱藏
        binding.moreMenuItemContentTextView.visibility = View.INVISIBLE
        // onBind accepts any subtype; only a switch item carries defaultSwitchOn, so for any other
        // item the switch keeps the state the view already had.
        if (data is BaseMoreMenuViewData.MoreMenuSwitchViewData) {
            binding.moreMenuItemSwitchView.isChecked = data.defaultSwitchOn
        }
        // This item's listener is attached after isChecked is set, so setting the starting state
        // here does not reach it.
        binding.moreMenuItemSwitchView.setOnCheckedChangeListener(MoreMenuCheckedChangeListener(data))
    }
}
