/*
 * Shows a forum screen of announcements and posts, and routes each user action on them to the view
 * model, dialogs, loggers or other activities. The view model's setting-info flow drives setup:
 * each non-null emission rebuilds the RecyclerView adapters and chooses between the list and the
 * no-auth layout. Observers on the view model's page events push new lists into the adapters;
 * announcements also add or remove the section headers. Article taps open detail, preview, share,
 * report or delete flows, and results from detail and from the photo picker return through
 * onActivityResult. Logging goes to ForumLogger, and to forumLoggerListener when an analyze node
 * exists.
 */
package com.privovio.stockauthorityforum.view.forum

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.databinding.ForumFragmentArticleListBinding
import com.privovio.stockauthorityforum.di.ARTICLE_CLICK_MORE_ACTION
import com.privovio.stockauthorityforum.model.callback.ArticleClickAction
import com.privovio.stockauthorityforum.model.callback.ArticleReplyCallback
import com.privovio.stockauthorityforum.model.callback.ForumWhiteListResultListener
import com.privovio.stockauthorityforum.model.callback.PickImageResult
import com.privovio.stockauthorityforum.model.callback.ReplyArticleClickAction
import com.privovio.stockauthorityforum.model.callback.StockTagClickAction
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.ForumSettingInfo
import com.privovio.stockauthorityforum.model.data.Image
import com.privovio.stockauthorityforum.model.enumtype.ImpeachReason
import com.privovio.stockauthorityforum.model.logger.AccessType
import com.privovio.stockauthorityforum.model.logger.AnalyzeNode
import com.privovio.stockauthorityforum.model.logger.ForumLogger
import com.privovio.stockauthorityforum.model.logger.ForumLoggerEvent
import com.privovio.stockauthorityforum.model.logger.ForumLoggerListener
import com.privovio.stockauthorityforum.model.logger.ForumPageFrom
import com.privovio.stockauthorityforum.model.logger.event.ForumEvent
import com.privovio.stockauthorityforum.model.manager.StorageManager
import com.privovio.stockauthorityforum.model.pageevent.AnnouncementEvent
import com.privovio.stockauthorityforum.model.pageevent.LoadStateEvent
import com.privovio.stockauthorityforum.model.pageevent.SingleArticlePageEvent
import com.privovio.stockauthorityforum.view.addablebottomdialog.ClickBottomSheetButtonIntent
import com.privovio.stockauthorityforum.utils.extfun.setPreventDoubleClickListener
import com.privovio.stockauthorityforum.view.SupportViewBindingFragment
import com.privovio.stockauthorityforum.view.addablebottomdialog.AddableBottomSheetDialogFragment
import com.privovio.stockauthorityforum.view.customview.ProgressingDialogFragment
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailActivity
import com.privovio.stockauthorityforum.view.forum.detail.ReplyMenuItem
import com.privovio.stockauthorityforum.view.imagepreview.ImagePreviewActivity
import com.privovio.stockauthorityforum.view.viewmodel.CommonViewModel
import com.privovio.tools_android.extension.hideKeyBoard
import app.community.impeach.BlockDialogCancelListener
import app.community.impeach.DeleteDialogCancelListener
import app.community.impeach.ImpeachCancelListener
import app.newpost.DialogCancelListener
import app.customgroup.listeners.ForumChangeObserver
import forum.listeners.AnnouncementVisibilityHandler
import forum.listeners.BottomSheetActionHandler
import forum.listeners.DeleteArticleClickListener
import forum.listeners.ImpeachArticleClickListener
import forum.listeners.ImpeachReplyClickListener
import forum.listeners.NoOpBooleanHandler
import forum.listeners.ReplyMenuClickListener
import forum.listeners.SettingInfoLoader
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@ExperimentalCoroutinesApi
@FlowPreview
@ObsoleteCoroutinesApi
class ForumFragment : SupportViewBindingFragment<ForumFragmentArticleListBinding>() {

