/*
 * Binds one forum article to a list row: the author header, stock tags, foldable text, images,
 * like and reply counts, the reply list and an inline reply box. `bind` sets every view and
 * listener from the given `Article.Regular`, so a recycled holder shows only the latest article.
 * Taps are handed to `ArticleClickAction`, and reply taps to `ReplyArticleClickAction`. The reply
 * box keeps its own state in `imagesAdapter`: a pick fills it, a cancel or a send empties it, and
 * each bind resets it. The holder builds the new reply and hands it to `ArticleReplyCallback`.
 */
package com.privovio.stockauthorityforum.view.forum

import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Locale
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.databinding.ForumLayoutViewHolderArticleTextBinding
import com.privovio.stockauthorityforum.model.callback.ArticleClickAction
import com.privovio.stockauthorityforum.model.callback.ArticleReplyCallback
import com.privovio.stockauthorityforum.model.callback.CancelUploadImage
import com.privovio.stockauthorityforum.model.callback.PickImageResult
import com.privovio.stockauthorityforum.model.callback.ReplyArticleClickAction
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.Image
import com.privovio.stockauthorityforum.utils.extfun.hideKeyboard
import com.privovio.stockauthorityforum.utils.extfun.setPreventDoubleClickListener
import com.privovio.stockauthorityforum.utils.extfun.setText
import com.privovio.stockauthorityforum.utils.extfun.toTimeString
import com.privovio.stockauthorityforum.view.cmoneyweb.CMoneyWebActivity
import com.privovio.stockauthorityforum.view.forum.detail.ReplyArticleAdapter
import com.privovio.stockauthorityforum.view.forum.stocktag.ForumStockTagView
import com.privovio.stockauthorityforum.view.newpostimages.NewPostImagesAdapter

/**
 * `userAuthor` is separate from the article's author: it supplies the reply box's avatar and
 * becomes the author of every reply sent from this row.
 */
