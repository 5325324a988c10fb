/*
 * Shows a list of article view data where position 0 uses the headline layout and every other
 * position uses the normal layout. getItemViewType maps a position to type 0 or 1,
 * onCreateViewHolder picks the holder subclass by that type, and onBindViewHolder lets that
 * subclass fill its own views. Both holder kinds share one click listener.
 */
package com.privovio.android_linenrufuture.view.mediacontent.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.privovio.android_linenrufuture.databinding.ItemArticleHeadlineViewBinding
import com.privovio.android_linenrufuture.databinding.ItemArticleNormalViewBinding
import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleViewData

class SubArticleRecyclerViewAdapter(
    diffCallback: DiffUtil.ItemCallback<ArticleViewData>,
    articleItemClickListener: SubArticleClickListener
) : ListAdapter<ArticleViewData, SubArticleViewHolder>(diffCallback) {

    /**
     * Kept as a field so both holder kinds receive the same listener instance.
     */
    private val clickListener = articleItemClickListener

    override fun onBindViewHolder(holder: SubArticleViewHolder, position: Int) {
        // Binding dispatches to the holder's subclass, so the headline or normal layout decides
        // which fields are filled.
        holder.bind(getItem(position))
    }

    // The first item is shown as the headline, all others as normal articles
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubArticleViewHolder {
        // Only type 0 gets the headline holder, and any other value falls through to the normal
        // one; for example, three articles give types 0, 1, 1.
        val holder =  if (viewType == 0) {
            HeadlineArticleViewHolder(
                binding = ItemArticleHeadlineViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                listener = clickListener
            )
        } else {
            NormalArticleViewHolder(
                binding = ItemArticleNormalViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                listener = clickListener
            )
        }
        return holder
    }

    companion object
}
