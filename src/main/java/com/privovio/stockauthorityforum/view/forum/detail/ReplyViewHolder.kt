/*
 * Fills one reply row with the avatar, the content with tappable links, the author, the time, an
 * optional attached image, the like count and a more button. Taps go to clickAction, along with
 * the parent article or the reply. Images load through one Glide request manager tied to the row's
 * context.
 */
package com.privovio.stockauthorityforum.view.forum.detail

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.privovio.stockauthorityforum.databinding.ForumViewHolderContentReplyBinding
import com.privovio.stockauthorityforum.model.callback.ReplyArticleClickAction
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.utils.extfun.setPreventDoubleClickListener
import com.privovio.stockauthorityforum.utils.extfun.setText
import com.privovio.stockauthorityforum.utils.extfun.toTimeString
import com.privovio.stockauthorityforum.view.cmoneyweb.CMoneyWebActivity
import u8.ReplyMoreClickHandler

class ReplyViewHolder(
    private val binding: ForumViewHolderContentReplyBinding,
    internal val baseArticle: Article.Regular,
    internal val clickAction: ReplyArticleClickAction
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on the first bind and reused by every later bind of this recycled row.
     */
    private val requestManager: RequestManager by lazy {
        Glide.with(binding.root.context)
    }

    fun bind(reply: Article.Reply) {
        //author

        requestManager
            .load(reply.author.image)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.headImageView)

        binding.contentTextView.apply {
            // A tapped link opens in the web activity, with the url used as both address and
            // title.
            setText(reply.content) { url ->
                goToWebView(url, url)
            }
        }

        binding.authorNameTextView.setText(reply.author.channelName)

        binding.createTimeTextview.setText(reply.createTime.toTimeString())

        reply.image.imagePath?.let {
            requestManager.load(it).into(binding.replyContentImageView)
            binding.replyContentImageView.setOnClickListener {
                // The single image is passed as a one-item list with index 0 selected.
                clickAction.setImageClickAction(listOf(reply.image), 0, it)
            }
        } ?: run {
            requestManager.clear(binding.replyContentImageView)
            binding.replyContentImageView.setOnClickListener(null)
        }

        (reply.likeCount.toString()).let {
            binding.likeCountTextView.setText(it)
        }
        // The like text and the like icon send the same call: the parent article and the reply.
        binding.likeReplyTextView.setOnClickListener {
            clickAction.setLikeClickArticleAction(baseArticle, reply)
        }
        binding.likeCountImageView.setOnClickListener {
            clickAction.setLikeClickArticleAction(baseArticle, reply)
        }
        // The handler gets this holder, which gives it access to baseArticle and clickAction, plus
        // the reply being shown.
        binding.moreImageView.setPreventDoubleClickListener(ReplyMoreClickHandler(this, reply))
    }

    private fun goToWebView(url: String, title: String) {
        itemView.context.startActivity(
            CMoneyWebActivity.createIntent(itemView.context, url, title)
        )
    }

    companion object {
        const val defaultFlag: Int = 0
    }
}