    /**
     * The ignore list is passed into the view model as a parameter when it is created, so
     * ignoreList must be assigned before the view model is first read, which onViewCreated does at
     * the latest; otherwise reading the lateinit throws UninitializedPropertyAccessException.
     */
    internal val viewModel: ForumViewModel by viewModel {
        parametersOf(ignoreList)
    }

    /**
     * Resolved with the ARTICLE_CLICK_MORE_ACTION qualifier. Its actions are handled from onCreate.
     */
    val commonViewModel: CommonViewModel<ClickBottomSheetButtonIntent> by viewModel(ARTICLE_CLICK_MORE_ACTION)

    /**
     * Besides seeding the view model, this same list is forwarded unchanged to every
     * ArticleDetailActivity intent built from the reply and reply-count taps.
     */
    lateinit var ignoreList: List<Long>

    /**
     * Read once, on first use, from the arguments bundle; it is null when newInstance got no tag,
     * and then every logEvent call below logs nothing.
     */
    private val analyzeNode: AnalyzeNode? by lazy {
        arguments?.getParcelable<AnalyzeNode>("analyze_node_key")
    }

    /**
     * Built in initRecyclerView and holding only the posts adapter at first; submitArticles later
     * inserts the announcement sections in front of it.
     */
    internal lateinit var concatAdapter: ConcatAdapter
    private lateinit var announcementsHeaderAdapter: ForumPostHeaderAdapter
    internal lateinit var announcementsAdapter: ForumPostAdapter
    private lateinit var forumPostHeadersAdapter: ForumPostHeaderAdapter
    internal lateinit var forumPostsAdapter: ForumPostAdapter
    /**
     * Externally set hooks; each may stay null, in which case the stock tag tap, listener logging
     * and white-list result forwarding are skipped through the safe calls.
     */
    var stockTagClickAction: StockTagClickAction? = null
    var forumLoggerListener: ForumLoggerListener? = null
    var forumWhiteListResultListener: ForumWhiteListResultListener? = null

    /**
     * One callback instance, created lazily, is shared by both ForumPostAdapters for the reply
     * editor, reply image picking and reply sending.
     */
    private val articleReplyCallback: ArticleReplyCallback by lazy {
        object : ArticleReplyCallback {
            override fun setEditTextFocusChangeAction(view: View) {
                // When the auth check returns anything other than CanTalk, the keyboard is hidden
                // and the field loses focus, so a user who may not talk cannot keep typing;
                // CanTalk leaves the focus alone.
                viewModel.checkAuth { whiteListInspectorResult ->
                    when(whiteListInspectorResult) {
                        WhiteListInspectorResult.CanTalk -> {

                        }
                        else -> {
                            requireActivity().hideKeyBoard()
                            view.clearFocus()
                        }
                    }
                }

                // Requested outside the checkAuth callback, so the click is logged whatever the
                // auth result is.
                logEvent(analyzeNode, ForumEvent.EditTextClick, forumLoggerListener)
            }

            /**
             * Shows the channel id as a short toast.
             */
            override fun setLongClickListener(channelId: Long) {
                Toast.makeText(requireContext(), channelId.toString(), Toast.LENGTH_SHORT).show()
            }

            override fun setReplyImageClickAction(pickImageResult: PickImageResult) {
                // The picker starts only for CanTalk; any other result leaves the tap without
                // effect.
                viewModel.checkAuth { whiteListInspectorResult ->
                    when(whiteListInspectorResult) {
                        WhiteListInspectorResult.CanTalk -> {
                            // The callback is registered on the StorageManager singleton before
                            // the picker starts; the picked photo comes back through
                            // onActivityResult, which forwards to StorageManager at its end.
                            StorageManager.getInstance().registerCallback(pickImageResult)
                            StorageManager.getInstance().startGetStoragePhoto(this@ForumFragment)
                        }
                        else -> {
                            // 不做事
                        }
                    }
                }

            }

            override fun setSendReplyButtonClickAction(article: Article.Regular, reply: Article.Reply) {
                // The reply attempt is logged before the auth check, so refused attempts are
                // logged too.
                val type = AccessType.getType(viewModel.isProUser())
                ForumLogger.logEvent(ForumLoggerEvent.ForumLogger.Detail.ReplyArticle(type, article.articleId))

                viewModel.checkAuth { whiteListInspectorResult ->
                    when(whiteListInspectorResult) {
                        WhiteListInspectorResult.CanTalk -> {
                            // The progress dialog opened here is hidden by the
                            // singleArticlePagePostEvent observer, which hides it on every event,
                            // the error event included.
                            ProgressingDialogFragment.showDialogFragment(parentFragmentManager)
                            viewModel.replyArticle(article, reply, context ?: return@checkAuth)
                        }
                        else -> {
                            // 不做事
                        }
                    }
                }
            }
        }
    }

