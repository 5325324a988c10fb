/*
 * Adapter for a single header row. It holds a fixed text, a flag for the expand icon and a click
 * callback, all from its constructor, and hands them to ForumPostHeaderViewHolder. The icon flag
 * is fixed when the holder is created, and the text and callback are passed on each bind.
 */
package com.privovio.stockauthorityforum.view.forum

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovio.stockauthorityforum.databinding.ForumLayoutViewHolderArticleHeaderTextBinding

internal class ForumPostHeaderAdapter(
    private val text: String,
    private val showExpandIcon: Boolean = true,
    private val onClick: (Boolean) -> Unit
) : RecyclerView.Adapter<ForumPostHeaderViewHolder>() {

    override fun onBindViewHolder(holder: ForumPostHeaderViewHolder, position: Int) {
        holder.bind(text, onClick)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ForumPostHeaderViewHolder {
        val viewBinding = ForumLayoutViewHolderArticleHeaderTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ForumPostHeaderViewHolder(viewBinding, showExpandIcon)
    }

    /**
     * The count is always one, whatever the text is.
     */
    override fun getItemCount(): Int = 1
}
