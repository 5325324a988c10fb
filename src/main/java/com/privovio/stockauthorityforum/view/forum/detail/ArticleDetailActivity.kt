/*
 * Renders one forum article's detail page with its paged replies and a reply box whose preview
 * shows one picked image, and sends likes, replies, reports, blocks and deletions to
 * ArticleDetailViewModel. createIntent packs the article, author and forum settings into extras,
 * which the view model's Koin parameters and several lazy fields read back. onCreate observes the
 * view model's page events, and onArticleDetailPageEvent redraws the views from each one; the
 * Default event sets up the reply adapter and starts the detail fetch. The helper classes in this
 * package keep a reference to the activity and call its view model. Closing is gated by
 * isResultSet, so the page only closes after a FinishPage event has set the result for the list.
 */
package com.privovio.stockauthorityforum.view.forum.detail

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovio.backend2.base.model.exception.ServerException
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.databinding.ForumActivityPostDetailBinding
import com.privovio.stockauthorityforum.di.ARTICLE_CLICK_MORE_ACTION
import com.privovio.stockauthorityforum.model.callback.ForumWhiteListResultListener
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.tools_android.extension.hideKeyBoard
import com.privovio.stockauthorityforum.model.callback.StockTagClickAction
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.ForumSettingInfo
import com.privovio.stockauthorityforum.model.enumtype.ImpeachReason
import com.privovio.stockauthorityforum.model.logger.AccessType
import com.privovio.stockauthorityforum.model.logger.AnalyzeNode
import com.privovio.stockauthorityforum.model.logger.ForumLogger
import com.privovio.stockauthorityforum.model.logger.ForumLoggerEvent
import com.privovio.stockauthorityforum.model.logger.ForumLoggerListener
import com.privovio.stockauthorityforum.model.logger.ForumPageFrom
import com.privovio.stockauthorityforum.model.manager.StorageManager
import com.privovio.stockauthorityforum.model.pageevent.ArticleDetailPageEvent
import com.privovio.stockauthorityforum.utils.RecyclerLoadMoreUtil
import com.privovio.stockauthorityforum.utils.extfun.setPreventDoubleClickListener
import com.privovio.stockauthorityforum.utils.extfun.setText
import com.privovio.stockauthorityforum.utils.extfun.toTimeString
import com.privovio.stockauthorityforum.view.SupportViewBindingActivity
import com.privovio.stockauthorityforum.view.addablebottomdialog.ClickBottomSheetButtonIntent
import com.privovio.stockauthorityforum.view.cmoneyweb.CMoneyWebActivity
import com.privovio.stockauthorityforum.view.customview.ProgressingDialogFragment
import com.privovio.stockauthorityforum.view.forum.stocktag.ForumStockTagView
import com.privovio.stockauthorityforum.view.newpostimages.NewPostImagesAdapter
import com.privovio.stockauthorityforum.view.viewmodel.CommonViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import u8.BottomSheetIntentHandler
import u8.EditTextFocusListener
import u8.ImagePreviewClickHandler
import u8.MoreOptionClickHandler
import u8.PhotoPickClickHandler
import u8.ReplyClickHandler
import u8.StockTagClickListener

/**
 * Opened through createIntent; without those extras the view model receives null parameters and
 * the lazy extra fields read null.
 */
@FlowPreview
@ExperimentalCoroutinesApi
class ArticleDetailActivity : SupportViewBindingActivity<ForumActivityPostDetailBinding>() {

