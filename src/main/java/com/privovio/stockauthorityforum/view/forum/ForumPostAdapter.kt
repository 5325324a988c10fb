/*
 * Shows Article.Regular items as ForumPostViewHolder rows. ListAdapter runs ArticleDiffUtil over
 * each submitted list, so only rows that differ are rebound. onCreateViewHolder inflates the text
 * binding and gives each holder the same author and callbacks that came into the constructor. As a
 * result, onBindViewHolder only has to pass the article.
 */
package com.privovio.stockauthorityforum.view.forum

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privovio.stockauthorityforum.databinding.ForumLayoutViewHolderArticleTextBinding
import com.privovio.stockauthorityforum.model.callback.ArticleClickAction
import com.privovio.stockauthorityforum.model.callback.ArticleReplyCallback
import com.privovio.stockauthorityforum.model.callback.ReplyArticleClickAction
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.diffutil.ArticleDiffUtil

internal class ForumPostAdapter(
    private val clickAction: ArticleClickAction,
    private val replyClickAction: ReplyArticleClickAction,
    private val userAuthor: Author,
    private val articleReplyCallback: ArticleReplyCallback
) : ListAdapter<Article.Regular, ForumPostViewHolder>(ArticleDiffUtil()) {

    override fun onBindViewHolder(holder: ForumPostViewHolder, position: Int) {
        // getItem reads from the list most recently given to submitList.
        val article = getItem(position)
        holder.bind(article)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ForumPostViewHolder {
        // attachToParent is false because RecyclerView adds the view itself; the parent is passed
        // only so the layout params resolve.
        val viewBinding = ForumLayoutViewHolderArticleTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ForumPostViewHolder(
            viewBinding,
            userAuthor,
            clickAction,
            replyClickAction,
            articleReplyCallback
        )
    }
}