    /**
     * Reply-level actions shared by both adapters; the reply's parent article is passed along, so
     * the view model can update the right post.
     */
    private val replyClickAction: ReplyArticleClickAction by lazy {
        object : ReplyArticleClickAction {
            override fun setImageClickAction(
                imageList: List<Image>,
                position: Int,
                view: View
            ) {
                // Opens the full-screen preview at the tapped index and replaces the default
                // activity animation with a fade.
                startActivity(
                    ImagePreviewActivity.createIntent(
                        requireContext(),
                        imageList,
                        position
                    )
                )
                activity?.overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            }

            /**
             * A PopupMenu is anchored to the tapped view and filled with the titles the view model
             * allows for this reply.
             */
            override fun setMoreClickAction(mainArticle: Article.Regular, reply: Article.Reply, view: View) {
                val menu = PopupMenu(requireContext(), view)
                // Items are added by title alone, so every item has the default id and can only be
                // told apart by its title.
                viewModel.getReplyMenuItem(reply).forEach {
                    menu.menu.add(it.title)
                }
                // A new listener per menu carries this fragment, the main article and the reply,
                // so a choice can reach judgeMenuItem-style handling for that reply.
                menu.setOnMenuItemClickListener(
                    ReplyMenuClickListener(this@ForumFragment, mainArticle, reply)
                )
                menu.show()
            }

            /**
             * Passes both the main article and the reply to the view model; the refreshed list
             * comes back through a LikeReply event.
             */
            override fun setLikeClickArticleAction(mainArticle: Article.Regular, reply: Article.Reply) {
                viewModel.likeReply(mainArticle, reply)
            }
        }
    }

    /**
     * Post and announcement actions share one implementation and differ only in the read-more
     * handler: UnfoldForumDataAction here, UnfoldAnnouncementAction below.
     */
    private val postsClickAction: ArticleClickAction by lazy {
        getArticleClickAction(UnfoldForumDataAction(this))
    }

    private val announcementsClickAction: ArticleClickAction by lazy {
        getArticleClickAction(UnfoldAnnouncementAction(this))
    }

    /**
     * Builds an ArticleClickAction whose read-more tap calls the given function; every other
     * action behaves the same for posts and announcements.
     */
    private fun getArticleClickAction(readMoreAction: (Article.Regular) -> Unit) =
        object : ArticleClickAction {

            // Logs the tap, then builds a bottom sheet whose buttons come from the view model for
            // this article and shows it in the child fragment manager.
            override fun setClickMoreAction(data: Article.Regular) {
                val type = AccessType.getType(viewModel.isProUser())
                ForumLogger.logEvent(
                    ForumLoggerEvent.ForumLogger.ClickMoreOption(
                        type,
                        data.articleId,
                        ForumPageFrom.FORUM
                    )
                )
                val menu = AddableBottomSheetDialogFragment.Builder(
                    textColor = R.color.forum_click_more_action_text_color,
                    backgroundColor = R.color.forum_click_more_action_background_color
                )
                // If the fragment is no longer attached to a context, nothing is shown, although
                // the tap has already been logged.
                context?.let { context ->
                    viewModel.getButtonSetting(data, context)
                        .forEach {
                            menu.addButton(it)
                        }
                    menu.build().show(childFragmentManager, "AddableBottomSheetDialogFragment")
                }
            }

