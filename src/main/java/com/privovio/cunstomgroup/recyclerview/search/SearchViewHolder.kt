/*
 * Binds one search or history row: it picks the view binding by the mode passed in, colours texts,
 * background and add icon from the style setting, then fills in the entry's key and name. A tap
 * anywhere on the row reports the entry through onClick, while a tap on the add touch view reports
 * it, with the mode, through onImageClick. The inflated layout has to match the mode, which holds
 * when the adapter inflates the mode's content layout.
 */
package com.privovio.cunstomgroup.recyclerview.search

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.databinding.LayoutSearchHistoryHolderBinding
import com.privovio.cunstomgroup.databinding.LayoutSearchResultHolderBinding
import com.privovio.cunstomgroup.stylesetting.search.SearchViewStyle

class SearchViewHolder(
    view: View,
    private val clickListener: IClickSearchEntry,
    private val isShowAddButton: Boolean
) : RecyclerView.ViewHolder(view) {

    fun onBindContent(
        position: Int,
        status: Status,
        entry: SearchEntry,
        styleSetting: SearchViewStyle
    ) {
        // Set on every bind so a recycled row reports the entry it now shows rather than the one
        // it showed before.
        itemView.setOnClickListener { clickListener.onClick(entry.key, entry.name, entry.language, entry.marketType) }
        val isHistory = status is Status.History
        if (isHistory) {
            // bind throws if itemView lacks the history layout's views, so this relies on the view
            // type having been the history layout id.
            val view = LayoutSearchHistoryHolderBinding.bind(itemView)
            // The style fields are color resource ids, resolved against the row's context here.
            view.historyEntryNameTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    styleSetting.historyCellStyle.stockNameTextColor
                )
            )
            view.historyEntryKeyTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    styleSetting.historyCellStyle.stockKeyTextColor
                )
            )
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    styleSetting.historyCellStyle.backgroundColor
                )
            )
            val color = ContextCompat.getColor(
                itemView.context,
                styleSetting.historyCellStyle.addStockIconColor
            )
            // Tints the add icon with one color for every state.
            view.historyAddStockImageView.imageTintList = ColorStateList.valueOf(color)
            // With isShowAddButton false both the icon and its touch target are GONE, so no add
            // click can happen and their space is freed.
            view.historyAddStockImageView.visibility =
                if (isShowAddButton) View.VISIBLE else View.GONE
            view.historyAddStockTouchView.visibility =
                if (isShowAddButton) View.VISIBLE else View.GONE
        } else (status as? Status.Search)?.let {
            val view = LayoutSearchResultHolderBinding.bind(itemView)
            view.searchEntryNameTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    styleSetting.searchResultCellStyle.stockNameTextColor
                )
            )
            view.searchEntryKeyTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    styleSetting.searchResultCellStyle.stockKeyTextColor
                )
            )
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    styleSetting.searchResultCellStyle.backgroundColor
                )
            )
            val color = ContextCompat.getColor(
                itemView.context,
                styleSetting.searchResultCellStyle.addStockIconColor
            )
            view.addStockImageView.imageTintList = ColorStateList.valueOf(color)
            view.addStockImageView.visibility =
                if (isShowAddButton) View.VISIBLE else View.GONE
            view.addStockTouchView.visibility =
                if (isShowAddButton) View.VISIBLE else View.GONE
        }

        // Text and the add listener are set in a second pass that binds the same layout again; the
        // add touch view passes the mode along with the entry.
        if (isHistory) {
            val view = LayoutSearchHistoryHolderBinding.bind(itemView)
            view.historyEntryKeyTextView.text = entry.key
            view.historyEntryNameTextView.text = entry.name
            view.historyAddStockTouchView.setOnClickListener {
                clickListener.onImageClick(status, entry.key, entry.name, entry.language, entry.marketType)
            }
        } else (status as? Status.Search)?.let {
            val view = LayoutSearchResultHolderBinding.bind(itemView)
            view.searchEntryKeyTextView.text = entry.key
            view.searchEntryNameTextView.text = entry.name
            view.addStockTouchView.setOnClickListener {
                clickListener.onImageClick(status, entry.key, entry.name, entry.language, entry.marketType)
            }
        }
    }

    companion object {
        private val DEFAULT_FLAG = 0
    }
}
