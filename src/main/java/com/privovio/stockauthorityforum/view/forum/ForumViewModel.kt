/*
 * Holds the forum screens' state and actions: a settings StateFlow, page events exposed as
 * LiveData and StateFlow, and coroutine methods that call the forum use cases and turn each result
 * into an event. Most methods launch in viewModelScope, call a use case, then publish either a
 * success event or an error event. Write actions such as liking, deleting and impeaching first
 * pass the white-list chain and stop without any event unless it answers CanTalk. Article and
 * announcement loading collect settingInfoChannel, so they wait for a non-null ForumSettingInfo,
 * and each loader keeps one Job so a new call replaces the old collector.
 */
package com.privovio.stockauthorityforum.view.forum

import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.community_white_list.usecase.WhiteListInspectorChainUseCase
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.model.callback.ForumWhiteListResultListener
import com.privovio.stockauthorityforum.model.callback.NoAuthButtonClickAction
import com.privovio.stockauthorityforum.model.callback.StockTagClickAction
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.AuthorLevel
import com.privovio.stockauthorityforum.model.data.ChannelManagers
import com.privovio.stockauthorityforum.model.data.ForumSettingInfo
import com.privovio.stockauthorityforum.model.data.UserInfo
import com.privovio.stockauthorityforum.model.interfacemodel.StockTagChoosePageSetting
import com.privovio.stockauthorityforum.model.logger.ForumLoggerListener
import com.privovio.stockauthorityforum.model.pageevent.AnnouncementEvent
import com.privovio.stockauthorityforum.model.pageevent.ArticleListPageEvent
import com.privovio.stockauthorityforum.model.pageevent.LoadStateEvent
import com.privovio.stockauthorityforum.model.pageevent.SingleArticlePageEvent
import com.privovio.stockauthorityforum.model.pageintent.ForumPageIntent
import com.privovio.stockauthorityforum.usecase.model.BlockChannelIdUseCase
import com.privovio.stockauthorityforum.usecase.model.ForumUseCase
import com.privovio.stockauthorityforum.view.addablebottomdialog.ButtonSetting
import com.privovio.stockauthorityforum.view.addablebottomdialog.ClickBottomSheetButtonIntent
import com.privovio.stockauthorityforum.view.forum.detail.ReplyMenuItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/**
 * 社團列表的viewModel，包含星友發布、社團首頁、單篇顯示...等功能。
 *
 * 此viewModel包含功能如下：
 *
 * 1. 社團首頁：
 *  加載最新文章與更多文章
 *
 * 2. 社團首頁內單篇：
 *  單篇按like、留言、編輯
 *
 * 3. 星友發布：
 * 發布文章、留言、編輯
 *
 * 4. 發文統一的addable bottom dialog內容：
 * 刪除、檢舉、封鎖、公告、share
 */