            // Same preview-and-fade flow as the reply image tap.
            override fun setImageClickAction(
                imageList: List<Image>,
                position: Int,
                view: View
            ) {
                startActivity(
                    ImagePreviewActivity.createIntent(
                        requireContext(),
                        imageList,
                        position
                    )
                )
                activity?.overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            }

            override fun setLikeClickArticleAction(data: Article.Regular) {
                // One tap toggles the like once (the server flips it on every call).
                val type = AccessType.getType(viewModel.isProUser())
                ForumLogger.logEvent(
                    ForumLoggerEvent.ForumLogger.LikePost(
                        type,
                        data.articleId,
                        ForumPageFrom.FORUM
                    )
                )
                viewModel.likeForumPost(data)
            }

            // The read-more handler runs first; the click is logged to the listener only when an
            // analyze node exists.
            override fun setReadMoreClickAction(data: Article.Regular) {
                readMoreAction(data)
                analyzeNode?.also {
                    forumLoggerListener?.logForumEvent(
                        ForumEvent.PostClick(
                            data.articleId
                        ), it
                    )
                }
            }

            // Logs the tap, then opens ArticleDetailActivity for a result, passing the article,
            // the current author and read permission, the hooks and the ignore list.
            override fun setReplyClickAction(data: Article.Regular, transformView: View) {
                // The cast needs the setting info to be non-null; a null value throws, so this
                // relies on the tap happening only after setup has shown the list.
                val value = viewModel.settingInfoChannel.value as ForumSettingInfo
                var type = AccessType.getType(value.canReadContent)
                ForumLogger.logEvent(
                    ForumLoggerEvent.ForumLogger.ClickToPostDetail(
                        type,
                        data.articleId
                    )
                )

                // Logged through logEvent, so it is skipped when no analyze node exists.
                logEvent(analyzeNode, ForumEvent.ToNextPageByReplyButton(data.articleId), forumLoggerListener)

                val intent = ArticleDetailActivity.createIntent(
                    requireContext(),
                    data,
                    value.author,
                    stockTagClickAction,
                    value.canReadContent,
                    viewModel.whiteListEmailDomain,
                    forumWhiteListResultListener,
                    ignoreList,
                    forumLoggerListener = forumLoggerListener, preNode = analyzeNode
                )
                // The detail screen's result is handled under ArticleDetailActivity.REQUEST_CODE
                // in onActivityResult.
                startActivityForResult(intent, ArticleDetailActivity.REQUEST_CODE)
            }

            // Same flow as setReplyClickAction; only the logged event type differs, for taps on
            // the reply count.
            override fun setReplyCountAction(data: Article.Regular, transformView: View) {
                val value = viewModel.settingInfoChannel.value as ForumSettingInfo
                var type = AccessType.getType(value.canReadContent)
                ForumLogger.logEvent(
                    ForumLoggerEvent.ForumLogger.ClickToPostDetail(
                        type,
                        data.articleId
                    )
                )
                logEvent(analyzeNode, ForumEvent.ToNextPageByCount(data.articleId), forumLoggerListener)

                val intent = ArticleDetailActivity.createIntent(
                    requireContext(),
                    data,
                    value.author,
                    stockTagClickAction,
                    value.canReadContent,
                    viewModel.whiteListEmailDomain,
                    forumWhiteListResultListener,
                    ignoreList,
                    forumLoggerListener = forumLoggerListener, preNode = analyzeNode
                )
                startActivityForResult(intent, ArticleDetailActivity.REQUEST_CODE)
            }

