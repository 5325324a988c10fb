/*
 * Gives DiffUtil the same matching rules for replies: equal articleId means same item, and equals
 * decides whether content changed.
 */
package com.privovio.stockauthorityforum.model.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.privovio.stockauthorityforum.model.data.Article

class ReplyDiffUtil:DiffUtil.ItemCallback<Article.Reply>() {
    override fun areItemsTheSame(oldItem: Article.Reply, newItem: Article.Reply): Boolean {
        return oldItem.articleId == newItem.articleId
    }

    override fun areContentsTheSame(oldItem: Article.Reply, newItem: Article.Reply): Boolean {
        return oldItem == newItem
    }

}
