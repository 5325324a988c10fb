/*
 * Supplies reply rows to a RecyclerView, using ReplyDiffUtil to work out the changes between
 * submitted lists. Every holder it creates gets the same click callback and parent article, and
 * binding only hands the reply at that position to the holder.
 */
package com.privovio.stockauthorityforum.view.forum.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privovio.stockauthorityforum.databinding.ForumViewHolderContentReplyBinding
import com.privovio.stockauthorityforum.model.callback.ReplyArticleClickAction
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.diffutil.ReplyDiffUtil

class ReplyArticleAdapter(
    private val clickAction: ReplyArticleClickAction,
    private val baseArticle: Article.Regular
) : ListAdapter<Article.Reply, ReplyViewHolder>(ReplyDiffUtil()) {

    override fun onBindViewHolder(holder: ReplyViewHolder, position: Int) {
        val reply = getItem(position)
        holder.bind(reply)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyViewHolder {
        val view = ForumViewHolderContentReplyBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // baseArticle is fixed when the adapter is built, so every row reports its clicks against
        // that same parent article.
        return ReplyViewHolder(view, baseArticle, clickAction)
    }

}