@ExperimentalCoroutinesApi
@FlowPreview
@ObsoleteCoroutinesApi
class ForumViewModel(
    internal val forumUseCase: ForumUseCase,
    internal val articleNeedInfo: ArticleNeedInfo,
    private val whiteListInspectorChainUseCase: WhiteListInspectorChainUseCase,
    private val blockChannelIdUseCase: BlockChannelIdUseCase
) : ViewModel() {

    /**
     * 控制社團內所有意圖的廣播channel。
     */
    val commonIntentChannel =
        MutableStateFlow<ForumPageIntent>(ForumPageIntent.EnterPostDefault)

    /**
     * 公佈欄頁面事件，accept原則上建議不能有阻塞性很高的function，例如網路call，會擋到事件分配。
     */
    internal val _articleListPageEvent = MutableLiveData<ArticleListPageEvent>()

    /**
     * Read-only view of _articleListPageEvent, so observers cannot post list events themselves.
     */
    val articleListPageEvent: LiveData<ArticleListPageEvent>
        get() = _articleListPageEvent

    /**
     * 公告欄事件
     */
    internal val announcementEvent = MutableLiveData<AnnouncementEvent>()

    /**
     * 單篇發文頁面事件，accept原則上建議不能有阻塞性很高的function，例如網路callback，會擋到事件分配。
     */
    private val singleArticlePageEvent = MutableLiveData<SingleArticlePageEvent>()

    /**
     * 白名單判斷事件
     */
    private val _whiteListEvent = MutableLiveData<WhiteListInspectorResult>()

    /**
     * Read-only view of the result written by checkAuth; it holds no value until checkAuth has
     * finished at least once.
     */
    val whiteListEvent: LiveData<WhiteListInspectorResult>
        get() = _whiteListEvent

    /**
     * 加載狀態事件
     */
    internal val _loadingStateEvent =
        MutableStateFlow<LoadStateEvent>(LoadStateEvent.EndLoading)

    /**
     * Starts at EndLoading. Each method that sets IsLoading also sets EndLoading on its exit
     * paths, including the early return when settings are missing.
     */
    val loadingStateEvent: StateFlow<LoadStateEvent>
        get() = _loadingStateEvent

    /**
     * 取得公告欄資料
     */
    val announcementsEvent: LiveData<AnnouncementEvent>
        get() = announcementEvent

    /**
     * 取得單篇發文頁面事件，accept原則上建議不能有阻塞性很高的function，例如網路call，會擋到事件分配。
     */
    val singleArticlePagePostEvent: LiveData<SingleArticlePageEvent>
        get() = singleArticlePageEvent

    /**
     * Null until the host supplies settings. The loaders use filterNotNull, so they suspend until
     * the first non-null value arrives. Methods that read .value directly either bail out or fall
     * back to a default while it is null.
     */
    val settingInfoChannel = MutableStateFlow<ForumSettingInfo?>(null)

    internal var lastChannelId = 0L

    private var allAnnouncementsJob: Job? = null

    private var latestArticleJob: Job? = null

    private var previousArticleJob: Job? = null

    /**
     * As a StateFlow, commonIntentChannel gives a new collector its current value, starting with
     * EnterPostDefault, and does not re-emit a value equal to the current one.
     */
    init {
        // 所有意圖皆在viewModel初始化時進行監聽
        viewModelScope.launch {
            // Launched once from init, so the intent collection lasts for the ViewModel's lifetime
            // and ends when viewModelScope is cancelled in onCleared.
            collectCommonIntents()
        }
    }

    /**
     * 取得社團管理者名單
     */
    internal fun fetchChannelManagerList(
        channelId: Long,
        onFetched: suspend (ChannelManagers) -> Unit
    ): Job = viewModelScope.launch {
        // onFetched runs only when updateManagerList succeeds. A failure is dropped without an
        // event, so the caller's callback is simply never invoked.
        forumUseCase.updateManagerList(channelId).onSuccess {
            onFetched(it)
        }
    }

    /**
     * 依據管理者名單更新使用者在社團內的等級
     */
    internal fun updateSettingUserLevel(
        settingInfo: ForumSettingInfo,
        channelManagers: ChannelManagers
    ): ForumSettingInfo {
        // The level is decided by the user's own author channelId, not by the article author.
        val author = settingInfo.author
        val channelId = author.channelId
        // The owner check runs first, so an id that is both the authorId and in managersIdList
        // becomes OWNER. Example: channelId 42 with authorId 42 gives OWNER; with authorId 7 and
        // managersIdList [42] it gives SUPERVISOR; with authorId 7 and an empty list it gives
        // NORMAL.
        val level = when {
            channelManagers.authorId == channelId -> AuthorLevel.OWNER
            channelManagers.managersIdList.contains(channelId) -> AuthorLevel.SUPERVISOR
            else -> AuthorLevel.NORMAL
        }
        // Builds a new settings object instead of mutating the old one. Every field is copied
        // unchanged except author, which receives the new level. A field added to ForumSettingInfo
        // must also be passed here.
        return ForumSettingInfoImpl(
            settingInfo.appId,
            settingInfo.guid,
            author.copy(level = level),
            settingInfo.forumChannelId,
            settingInfo.canReadContent,
            settingInfo.userCanPost,
            settingInfo.userInfo,
            settingInfo.whiteListEmailDomainList,
            settingInfo.stockTagClickAction,
            settingInfo.stockTagChoose,
            settingInfo.noAuthButtonClickAction,
            settingInfo.forumWhiteListResultListener,
            settingInfo.forumLoggerListener,
            settingInfo.ignoreBlackList
        )
    }

    /**
     * 封鎖
     */
    fun blockChannelId(channelId: Long) {
        viewModelScope.launch {
            // Only a successful block reloads the latest articles so that the blocked channel's
            // posts can disappear. A failure produces no event.
            blockChannelIdUseCase(channelId).onSuccess {
                // 刷新文章列表
                refreshLatestArticle()
            }
        }
    }

    /**
     * 假如已經進入社團，則可以透過[whiteListEvent]檢查該使用者的權限。
     * @param action 只會執行一次。
     */
    fun checkAuth(action: (WhiteListInspectorResult) -> Unit) {
        // viewModelScope runs on the main dispatcher, which lets LiveData.value be set directly
        // here and in the other methods.
        viewModelScope.launch {
            forumUseCase.checkAuth().run {
                // The LiveData is written before action runs, so observers and the callback see
                // the same result. action fires once for each call, after the check completes.
                _whiteListEvent.value = this
                action(this)
            }
        }
    }

    /**
     * 設置公告欄
     */
    fun createOrUpdateAnnouncement(article: Article.Regular) = viewModelScope.launch {
        // Loading is shown before the settings check, so the early return below must reset it.
        // Otherwise the loading state would stay at IsLoading.
        _loadingStateEvent.value = LoadStateEvent.IsLoading

        val forumChannelId = settingInfoChannel.value?.forumChannelId ?: run {
            _loadingStateEvent.value = LoadStateEvent.EndLoading
            return@launch
        }

        val result = forumUseCase
            .createOrUpdateAnnouncement(forumChannelId, article, true)

        val error = result.exceptionOrNull()
        val list = result.getOrNull()

        // If the call returns neither an error nor a list, no announcement event is sent, but
        // loading still ends below.
        if (error == null && list != null) {
            announcementEvent.value = AnnouncementEvent.CreateOrUpdateAnnouncement(
                list
            )
        } else if (error != null) {
            announcementEvent.value = AnnouncementEvent.ArticleListPageError(error)
        }

        _loadingStateEvent.value = LoadStateEvent.EndLoading
    }

    /**
     * 檢視點擊公佈欄顯示內容
     */
    fun getAllAnnouncements(needsRefresh: Boolean = false) = viewModelScope.launch {
        // asFlow on a broadcast channel does not complete while the channel is open, so this
        // collector stays active until the viewModelScope is cancelled. It runs again for every
        // later setting value, and each call to this function replaces the previous collector.
        allAnnouncementsJob?.cancel()
        // This is the Job of this launch. Storing it lets the next call cancel this collector,
        // because the collect below never returns on its own.
        allAnnouncementsJob = coroutineContext[Job]
        val settingInfo = settingInfoChannel.filterNotNull()

        // The collector receives the current non-null settings at once and again on every later
        // distinct value, with the needsRefresh flag fixed for this call.
        settingInfo.collect(AllAnnouncementsCollector(this@ForumViewModel, needsRefresh))
    }

    /**
     * 喜歡某則留言
     */
    fun likeReply(
        article: Article.Regular,
        reply: Article.Reply
    ) = viewModelScope.launch {

        // The gate result is not published to whiteListEvent. Any answer other than CanTalk ends
        // the coroutine silently.
        val checkResult = whiteListInspectorChainUseCase.invoke()
        if (checkResult != WhiteListInspectorResult.CanTalk) {
            return@launch
        }

        val result = forumUseCase.likeReply(
            article.articleId,
            reply
        )

        // Only success is handled. A failed reply like sends no error event, unlike likeForumPost.
        if (result.exceptionOrNull() == null) {
            val getOption = result.getOrThrow()
            val command = getOption.getAll()

            singleArticlePageEvent.value = SingleArticlePageEvent.LikeReply(
                command
            )

            // Called with needsRefresh false, which replaces any running announcement collector
            // with a new one that runs immediately on the current settings.
            getAllAnnouncements()
        }
    }

    /**
     * 喜歡發文
     */
    fun likeForumPost(data: Article.Regular) = viewModelScope.launch {

        // Same white-list gate as likeReply: anything but CanTalk is a silent no-op.
        val checkResult = whiteListInspectorChainUseCase.invoke()
        if (checkResult != WhiteListInspectorResult.CanTalk) {
            return@launch
        }

        val result = forumUseCase.likeForumPost(data)

        val error = result.exceptionOrNull()

        if (error == null) {
            val getOption = result.getOrThrow()
            val command = getOption.getAll()
            singleArticlePageEvent.value = SingleArticlePageEvent.LikeResponse(
                command
            )

            getAllAnnouncements()
        } else {
            // Failures reach the single-article page as SingleArticlePageError.
            singleArticlePageEvent.value = SingleArticlePageEvent.SingleArticlePageError(error)
        }
    }

    /**
     * 展開文章內容
     */
    fun unfoldForumData(data: Article.Regular) = viewModelScope.launch {
        // No white-list check and no loading state here. Unfolding only reads content.
        val result = forumUseCase.unFoldForumData(data)

        val error = result.exceptionOrNull()

        if (error == null) {
            val list = result.getOrThrow()
            singleArticlePageEvent.value = SingleArticlePageEvent.UnFoldResponse(
                list
            )
        } else {
            singleArticlePageEvent.value = SingleArticlePageEvent.SingleArticlePageError(error)
        }
    }

    /**
     * 展開公告文章內容
     */
    fun unfoldAnnouncement(data: Article.Regular) = viewModelScope.launch {
        val result = forumUseCase.unfoldAnnouncement(data)
        val error = result.exceptionOrNull()
        if (error == null) {
            val list = result.getOrThrow()
            // The unfolded list is sent as RefreshedArticleListPage, which also updates the
            // announcement ids that getButtonSetting reads.
            announcementEvent.value = AnnouncementEvent.RefreshedArticleListPage(
                list
            )
        } else {
            announcementEvent.value = AnnouncementEvent.ArticleListPageError(error)
        }
    }

    /**
     * 回覆文章或其他文的留言。
     */
    fun replyArticle(
        article: Article.Regular,
        reply: Article.Reply,
        context: Context
    ) = viewModelScope.launch {

        // This call does not pass the white-list gate, unlike the like, delete and impeach
        // actions.
        val result = forumUseCase.replyArticleFromList(
            articleId = article.articleId,
            reply = reply,
            context = context
        )

        val error = result.exceptionOrNull()
        val announcement = result.getOrNull()

        // Both conditions are needed. A null error with a null result sends nothing, and the else
        // branch only reports a non-null error.
        if (error == null && announcement != null) {
            singleArticlePageEvent.value = SingleArticlePageEvent.ReplyArticle(
                announcement
            )

            getAllAnnouncements()
        } else {
            error?.let {
                singleArticlePageEvent.value = SingleArticlePageEvent.SingleArticlePageError(it)
            }
        }
    }

    /**
     * 取得更新文章
     */
    fun updateArticle(
        article: Article.Regular
    ) = viewModelScope.launch {
        // Only success emits a refreshed list page. A failure leaves the page unchanged and sends
        // no event.
        forumUseCase.updateByCreateArticle(article).run {
            onSuccess {
                _articleListPageEvent.value = ArticleListPageEvent.RefreshedArticleListPage(
                    it
                )
            }
        }
    }

    /**
     * 刪除留言
     */
    fun deleteReply(
        article: Article.Regular,
        reply: Article.Reply
    ) = viewModelScope.launch {

        // The gate runs before loading starts, so a refused user never sees the loading state.
        val checkResult = whiteListInspectorChainUseCase.invoke()
        if (checkResult != WhiteListInspectorResult.CanTalk) {
            return@launch
        }

        _loadingStateEvent.value = LoadStateEvent.IsLoading

        val result = forumUseCase.deleteReply(
            article = article,
            reply = reply
        )

        val error = result.exceptionOrNull()
        val replyList = result.getOrNull()

        // On success the announcements are reloaded too, so a reply deleted from an announced
        // article is also reflected in the announcement list.
        if (error == null && replyList != null) {
            singleArticlePageEvent.value = SingleArticlePageEvent.DeleteReply(
                replyList
            )

            getAllAnnouncements()

            _loadingStateEvent.value = LoadStateEvent.EndLoading
        } else {
            singleArticlePageEvent.value = SingleArticlePageEvent.SingleArticlePageError(error!!)
            _loadingStateEvent.value = LoadStateEvent.EndLoading
        }
    }

    /**
     * 檢舉某則留言
     */
    fun impeachReply(
        article: Article.Regular,
        reply: Article.Reply,
        reason: String
    ) = viewModelScope.launch {

        // This action has no white-list gate and never sets IsLoading, yet both branches below
        // still set EndLoading.
        val result = forumUseCase.impeachReply(
            article = article,
            reply = reply,
            reason = reason
        )

        val error = result.exceptionOrNull()
        val list = result.getOrNull()

        if (error == null && list != null) {
            singleArticlePageEvent.value = SingleArticlePageEvent.ImpeachReply(
                list
            )

            _loadingStateEvent.value = LoadStateEvent.EndLoading
        } else {
            singleArticlePageEvent.value = SingleArticlePageEvent.SingleArticlePageError(error!!)
            _loadingStateEvent.value = LoadStateEvent.EndLoading
        }
    }

    /**
     * 檢舉發文
     */
    fun impeachArticle(
        article: Article.Regular,
        reason: String
    ) = viewModelScope.launch {

        // Same gate as the other write actions: anything other than CanTalk returns before loading
        // starts.
        val checkResult = whiteListInspectorChainUseCase.invoke()
        if (checkResult != WhiteListInspectorResult.CanTalk) {
            return@launch
        }

        _loadingStateEvent.value = LoadStateEvent.IsLoading

        val result = forumUseCase.impeachArticle(
            article = article,
            reason = reason
        )

        val error = result.exceptionOrNull()
        val list = result.getOrNull()

        if (error == null && list != null) {
            singleArticlePageEvent.value = SingleArticlePageEvent.ImpeachArticle(
                list
            )

            _loadingStateEvent.value = LoadStateEvent.EndLoading
        } else {
            singleArticlePageEvent.value = SingleArticlePageEvent.SingleArticlePageError(error!!)
            _loadingStateEvent.value = LoadStateEvent.EndLoading
        }
    }

    /**
     * 刪除發文
     */
    fun deleteArticle(
        article: Article.Regular
    ) = viewModelScope.launch {

        // Deleting an article is gated and shows loading like deleteReply. On success the
        // announcements are refreshed in case the article was announced.
        val checkResult = whiteListInspectorChainUseCase.invoke()
        if (checkResult != WhiteListInspectorResult.CanTalk) {
            return@launch
        }

        _loadingStateEvent.value = LoadStateEvent.IsLoading

        val result = forumUseCase.deleteArticle(article)

        val error = result.exceptionOrNull()
        val list = result.getOrNull()

        if (error == null && list != null) {
            singleArticlePageEvent.value = SingleArticlePageEvent.DeleteArticle(
                list
            )

            getAllAnnouncements()

            _loadingStateEvent.value = LoadStateEvent.EndLoading
        } else {
            singleArticlePageEvent.value = SingleArticlePageEvent.SingleArticlePageError(error!!)
            _loadingStateEvent.value = LoadStateEvent.EndLoading
        }
    }

    /**
     * 刪除公告內容
     */
    fun removeAnnouncement(articleId: Long) = viewModelScope.launch {
        // As in createOrUpdateAnnouncement, the missing-settings path below must restore
        // EndLoading because loading has already been set.
        _loadingStateEvent.value = LoadStateEvent.IsLoading

        val settingInfo = settingInfoChannel.value ?: run {
            _loadingStateEvent.value = LoadStateEvent.EndLoading
            return@launch
        }

        val result = forumUseCase.removeAnnouncement(settingInfo.forumChannelId, articleId,  false)

        val error = result.exceptionOrNull()
        val list = result.getOrNull()

        // Success sends RemoveAnnouncement with the returned list, which becomes the id source for
        // the cancel and set buttons in getButtonSetting.
        if (error == null && list != null) {
            announcementEvent.value = AnnouncementEvent.RemoveAnnouncement(
                list
            )
        } else if (error != null) {
            announcementEvent.value = AnnouncementEvent.ArticleListPageError(error)
        }

        _loadingStateEvent.value = LoadStateEvent.EndLoading
    }

    /**
     * 載入更早的文章。
     */
    fun loadPreviousArticle() = viewModelScope.launch {
        // As with getAllAnnouncements, this collection stays active while the channel is open and
        // runs again for each new setting value, until the next call replaces it.
        previousArticleJob?.cancel()
        // Stores this launch's Job so the next call can cancel this collector before starting its
        // own.
        previousArticleJob = coroutineContext[Job]
        val settingInfo = settingInfoChannel.filterNotNull()

        settingInfo.collect(
            PreviousArticleCollector(
                this@ForumViewModel,
            )
        )
    }

    /**
     * 取得最新的文章
     */
    fun refreshLatestArticle() = viewModelScope.launch {
        // Cancels the previous latest-article collector first, so only one collector at a time
        // reacts to settings changes. blockChannelId relies on this to reload.
        latestArticleJob?.cancel()
        latestArticleJob = coroutineContext[Job]
        settingInfoChannel
            .filterNotNull()
            .collect(LatestArticleCollector(this@ForumViewModel))
    }

    /**
     * 取得是否為專業用戶的狀態，此function有做null safe。
     */
    fun isProUser(): Boolean {
        // Returns false while no settings have been supplied.
        return settingInfoChannel.value?.canReadContent ?: false
    }

    /**
     * 讓發文按鈕出現在bottom dialog，因此傳入context來取得按鈕字串
     */
    fun getButtonSetting(article: Article.Regular, context: Context) = settingInfoChannel.value?.run {
        val bottomSheetButtonAction = mutableListOf<ButtonSetting>()

        // Announcement ids come only from the last announcement event. After an error event or
        // before any event, the list is empty, so every article is treated as not announced.
        val announcementList = when (val latestValue = announcementsEvent.value) {
            is AnnouncementEvent.RefreshedArticleListPage -> latestValue.list.map { it.articleId }
            is AnnouncementEvent.CreateOrUpdateAnnouncement -> latestValue.list.map { it.articleId }
            is AnnouncementEvent.RemoveAnnouncement -> latestValue.list.map { it.articleId }
            else -> emptyList()
        }

        // All six buttons are built up front, and the checks below decide which are added. The
        // order is delete, then cancel or set, then impeach, block and share.
        val delete = ButtonSetting(
            text = context.getString(R.string.forum_forum_delete),
            clickAction = ClickBottomSheetButtonIntent.Delete(
                article = article
            )
        )

        val cancel = ButtonSetting(
            text = context.getString(R.string.forum_forum_cancel_announcement),
            clickAction = ClickBottomSheetButtonIntent.CancelAnnouncement(
                article = article
            )
        )

        val setting = ButtonSetting(
            text = context.getString(R.string.forum_forum_update_announcement),
            clickAction = ClickBottomSheetButtonIntent.UpdateAnnouncement(
                article = article
            )
        )

        val impeach = ButtonSetting(
            text = context.getString(R.string.forum_forum_impeach),
            clickAction = ClickBottomSheetButtonIntent.Impeach(
                article = article
            )
        )

        val share = ButtonSetting(
            text = context.getString(R.string.forum_share),
            clickAction = ClickBottomSheetButtonIntent.Share(
                article = article
            )
        )

        val block = ButtonSetting(
            text = context.getString(R.string.forum_dialog_block),
            clickAction = ClickBottomSheetButtonIntent.Block(
                article = article
            )
        )

        // 假如該篇文章的作者channelId和使用者的channelId是一樣的，或是使用者是擁有者或管理者，那就會擁有刪除按鈕。
        if (article.author.channelId == author.channelId || author.level == AuthorLevel.OWNER ||
            author.level == AuthorLevel.SUPERVISOR
        ) {
            bottomSheetButtonAction.add(delete)
        }

        // 假如有這個文章在公告名單中，那就會有取消公告按鈕，板主或管理者會有此按鈕。
        if (article.articleId in announcementList) {
            if (author.level == AuthorLevel.OWNER ||
                author.level == AuthorLevel.SUPERVISOR
            ) {
                bottomSheetButtonAction.add(cancel)
            }
        }

        // 假如沒有在公告名單中，那就會有設置公告按鈕，板主或管理者會有此按鈕。
        if (article.articleId !in announcementList) {
            if (author.level == AuthorLevel.OWNER ||
                author.level == AuthorLevel.SUPERVISOR
            ) {
                bottomSheetButtonAction.add(setting)
            }
        }

        // 所有人皆可檢舉文章
        bottomSheetButtonAction.add(impeach)

        // 作者不是社團頻道本身時才能封鎖
        if (forumChannelId != article.author.channelId) {
            bottomSheetButtonAction.add(block)
        }

        bottomSheetButtonAction.add(share)

        bottomSheetButtonAction
    } ?: emptyList()

    /**
     * 依據留言作者是否為使用者本人取得留言選單項目
     */
    fun getReplyMenuItem(
        reply: Article.Reply
    ): List<ReplyMenuItem> {
        // Null settings fall into the else branch, so the reply is treated as someone else's and
        // gets impeach and block.
        val settingInfo = settingInfoChannel.value
        return if (settingInfo != null && settingInfo.author.channelId == reply.author.channelId) {
            listOf(ReplyMenuItem.DELETE)
        } else {
            listOf(ReplyMenuItem.IMPEACH, ReplyMenuItem.BLOCK)
        }
    }

    /**
     * Parcelable implementation of ForumSettingInfo, generated by Parcelize.
     * updateSettingUserLevel uses it to rebuild the settings with a changed author level.
     */
    @Parcelize
    internal class ForumSettingInfoImpl(
        override val appId: Int,
        override val guid: String,
        override val author: Author,
        override val forumChannelId: Long,
        override val canReadContent: Boolean,
        override val userCanPost: Boolean,
        override val userInfo: UserInfo,
        override val whiteListEmailDomainList: List<String>,
        override val stockTagClickAction: StockTagClickAction,
        override val stockTagChoose: StockTagChoosePageSetting,
        override val noAuthButtonClickAction: NoAuthButtonClickAction,
        override val forumWhiteListResultListener: ForumWhiteListResultListener,
        override val forumLoggerListener: ForumLoggerListener,
        override val ignoreBlackList: List<Long>
    ) : ForumSettingInfo, Parcelable

    /**
     * 取得白名單電子郵件列表
     */
    val whiteListEmailDomain: List<String>?
        get() {
            // Null while no settings are set, which a caller can tell apart from an empty domain
            // list.
            return settingInfoChannel.value?.whiteListEmailDomainList
        }
}