internal class ForumPostViewHolder(
    private val binding: ForumLayoutViewHolderArticleTextBinding,
    private val userAuthor: Author,
    private val clickAction: ArticleClickAction,
    private val replyClickAction: ReplyArticleClickAction,
    private val articleReplyCallback: ArticleReplyCallback
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on the first bind from the root view's context and reused for both avatar loads on
     * every later bind.
     */
    private val glideRequestManager by lazy {
        Glide.with(binding.root.context)
    }

    /**
     * Lives as long as the holder and is reused across binds. Its list changes through a pick or a
     * cancel, and is emptied on each bind and after each sent reply.
     */
    private val imagesAdapter by lazy {
        NewPostImagesAdapter()
    }

    /**
     * A new adapter is assigned on each bind; it is only read inside `bind`, after that
     * assignment.
     */
    private lateinit var replyAdapter: ReplyArticleAdapter

    /**
     * Ignores which image was cancelled and clears the whole preview, which matches the
     * single-image list that a pick produces.
     */
    private val cancelAction by lazy {
        object : CancelUploadImage {
            override fun cancelUpload(image: Image) {
                imagesAdapter.submitList(emptyList())
            }
        }
    }

    /**
     * Replaces the preview with exactly one image, so a new pick drops the earlier one rather than
     * adding to it.
     */
    private val pickImageResult by lazy {
        object : PickImageResult {
            override fun onSuccess(uri: Uri) {
                imagesAdapter.submitList(listOf(Image(filePath = uri)))
            }
        }
    }

    fun bind(data: Article.Regular) {
        //head photo
        glideRequestManager
            .load(data.author.image)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.headImageView)

        //time
        binding.createTimeTextview.text = data.createTime.toTimeString()

        //name
        binding.authorNameTextView.text = data.author.channelName

        //rank
        binding.authRankingTextView.text =
            binding.root.context.getString(data.author.level.showNameResId)

        //stock tag
        val flexItemViewList = data.stockTags.map { stockItem ->
            ForumStockTagView(binding.stockTagsFlexboxLayout.context).apply {
                this.setStock(stockItem.stockId)
                this.setStockName(stockItem.stockName)
                setOnClickListener {
                    clickAction.setStockTagClickAction(
                        stockItem.stockId,
                        stockItem.stockName,
                        it
                    )
                }
            }
        }
        // Clears the tags left by the previous article before adding the new ones. If a row showed
        // 2 tags and is rebound with 3, it shows 3, not 5.
        binding.stockTagsFlexboxLayout.removeAllViewsInLayout()
        flexItemViewList.forEach {
            binding.stockTagsFlexboxLayout.addView(it)
        }

        //content, links open in the web page
        binding.contentTextView.setText(text = data.content) { url ->
            goToWebView(url, "")
        }
        //set movement method next frame
        val contentTextView = binding.contentTextView
        // Deferred to the next frame so the line count is known: a folded article of 4 lines or
        // more is cut to 4 lines with the read-more link shown (6 lines folded shows 4 plus the
        // link, 3 lines shows all of them); otherwise the whole text shows and the link is gone.
        contentTextView.post {
            // Links in the text can only be tapped once this movement method is set.
            contentTextView.movementMethod = LinkMovementMethod.getInstance()
            if (contentTextView.lineCount >= 4 && data.isFold) {
                contentTextView.maxLines = 4
                binding.readMoreTextView.visibility = View.VISIBLE
            } else {
                contentTextView.maxLines = Int.MAX_VALUE
                binding.readMoreTextView.visibility = View.GONE
            }
        }

        //read more text view: the content fades in and the article is unfolded
        binding.readMoreTextView.setOnClickListener {
            // The holder changes no line limit here; the text is only revealed if the
            // `setReadMoreClickAction` handler does so.
            fadeInContent(data)
        }

        //content image view
        val imageSourceList = data.imageSourceList
        binding.contentMutableImageView.setImage(imageSourceList) { view, position ->
            clickAction.setImageClickAction(imageSourceList, position, view)
        }
        // The image view is hidden when the article has no images.
        binding.contentMutableImageView.isVisible = imageSourceList.isNotEmpty()
        //like state
        val (likeImage, likeTextColor) = if (data.isLiked) {
            Pair(R.drawable.forum_ic_liked, R.color.forum_icon_activation)
        } else {
            Pair(R.drawable.forum_ic_like, R.color.forum_FFFFFF)
        }
        binding.likeImageView.setImageResource(likeImage)
        binding.likeButtonTextView.setTextColor(ContextCompat.getColor(itemView.context, likeTextColor))
        // The reply label is reset to white on every bind, whatever the like state.
        binding.replyButtonTextView.setTextColor(ContextCompat.getColor(itemView.context,R.color.forum_FFFFFF))
        binding.likeCountTextView.text = data.likeCount.toString()

        //reply count
        binding.replyCountTextView.text =
            data.replyCount.toString() + binding.root.context.getString(R.string.forum_replay)

        //more view
        binding.moreImageView.setPreventDoubleClickListener {
            clickAction.setClickMoreAction(data)
        }

        //like
        binding.likeButtonFrameLayout.setOnClickListener {
            clickAction.setLikeClickArticleAction(data)
        }

        //reply
        binding.replyButtonFrameLayout.setOnClickListener {
            clickAction.setReplyClickAction(data, it)
        }

        //click action
        binding.replyAndLikeCountConstraintLayout.setOnClickListener {
            clickAction.setReplyCountAction(data, it)
        }

        // Tapping anywhere on the row does the same thing as tapping the reply and like counts
        // area.
        binding.root.setOnClickListener {
            clickAction.setReplyCountAction(data, it)
        }

        //replay list
        replyAdapter = ReplyArticleAdapter(replyClickAction, data)
        binding.replyRecyclerView.apply {
            layoutManager = LinearLayoutManager(binding.root.context)
            adapter = replyAdapter
        }
        // The boundary view and the reply block are both hidden when the article has no replies.
        binding.managerReplyBoundaryView.isVisible = data.replyList.isNotEmpty()
        binding.replyArticleConstraintLayout.isVisible = data.replyList.isNotEmpty()
        replyAdapter.submitList(data.replyList)

        //reply layout
        glideRequestManager
            .load(userAuthor.image)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.replyHeadImageView)

        //upload image action
        binding.uploadImageView.setPreventDoubleClickListener {
            // The caller receives `pickImageResult`, and its `onSuccess` then fills the preview.
            articleReplyCallback.setReplyImageClickAction(pickImageResult)
        }

        //input reply focus
        binding.inputReplyEditText.setOnFocusChangeListener { view, hasFocus ->
            val image = if (hasFocus)
                R.drawable.forum_ic_reply_has_input
            else
                R.drawable.forum_ic_reply_no_input
            binding.sendImageView.setImageResource(image)
            if (hasFocus) articleReplyCallback.setEditTextFocusChangeAction(view)
        }

        //send content
        binding.sendImageView.setPreventDoubleClickListener {
            // The text and the image list are read before the box is cleared below, so the reply
            // keeps what the user entered.
            val content = binding.inputReplyEditText.text.toString()
            val imagesList = imagesAdapter.currentList
            // Sending needs text or an image. For example, empty text with one picked image still
            // sends, with content "".
            if (!content.isNullOrEmpty() || !imagesList.isNullOrEmpty()) {
                // The text and the preview images are both cleared here.
                binding.inputReplyEditText.text = null
                imagesAdapter.submitList(emptyList())
                binding.inputReplyEditText.hideKeyboard()
                articleReplyCallback.setSendReplyButtonClickAction(
                    data,
                    Article.Reply(
                        articleId = 0,
                        author = userAuthor,
                        content = content,
                        createTime = Calendar.getInstance(Locale.TAIWAN).timeInMillis / 1000,
                        image = imagesList.firstOrNull() ?: Image()
                    )
                )
            }
        }

        //reply images preview
        binding.replyImagesPreviewRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // Shows the previews in two columns.
        binding.replyImagesPreviewRecyclerView.layoutManager = GridLayoutManager(binding.root.context,2)
        binding.replyImagesPreviewRecyclerView.adapter = imagesAdapter
        // The cancel action is set and the preview emptied on every bind, so an image picked on an
        // earlier article does not carry over to this one.
        imagesAdapter.setCancelAction(cancelAction)
        imagesAdapter.submitList(emptyList())
    }

    /**
     * fade in animation
     */
    private fun fadeInContent(data: Article.Regular) {
        val fadeIn = AlphaAnimation(0f, 1f)
        // The text fades from fully transparent to opaque over 800 ms.
        fadeIn.duration = 800L
        binding.contentTextView.startAnimation(fadeIn)
        // Any unfolding is left to the click handler.
        clickAction.setReadMoreClickAction(data)
    }

    /**
     * Starts the web activity from the row's own context with the given URL and title.
     */
    private fun goToWebView(url: String, title: String) {
        val context = itemView.context
        context.startActivity(CMoneyWebActivity.createIntent(context, url, title))
    }

    companion object
}
