/*
 * Tells RecyclerView's DiffUtil how to match regular articles: articleId decides whether two
 * entries are the same item.
 */
package com.privovio.stockauthorityforum.model.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.privovio.stockauthorityforum.model.data.Article

class ArticleDiffUtil : DiffUtil.ItemCallback<Article.Regular>() {
    override fun areItemsTheSame(oldItem: Article.Regular, newItem: Article.Regular): Boolean {
        return oldItem.articleId == newItem.articleId
    }

    /**
     * Uses Article.Regular's equals, so its definition decides when a row is rebound.
     */
    override fun areContentsTheSame(oldItem: Article.Regular, newItem: Article.Regular): Boolean {
        return oldItem == newItem
    }

}