            // Unlike logEvent, the analyze node is passed to the listener as is, even when null.
            override fun setStockTagClickAction(
                commKey: String,
                stockName: String,
                view: View
            ) {
                // The tag is logged before the external click action runs, and both are skipped
                // when their hook is null.
                forumLoggerListener?.logForumEvent(ForumEvent.StockTagClick(commKey), analyzeNode)
                stockTagClickAction?.onClick(commKey, stockName, requireActivity())
            }
        }

    /**
     * Called on each non-null setting-info emission, so every call makes new adapters for the
     * given author and puts a new ConcatAdapter on the list. Item decorations are added on every
     * call as well.
     */
    private fun initRecyclerView(author: Author) {
        binding.forumRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Adapters
        val announcementsHeaderAdapterMessage = getString(R.string.forum_announcements_header)
        announcementsHeaderAdapter = ForumPostHeaderAdapter(
            text = announcementsHeaderAdapterMessage,
            onClick = AnnouncementVisibilityHandler(this)
        )
        announcementsAdapter = ForumPostAdapter(
            clickAction = announcementsClickAction,
            replyClickAction = replyClickAction,
            userAuthor = author,
            articleReplyCallback = articleReplyCallback
        )

        val postsHeaderAdapterMessage = getString(R.string.forum_posts_header)
        forumPostHeadersAdapter = ForumPostHeaderAdapter(
            text = postsHeaderAdapterMessage,
            showExpandIcon = false,
            onClick = NoOpBooleanHandler
        )

        forumPostsAdapter = ForumPostAdapter(
            clickAction = postsClickAction,
            replyClickAction = replyClickAction,
            userAuthor = author,
            articleReplyCallback = articleReplyCallback
        )

        // Only the posts adapter starts in the concat; the announcement header, the announcement
        // list and the posts header are added by submitArticles once announcements exist.
        concatAdapter = ConcatAdapter(
            forumPostsAdapter
        )

        with(binding.forumRecyclerView) {
            adapter = concatAdapter
            addItemDecoration(ArticleListItemDecoration(requireContext()))
        }
    }

    /**
     * Forwards the event only when both the node and the listener are present.
     */
    private fun logEvent(
        analyzeNode: AnalyzeNode?,
        event: ForumEvent,
        forumLoggerListener: ForumLoggerListener?
    ) {
        if (analyzeNode != null) {
            forumLoggerListener?.logForumEvent(event, analyzeNode)
        }
    }

    /**
     * Acts on one reply-menu choice: deleting goes straight to the view model, reporting opens a
     * reason picker, and blocking asks for confirmation first.
     */
    internal fun judgeMenuItem(
        regular: Article.Regular,
        reply: Article.Reply,
        item: ReplyMenuItem
    ) {
        when (item) {
            ReplyMenuItem.DELETE -> {
                viewModel.deleteReply(regular, reply)
            }
            ReplyMenuItem.IMPEACH -> {
                // Shared between the choice listener and the confirm button
                val selectedIndex = Ref.IntRef()
                // The choices are the messages of ImpeachReason in declaration order, so the index
                // the confirm listener gets lines up with ImpeachReason.values().
                val reasons = ImpeachReason.values().map {
                    it.message
                }.toTypedArray()
                // IntRef starts at 0, so the first reason is pre-selected; the choice lambda
                // updates the same ref the confirm listener reads when it is pressed.
                val dialog = AlertDialog.Builder(requireContext())
                    .setSingleChoiceItems(
                        reasons,
                        selectedIndex.element,
                        { _, which -> selectedIndex.element = which }
                    )
                    .setPositiveButton(
                        getString(R.string.forum_dialog_impeach),
                        ImpeachReplyClickListener(
                            this@ForumFragment,
                            regular,
                            reply,
                            reasons,
                            selectedIndex
                        )
                    )
                    .setNegativeButton(
                        getString(R.string.forum_cancel),
                        ImpeachCancelListener.instance
                    )
                    .setCancelable(true)
                dialog.show()

            }
            ReplyMenuItem.BLOCK -> {
                // The channel id is captured before the dialog shows, so confirming blocks the
                // author of the reply as it was when the menu opened.
                val replyUserId = reply.author.channelId
                val dialog = AlertDialog.Builder(requireContext())
                    .setPositiveButton(
                        R.string.forum_confirm,
                        { _, _ -> viewModel.blockChannelId(replyUserId) }
                    )
                    .setMessage(R.string.forum_dialog_block_message)
                    .setTitle(R.string.forum_dialog_block_title)
                    .setNegativeButton(
                        R.string.cancel,
                        BlockDialogCancelListener.instance
                    )
                dialog.create().show()

            }
        }
    }

