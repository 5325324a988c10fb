/*
 * Turns a fixed list of menu items into RecyclerView rows, with one of two row layouts chosen by
 * each item's subtype. getItemViewType maps each item to a view-type constant. onCreateViewHolder
 * inflates the matching binding and wraps it in a holder. onBindViewHolder then passes the item at
 * that position to the holder's onBind. The list is taken once at construction and this class
 * never replaces it.
 */
package com.privovio.android_linenrufuture.view.more

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.databinding.ItemMoreMainMenuViewBinding
import com.privovio.android_linenrufuture.databinding.ItemMoreMainSwitchViewBinding

class MoreMainMenuAdapter(menuList : List<BaseMoreMenuViewData>) : RecyclerView.Adapter<BaseMoreMainMenuViewHolder>() {

    companion object {
        /**
         * These values only travel from getItemViewType to onCreateViewHolder, so they need to be
         * distinct but have no other meaning.
         */
        const val VIEW_TYPE_CLICK = 1
        const val VIEW_TYPE_SWITCH = 2
    }

    /**
     * menu 項目
     */
    val menuItems: List<BaseMoreMenuViewData> = menuList

    override fun getItemCount(): Int {
        return menuItems.size
    }

    /**
     * The when has no else branch, so it compiles only while these two subtypes cover every
     * BaseMoreMenuViewData; a new subtype must be given a view type here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (menuItems[position]) {
            is BaseMoreMenuViewData.MoreMenuClickViewData -> VIEW_TYPE_CLICK
            is BaseMoreMenuViewData.MoreMenuSwitchViewData -> VIEW_TYPE_SWITCH
        }
    }

    override fun onBindViewHolder(holder: BaseMoreMainMenuViewHolder, position: Int) {
        holder.onBind(menuItems[position])
    }

    /**
     * A switch item gets the switch layout and its holder; a click item gets the menu layout and
     * the click holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMoreMainMenuViewHolder {
        return when (viewType) {
            VIEW_TYPE_SWITCH -> {
                val binding: ItemMoreMainSwitchViewBinding = ItemMoreMainSwitchViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MoreMainMenuSwitchViewHolder(binding)
            }
            VIEW_TYPE_CLICK -> {
                val binding: ItemMoreMainMenuViewBinding = ItemMoreMainMenuViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MoreMainMenuClickViewHolder(binding)
            }
            else -> {
                // Any view type other than the two constants falls back to the click row layout
                // rather than failing.
                val binding: ItemMoreMainMenuViewBinding = ItemMoreMainMenuViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MoreMainMenuClickViewHolder(binding)
            }
        }
    }
}
