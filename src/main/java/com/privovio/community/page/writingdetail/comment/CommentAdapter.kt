/*
 * Shows an article's comments in a diffing list adapter.
 */
package com.privovio.community.page.writingdetail.comment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.community.R
import com.privovio.community.model.usecase.getcomment.Comment

/**
 * The comments of an article, newest first; a row's menu and like go to the listener.
 */
class CommentAdapter : ListAdapter<Comment, CommentViewHolder>(object : DiffUtil.ItemCallback<Comment>() {
    /**
     * Rows count as the same comment when their ids match, so an edited comment updates its row in
     * place.
     */
    override fun areItemsTheSame(oldItem: Comment, newItem: Comment) = oldItem.id == newItem.id

    /**
     * Content equality decides whether a matched row is bound again.
     */
    override fun areContentsTheSame(oldItem: Comment, newItem: Comment) = oldItem == newItem
}) {
    // Each holder gets the listener when it is created.
    private var listener: OnCommentClickListener? = null

    // Set this before the first rows are created, because holders already built keep the listener
    // they were given, or null.
    fun setOnCommentClickListener(listener: OnCommentClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CommentViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.community_item_comment_dialog_fragment, parent, false),
        listener
    )

    // Binding only hands the comment at this position to its holder.
    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) = holder.onBind(getItem(position))
}