    /**
     * Logs the share and opens a chooser for a plain-text ACTION_SEND whose text is the share URL
     * string formatted with the article id.
     */
    internal fun shareArticle(regular: Article.Regular) {
        val type = AccessType.getType(viewModel.isProUser())
        ForumLogger.logEvent(
            ForumLoggerEvent.ForumLogger.SharePost(
                type,
                regular.articleId,
                ForumPageFrom.FORUM
            )
        )
        val url = getString(R.string.forum_share_article_url, regular.articleId)
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, url)
        shareIntent.type = "text/plain"
        startActivity(
            Intent.createChooser(
                shareIntent,
                getString(R.string.forum_share_article_title)
            )
        )
    }

    /**
     * 檢舉
     */
    internal fun showImpeachArticleDialog(regular: Article.Regular) {
        // Shared between the choice listener and the confirm button
        val selectedIndex = Ref.IntRef()
        val reasons = ImpeachReason.values().map {
            it.message
        }.toTypedArray()
        // Same reason picker as the reply report, with the first reason pre-selected; confirming
        // passes the article, the reason texts and the shared index ref to
        // ImpeachArticleClickListener.
        val dialog = AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(
                reasons,
                selectedIndex.element,
                { _, which -> selectedIndex.element = which }
            )
            .setPositiveButton(
                getString(R.string.forum_dialog_impeach),
                ImpeachArticleClickListener(
                    this@ForumFragment,
                    regular,
                    reasons,
                    selectedIndex
                )
            )
            .setNegativeButton(
                getString(R.string.forum_cancel),
                DialogCancelListener.instance
            )
            .setCancelable(true)
        dialog.show()

    }

    /**
     * Deleting needs an explicit confirm: only the positive button's DeleteArticleClickListener
     * acts, while cancel and outside taps only close the dialog.
     */
    internal fun showDeleteArticleCheckDialog(regular: Article.Regular) {
        val message = getString(R.string.forum_delete_check)
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(message)
            .setNegativeButton(
                getString(R.string.forum_cancel),
                DeleteDialogCancelListener.instance
            )
            .setPositiveButton(
                getString(R.string.forum_confirm),
                DeleteArticleClickListener(this, regular)
            )
            .setCancelable(true)
        dialog.show()
    }

    override fun getViewBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> ForumFragmentArticleListBinding =
        ForumFragmentArticleListBinding::inflate

    /**
     * Handles results from the publish screen, from the article detail screen, and from the
     * StorageManager photo picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK returns here, so StorageManager is never told about
        // cancelled pickers.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            // The publish result key is read for this request code, and the returned article
            // replaces its list entry through updateArticle.
            1006 -> {
                data?.getParcelableExtra<Article.Regular>("publish_article_result_key")?.also {
                    viewModel.updateArticle(it)
                }
            }
            // The detail screen returns either an edited article, which updates the list, or only
            // its base article, which is then removed from the list with deleteArticle.
            ArticleDetailActivity.REQUEST_CODE -> {
                if (data != null) {
                    val article = data.getParcelableExtra<Article.Regular>("post_detail_back_result_article_key")
                    if (article != null) {
                        viewModel.updateArticle(article)
                        // Returns early, so StorageManager does not see this result.
                        return
                    } else {
                        data.getParcelableExtra<Article.Regular>("post_detail_back_result_base_article_key")?.let {
                            viewModel.deleteArticle(it)
                        }
                    }
                }
            }
        }

        // Reached by every OK result except an updated detail article, including the photo picker
        // request started from the reply image action.
        StorageManager.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Bottom-sheet actions are observed from onCreate, before any view exists, because the sheet
     * is built and shown later from setClickMoreAction.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 監聽動作
        commonViewModel.observe(BottomSheetActionHandler(this))
    }

    /**
     * Wires refresh, paging and every view-model observer; the adapters only exist after the first
     * non-null setting info, so list events must not come before it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Launched in the fragment's own scope, not the view's, so loading can outlive a destroyed
        // view.
        lifecycleScope.launch {
            SettingInfoLoader(this@ForumFragment).load()
        }

        // Pull-to-refresh reloads both the latest posts and the announcements; the spinner stops
        // on an EndLoading state.
        binding.articleSwipeRefreshLayout.setOnRefreshListener {
            viewModel.refreshLatestArticle()
            viewModel.getAllAnnouncements(true)
        }

        // Pulling past the bottom of the list loads older posts.
        binding.overScrollLayout.bindRecyclerView(binding.forumRecyclerView)
        binding.overScrollLayout.setOnLoadingListener(object: OverScrollLayout.OnLoadingListener {
            override fun onLoading() {
                // The loading indicator is cleared at once, and EndLoading clears it again when
                // the load finishes.
                binding.overScrollLayout.setLoading(false)
                viewModel.loadPreviousArticle()
            }
        })


        // Each non-null setting-info emission rebuilds the list and toggles the layouts. For
        // example, canReadContent false hides the refresh layout and shows the no-auth layout with
        // its button.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.settingInfoChannel.filterNotNull().collect { settingInfo->
                binding.apply {
                    initRecyclerView(settingInfo.author)

                    // Posts are shown only when the content may be read
                    binding.articleSwipeRefreshLayout.visibility =
                        if (settingInfo.canReadContent) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    // The no-auth layout is shown otherwise
                    binding.noAuthConstraintLayout.visibility =
                        if (settingInfo.canReadContent) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }

                    // The button's click action comes from the same setting-info emission, so a
                    // new emission replaces it.
                    binding.noAuthButton.setPreventDoubleClickListener {
                        settingInfo.noAuthButtonClickAction.onClick(requireActivity())
                    }
                }
            }
        }

        // Post list page events go to ForumChangeObserver, which gets this fragment.
        viewModel.articleListPageEvent.observe(viewLifecycleOwner, ForumChangeObserver(this))
        viewModel.announcementsEvent.observe(viewLifecycleOwner) { event ->
            // All three list-bearing events replace the whole announcement list. Error events are
            // ignored.
            when (event) {
                is AnnouncementEvent.RefreshedArticleListPage -> submitArticles(event.list)
                is AnnouncementEvent.CreateOrUpdateAnnouncement -> submitArticles(event.list)
                is AnnouncementEvent.RemoveAnnouncement -> submitArticles(event.list)
                is AnnouncementEvent.ArticleListPageError -> Unit
            }
        }
        // Runs for every single-article event: it hides the progress dialog, logs reply, delete
        // and report successes, then gives the event's list to the posts adapter.
        viewModel.singleArticlePagePostEvent.observe(viewLifecycleOwner) { event ->
            ProgressingDialogFragment.hideDialogFragment(parentFragmentManager)
            // Computed once per event and used by all three log calls below.
            val accessType = AccessType.getType(viewModel.isProUser())
            when (event) {
                // 回覆文章
                is SingleArticlePageEvent.ReplyArticle ->
                    ForumLogger.logEvent(ForumLoggerEvent.ForumLogger.Detail.ReplySuccess(accessType))
                // 刪除文章
                is SingleArticlePageEvent.DeleteArticle ->
                    ForumLogger.logEvent(ForumLoggerEvent.ForumLogger.DeletePost(accessType, ForumPageFrom.FORUM))
                //舉報文章
                is SingleArticlePageEvent.ImpeachArticle ->
                    ForumLogger.logEvent(ForumLoggerEvent.ForumLogger.ImpeachPost(accessType, ForumPageFrom.FORUM))
                else -> Unit
            }
            // Every list-bearing event shows its list; errors change nothing.
            when (event) {
                is SingleArticlePageEvent.LikeResponse -> forumPostsAdapter.submitList(event.list)
                is SingleArticlePageEvent.UnFoldResponse -> forumPostsAdapter.submitList(event.list)
                is SingleArticlePageEvent.ReplyArticle -> forumPostsAdapter.submitList(event.list)
                is SingleArticlePageEvent.DeleteArticle -> forumPostsAdapter.submitList(event.list)
                is SingleArticlePageEvent.ImpeachArticle -> forumPostsAdapter.submitList(event.list)
                is SingleArticlePageEvent.LikeReply -> forumPostsAdapter.submitList(event.list)
                is SingleArticlePageEvent.ImpeachReply -> forumPostsAdapter.submitList(event.list)
                is SingleArticlePageEvent.DeleteReply -> forumPostsAdapter.submitList(event.list)
                is SingleArticlePageEvent.SingleArticlePageError -> Unit
            }
        }
        // Each white-list result is handed to the external listener with the current context.
        viewModel.whiteListEvent.observe(viewLifecycleOwner) { whiteListInspectorResult ->
            // Skipped when no listener is set.
            forumWhiteListResultListener?.onCheck(requireContext(), whiteListInspectorResult)
        }

        // Collected in the view's lifecycle scope, so the collector stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadingStateEvent
                .collect {
                    when(it) {
                        is LoadStateEvent.IsLoading -> {
                            binding.articleSwipeRefreshLayout.isRefreshing = true
                        }
                        is LoadStateEvent.EndLoading -> {
                            binding.articleSwipeRefreshLayout.isRefreshing = false
                            binding.overScrollLayout.setLoading(false)
                        }
                    }
                }
        }
    }

    internal fun submitArticles(articleList: List<Article.Regular>) {
        // Needs initRecyclerView to have run, since the adapters are lateinit. The list is
        // submitted first; the section adapters are then added or removed only when the
        // announcement header's presence has to change.
        announcementsAdapter.submitList(articleList)

        // Hide Announcements
        if (articleList.isEmpty() && concatAdapter.adapters.contains(announcementsHeaderAdapter)) {
            // Only the two headers are removed; the announcement adapter stays in the concat, but
            // with an empty list it shows no rows.
            concatAdapter.removeAdapter(announcementsHeaderAdapter)
            concatAdapter.removeAdapter(forumPostHeadersAdapter)
        } else if (articleList.isNotEmpty() && !concatAdapter.adapters.contains(
                announcementsHeaderAdapter
            )
        ) {
            // Index order gives announcement header, announcements, posts header, then posts. For
            // example, 3 announcements with only posts present produce one header row, 3
            // announcement rows, one posts header row, then the posts.
            concatAdapter.addAdapter(0, announcementsHeaderAdapter)
            concatAdapter.addAdapter(1, announcementsAdapter)
            concatAdapter.addAdapter(2, forumPostHeadersAdapter)
        }
    }

    /**
     * Puts the setting info and, only when a tag is given, a new fragment-type analyze node linked
     * to preNode into the arguments; a null tag stores a null node, which turns off listener
     * logging through logEvent.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            forumSettingInfo: ForumSettingInfo,
            tag: String? = null,
            preNode: AnalyzeNode? = null
        ) =
            ForumFragment().apply {
                arguments = bundleOf(
                    "forum_setting_v2_key" to forumSettingInfo,
                    "analyze_node_key" to if (tag != null) {
                        AnalyzeNode(
                            preNode = preNode,
                            tag = tag,
                            type = AnalyzeNode.Type.FRAGMENT
                        )
                    } else {
                        null
                    }
                )
            }
    }
}