    companion object {

        /**
         * Simple class name, used as the screen name of the AnalyzeNode that createIntent links
         * after preNode.
         */
        val tag: String = ArticleDetailActivity::class.java.simpleName

        /**
         * request code
         */
        const val REQUEST_CODE = 1009

        /**
         * Back to list key
         */
        const val POST_DETAIL_BACK_RESULT_ARTICLE_KEY =
            "post_detail_back_result_article_key"
        /**
         * Set in the FinishPage branch: the first key holds value.article and this one holds
         * value.baseArticle.
         */
        const val POST_DETAIL_BACK_RESULT_BASE_ARTICLE_KEY =
            "post_detail_back_result_base_article_key"

        /**
         * 建立文章內頁 intent
         */
        fun createIntent(
            context: Context,
            article: Article.Regular,
            forumSettingInfo: ForumSettingInfo,
            preNode: AnalyzeNode? = null
        ): Intent {
            // Unpacks ForumSettingInfo for the full overload; canReadContent is the value that
            // becomes the isProUser flag.
            return createIntent(
                context = context,
                article = article,
                author = forumSettingInfo.author,
                isProUser = forumSettingInfo.canReadContent,
                stockTagClickAction = forumSettingInfo.stockTagClickAction,
                whiteListEmailDomainList = forumSettingInfo.whiteListEmailDomainList,
                forumWhiteListResultListener = forumSettingInfo.forumWhiteListResultListener,
                ignoreBlackList = forumSettingInfo.ignoreBlackList,
                forumLoggerListener = forumSettingInfo.forumLoggerListener,
                preNode = preNode
            )
        }

        fun createIntent(
            context: Context,
            article: Article.Regular,
            author: Author,
            stockTagClickAction: StockTagClickAction?,
            isProUser: Boolean,
            whiteListEmailDomainList: List<String>?,
            forumWhiteListResultListener: ForumWhiteListResultListener?,
            ignoreBlackList: List<Long>,
            forumLoggerListener: ForumLoggerListener? = null,
            preNode: AnalyzeNode? = null
        ): Intent {
            // Builds a node for this activity linked to preNode (null when none is given) and
            // passes it on in the extras under analyze_node_key.
            val analyzeNode = AnalyzeNode(
                preNode,
                tag,
                AnalyzeNode.Type.ACTIVITY
            )
            // Copied into an ArrayList, a Serializable type that bundleOf accepts; a null list
            // stays null.
            val modifyWhiteListEmailDomainList =
                whiteListEmailDomainList?.let {
                    ArrayList(
                        it
                    )
                }

            // Each key must match where it is read back: the view model parameters read the
            // article, author, pro flag and black list, while the stock tag action, logger
            // listener, node and white-list listener are read by fields or by showArticle.
            return Intent(context, ArticleDetailActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "single_article_key" to article,
                        "author_key" to author,
                        "stock_tag_click_action_key" to stockTagClickAction,
                        "is_pro_key" to isProUser,
                        "forum_logger_listener_key" to forumLoggerListener,
                        "analyze_node_key" to analyzeNode,
                        "white_list_email_domain_list_key" to modifyWhiteListEmailDomainList,
                        "white_list_result_listener" to forumWhiteListResultListener,
                        // 以 long 陣列存放，讀取端使用 getLongArray
                        "ignore_black_list_key" to ignoreBlackList.toLongArray()
                    )
                )
            }
        }
    }

    /**
     * Lazy, so cancelAction, declared further down, is already set up when the adapter is first
     * built for the reply image preview grid in onCreate.
     */
    internal val imagesAdapter: NewPostImagesAdapter by lazy {
        NewPostImagesAdapter(cancelAction)
    }
    private val commonViewModel: CommonViewModel<ClickBottomSheetButtonIntent> by viewModel(
        qualifier = ARTICLE_CLICK_MORE_ACTION
    )
    /**
     * Reading it before the Default event has run initAdapter throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var replyArticleAdapter: ReplyArticleAdapter

    // Image process class
    private val cancelAction: CancelImageAction by lazy {
        CancelImageAction(this)
    }

    // 載入更多工具
    private val loadMoreUtil: RecyclerLoadMoreUtil by lazy {
        // Bound to the reply list view the first time it is touched, which is in initAdapter.
        RecyclerLoadMoreUtil(binding.replyRecyclerView)
    }

    // ViewModel
    internal val articleDetailViewModel: ArticleDetailViewModel by viewModel(
        parameters = {
            parametersOf(
                intent.extras?.getParcelable<Article.Regular>("single_article_key"), //單篇文章
                intent.extras?.getParcelable<Author>("author_key"), //作者
                intent.extras?.getBoolean("is_pro_key"), //是否為 pro user
                // (the white list's e-mail domains reach the white-list chain through the host's
                // parameter, not the view model)
                intent.extras?.getLongArray("ignore_black_list_key")?.toList() // 屏蔽黑名單
            )
        }
    )

    /**
     * Glide manager tied to this activity's lifecycle, used for the author avatar.
     */
    private val requestManager: RequestManager by lazy {
        Glide.with(this)
    }

    private val pickImageAction: PickImageCallback by lazy {
        PickImageCallback(this)
    }

    private val clickAction: ReplyArticleClickHandler by lazy {
        ReplyArticleClickHandler(this)
    }

    // 白名單 Result Listener
    private val whiteListResultListener: ForumWhiteListResultListener? by lazy {
        intent.extras?.getParcelable<ForumWhiteListResultListener>("white_list_result_listener")
    }
    /**
     * Kept as Lazy objects rather than delegated properties, so other classes read them through
     * value and each extra is parsed only on first access.
     */
    internal val analyzeNode: Lazy<AnalyzeNode?> = lazy {
        intent.extras?.getParcelable<AnalyzeNode>("analyze_node_key")
    }
    internal val forumLoggerListener: Lazy<ForumLoggerListener?> = lazy {
        intent.extras?.getParcelable<ForumLoggerListener>("forum_logger_listener_key")
    }

    /**
     * Set once the back result (FinishPage) is set: only then does the page close, so the list
     * receives the result.
     */
    private var isResultSet = false

    /**
     * Back and other finish calls do not close the page directly: while isResultSet is false the
     * call only asks the view model for the cached result article, and only the FinishPage branch
     * sets the flag and calls finish again, so that second pass reaches super.finish.
     */
    override fun finish() {
        if (isResultSet) {
            super.finish()
        } else {
            articleDetailViewModel.getResultArticleFromCache()
        }
    }

    private fun initAdapter(article: Article.Regular) {
        replyArticleAdapter = ReplyArticleAdapter(clickAction, article)
        binding.replyRecyclerView.adapter = replyArticleAdapter
        // Paging: LoadMoreAction asks the view model for more comments, and the
        // UpdateViewDataArticle branch turns the loading flag off again.
        loadMoreUtil.setLoadMoreListener(LoadMoreAction(this))
    }

    /**
     * Called on many events, so it rewrites every article view from the given article and replaces
     * listeners with ones bound to it.
     */
    internal fun showArticle(article: Article.Regular) {
        binding.authorNameTextView.text = article.author.channelName
        requestManager.load(article.author.image)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.headImageView)
        binding.createTimeTextview.text = article.createTime.toTimeString()
        binding.authRankingTextView.text = getString(article.author.level.showNameResId)

        val stockTagClickAction =
            intent.extras?.getParcelable<StockTagClickAction>("stock_tag_click_action_key")
        // One tag view per stock tag; every click listener gets the host's StockTagClickAction
        // from the extras, which may be null.
        val stockTagViews = article.stockTags.map { stockTag ->
            ForumStockTagView(binding.stockTagsFlexboxLayout.context).apply {
                val stockId = stockTag.stockId
                val stockName = stockTag.stockName
                setStock(stockId)
                setStockName(stockName)
                setOnClickListener(StockTagClickListener(this@ArticleDetailActivity, stockTagClickAction, stockId, stockName))
            }
        }
        // Clears the tags from the previous call first, so re-rendering does not stack duplicates.
        binding.stockTagsFlexboxLayout.removeAllViewsInLayout()
        stockTagViews.forEach {
            binding.stockTagsFlexboxLayout.addView(it)
        }

        // Links in the content open in the in-app web view, with the URL also used as the page
        // title.
        binding.contentTextView.apply {
            setText(article.content) { url ->
                goToWebView(url, url)
            }
        }
        binding.moreImageView.setPreventDoubleClickListener(MoreOptionClickHandler(this, article))

        val images = article.imageSourceList

        // The image block is hidden when the article has no images.
        binding.contentMutableImageView.apply {
            setImage(images, ImagePreviewClickHandler(this@ArticleDetailActivity, images))
            isVisible = images.isNotEmpty()
        }
        binding.likeImageView.apply {
            val imageResId = if (article.isLiked) {
                R.drawable.forum_ic_liked
            } else {
                R.drawable.forum_ic_like
            }
            setImageResource(imageResId)
        }
        binding.likeCountTextView.text = article.likeCount.toString()
        // Count followed by the localized suffix, e.g. 12 replies render as "12" plus the
        // forum_replay string.
        binding.replyCountTextView.text =
            article.replyCount.toString() + binding.root.context.getString(
                R.string.forum_replay
            )
        // Rebound on every render so a like sends the most recently shown article to the view
        // model.
        binding.likeButtonFrameLayout.setOnClickListener {
            articleDetailViewModel.likeArticle(article)
        }
    }

    internal fun goToWebView(url: String, title: String) {
        startActivity(CMoneyWebActivity.createIntent(this, url, title))
    }

    /**
     * Runs the reply menu choice picked in ReplyArticleClickHandler: delete goes straight to the
     * view model, block and report first ask for confirmation, and any other item does nothing.
     */
    internal fun judgeMenuItem(
        mainArticle: Article.Regular,
        reply: Article.Reply,
        item: ReplyMenuItem
    ) {
        when (item) {
            ReplyMenuItem.DELETE -> {
                articleDetailViewModel.deleteReply(mainArticle, reply)
            }
            ReplyMenuItem.BLOCK -> {
                // Blocks the reply author's whole channel, not just this reply, once the user
                // confirms.
                val channelId = reply.author.channelId
                AlertDialog.Builder(this)
                    .setPositiveButton(R.string.forum_confirm) { _, _ ->
                        articleDetailViewModel.blockChannelId(channelId)
                    }
                    .setMessage(R.string.forum_dialog_block_message)
                    .setTitle(R.string.forum_dialog_block_title)
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            }
            ReplyMenuItem.IMPEACH -> {
                // Starts at 0 so the first reason is preselected: confirming without a tap reports
                // reasons[0], while tapping the third reason sets it to 2 and reports reasons[2].
                // The reason text, not the enum, goes to the view model.
                var checkedItem = 0
                val reasons = ImpeachReason.values().map { it.message }.toTypedArray()
                AlertDialog.Builder(this)
                    .setSingleChoiceItems(reasons, checkedItem) { _, which ->
                        checkedItem = which
                    }
                    .setPositiveButton(getString(R.string.forum_dialog_impeach)) { _, _ ->
                        articleDetailViewModel.impeachReply(mainArticle, reply, reasons[checkedItem])
                    }
                    .setNegativeButton(getString(R.string.forum_cancel)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setCancelable(true)
                    .show()
            }
            else -> Unit
        }
    }

    /**
     * Logs the share, then offers the article link as plain text through the system chooser; the
     * link is the forum_share_article_url format filled with the article id.
     */
    internal fun shareArticle(article: Article.Regular) {
        ForumLogger.logEvent(
            ForumLoggerEvent.ForumLogger.SharePost(
                AccessType.getType(articleDetailViewModel.isPro),
                article.articleId,
                ForumPageFrom.FORUM
            )
        )
        val shareUrl = getString(R.string.forum_share_article_url, article.articleId)
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareUrl)
            type = "text/plain"
        }
        startActivity(Intent.createChooser(intent, getString(R.string.forum_share_article_title)))
    }

    /**
     * Asks before deleting; the DeleteArticle event later logs the deletion and closes the page.
     */
    internal fun showDeleteArticleCheckDialog(article: Article.Regular) {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.forum_delete_check))
            .setNegativeButton(getString(R.string.forum_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(getString(R.string.forum_confirm)) { _, _ ->
                articleDetailViewModel.deleteArticle(article)
            }
            .setCancelable(true)
            .show()
    }

    internal fun showImpeachArticleDialog(article: Article.Regular) {
        // Same selection rule as the reply report dialog: index 0 is preselected and the chosen
        // reason's message is sent.
        var checkedItem = 0
        val reasons = ImpeachReason.values().map { it.message }.toTypedArray()
        AlertDialog.Builder(this)
            .setSingleChoiceItems(reasons, checkedItem) { _, which ->
                checkedItem = which
            }
            .setPositiveButton(getString(R.string.forum_dialog_impeach)) { _, _ ->
                articleDetailViewModel.impeachArticle(article, reasons[checkedItem])
            }
            .setNegativeButton(getString(R.string.forum_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(true)
            .show()
    }

    /**
     * Shows each page event: the article, its replies, loading, the reply draft's image, and the
     * result sent back to the list when the page closes.
     */
    private fun onArticleDetailPageEvent(value: ArticleDetailPageEvent) {
        when (value) {
            is ArticleDetailPageEvent.Default -> {
                // Later branches submit reply lists to the adapter, so it is created and attached
                // here before the detail fetch starts.
                initAdapter(value.article)
                binding.replyRecyclerView.layoutManager = LinearLayoutManager(this)
                showArticle(value.article)
                articleDetailViewModel.fetchArticleDetail()
            }

            is ArticleDetailPageEvent.Error -> {
                // Any error here ends the page; it is logged as a reply failure, with the server's
                // code and message for a ServerException and -1 with an empty message when there
                // is no message otherwise.
                val exception = value.error
                val type = AccessType.getType(articleDetailViewModel.isPro)
                if (exception is ServerException) {
                    ForumLogger.logEvent(ForumLoggerEvent.ForumLogger.Detail.ReplyFail(type, exception.code, exception.message))
                } else {
                    ForumLogger.logEvent(ForumLoggerEvent.ForumLogger.Detail.ReplyFail(type, -1, exception.message ?: ""))
                }
                // Goes through the overridden finish, so the page waits for the cached result
                // instead of closing at once.
                finish()
            }

            is ArticleDetailPageEvent.UpdateViewDataArticle -> {
                showArticle(value.article)
                replyArticleAdapter.submitList(value.article.replyList)
                // The empty-state text appears only when the loaded reply list is empty.
                binding.noReplyTextView.isVisible = value.article.replyList.isEmpty()
                // close the loading block
                loadMoreUtil.setIsLoading(false)
            }

            is ArticleDetailPageEvent.LikeClicked -> {
                ForumLogger.logEvent(
                    ForumLoggerEvent.ForumLogger.LikePost(
                        AccessType.getType(articleDetailViewModel.isPro),
                        value.article.articleId,
                        ForumPageFrom.POST_DETAIL_PAGE
                    )
                )
                showArticle(value.article)
            }

            is ArticleDetailPageEvent.UpdateReply -> {
                showArticle(value.article)
                ForumLogger.logEvent(
                    ForumLoggerEvent.ForumLogger.Detail.LikeReply(AccessType.getType(articleDetailViewModel.isPro), value.article.articleId)
                )
                replyArticleAdapter.submitList(value.article.replyList)
            }

            // Loading shows the progress dialog, and FinishLoading hides it.
            is ArticleDetailPageEvent.Loading -> ProgressingDialogFragment.showDialogFragment(supportFragmentManager)
            is ArticleDetailPageEvent.FinishLoading -> ProgressingDialogFragment.hideDialogFragment(supportFragmentManager)
            is ArticleDetailPageEvent.CancelImage -> imagesAdapter.submitList(emptyList())
            is ArticleDetailPageEvent.AddImage -> imagesAdapter.submitList(listOf(value.image))

            is ArticleDetailPageEvent.ReplaySuccess -> {
                showArticle(value.article)
                ForumLogger.logEvent(ForumLoggerEvent.ForumLogger.Detail.ReplySuccess(AccessType.getType(articleDetailViewModel.isPro)))
                replyArticleAdapter.submitList(value.article.replyList)
                imagesAdapter.submitList(emptyList())
                // After a successful reply the draft image and the input text are cleared.
                binding.inputReplyEditText.text = null
            }

            is ArticleDetailPageEvent.ImpeachArticle -> {
                ForumLogger.logEvent(ForumLoggerEvent.ForumLogger.ImpeachPost(AccessType.getType(articleDetailViewModel.isPro), ForumPageFrom.FORUM))
                finishAfterTransition()
            }

            is ArticleDetailPageEvent.ImpeachReply -> {
                showArticle(value.article)
                replyArticleAdapter.submitList(value.article.replyList)
            }

            is ArticleDetailPageEvent.DeleteArticle -> {
                ForumLogger.logEvent(
                    ForumLoggerEvent.ForumLogger.DeletePost(AccessType.getType(articleDetailViewModel.isPro), ForumPageFrom.POST_DETAIL_PAGE)
                )
                finishAfterTransition()
            }

            is ArticleDetailPageEvent.FinishPage -> {
                // The list reads both articles under these two keys; the page closes once they
                // are set.
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(POST_DETAIL_BACK_RESULT_ARTICLE_KEY, value.article)
                        .putExtra(POST_DETAIL_BACK_RESULT_BASE_ARTICLE_KEY, value.baseArticle)
                )
                isResultSet = true
                finish()
            }
        }
    }

    override fun getViewBindingFactory(): (LayoutInflater) -> ForumActivityPostDetailBinding {
        return ForumActivityPostDetailBinding::inflate
    }

    /**
     * Activity results are passed to StorageManager, the singleton with which pickImageAction is
     * registered in onCreate.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        StorageManager.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Page events drive all rendering; reply-list setup waits for the Default event to arrive
        // here.
        articleDetailViewModel.articleArticleDetailState.observe(this) { value ->
            onArticleDetailPageEvent(value)
        }

        binding.backImageView.setOnClickListener {
            finish()
        }
        binding.uploadImageView.setPreventDoubleClickListener(PhotoPickClickHandler(this))
        binding.inputReplyEditText.onFocusChangeListener = EditTextFocusListener(this)
        binding.sendImageView.setPreventDoubleClickListener(ReplyClickHandler(this))

        binding.replyImagesPreviewRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // Reply image previews are laid out two per row.
        binding.replyImagesPreviewRecyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.replyImagesPreviewRecyclerView.adapter = imagesAdapter

        // Bottom sheet button intents from the Koin-qualified CommonViewModel are handed to
        // BottomSheetIntentHandler.
        commonViewModel.observe(BottomSheetIntentHandler(this))

        StorageManager.getInstance().registerCallback(pickImageAction)
        // 註冊 * [白名單] * 事件接收回調
        articleDetailViewModel.whiteListEvent.observe(this) { result ->
            whiteListResultListener?.onCheck(this, result)
            // Both results that block replying hide the keyboard and clear focus from the reply box.
            if (result != WhiteListInspectorResult.CanTalk) {
                hideKeyBoard()
                binding.inputReplyEditText.clearFocus()
            }
        }
    }
}
