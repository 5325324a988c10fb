/*
 * Binds a tappable menu row: it sets the item's title and its icon drawable resource, and tapping
 * anywhere on the row calls the item's clickAction with true.
 */
package com.privovio.android_linenrufuture.view.more

import androidx.appcompat.content.res.AppCompatResources
import com.privovio.android_linenrufuture.databinding.ItemMoreMainMenuViewBinding

class MoreMainMenuClickViewHolder(val binding: ItemMoreMainMenuViewBinding) : BaseMoreMainMenuViewHolder(binding.root) {

    override fun <T : BaseMoreMenuViewData> onBind(data: T) {
        binding.moreMenuItemTitleTextView.setText(data.title)
        binding.moreMenuItemIconImageView.setImageDrawable(
            AppCompatResources.getDrawable(
                binding.root.context,
                data.iconDrawable
            )
        )
        // The listener is replaced on each bind, so a recycled row always calls the current item's
        // action.
        binding.root.setOnClickListener { data.clickAction(true) }
    }
}
