/*
 * Holds the state of a community forum screen and turns user actions into repository calls. The
 * latest forum page is kept in a shared flow that replays one value. Repository results pass
 * through getDealResult, which on the main thread either emits the new page or, for announcement
 * posts, fetches the announcements again. The announcement, delete and bookmark paths patch the
 * replayed page and emit it again. The page, the announcement list and a show-announcement flag
 * are combined into one LiveData, while errors and one-shot outcomes go out as separate events.
 * Moderation actions first check the user's ranking, which refreshUserRanking loads from
 * preferences.
 */
package com.privovio.community.page.forum

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.community.model.forum.ForumRepository
import com.privovio.community.source.CommunityError
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import com.privovio.community.variable.Community
import com.privovio.community.variable.User
import com.privovio.community.variable.forum.CommunityForumPage
import com.privovio.community.variable.forum.ImpeachReason
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.promotion.CommunityForumPageWithAnnouncement
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The user's author ranking decides whether announcement and delete actions run at all, and the
 * preferences supply the channel id that every channel-scoped repository call uses.
 */
@ExperimentalCoroutinesApi
class ForumViewModel(
    val user: User,
    private val repository: ForumRepository,
    private val sharedPreferences: CommunitySharedPreferences
) : ViewModel() {

    /**
     * With replay = 1 the newest page stays in replayCache, which the announcement, delete and
     * create paths read as the base page they copy and emit again.
     */
    private val forumPageChannel = MutableSharedFlow<CommunityForumPage>(replay = 1)

    @FlowPreview
    val forumPage: Flow<CommunityForumPage> = forumPageChannel

    /**
     * Each read of this getter builds a new combined flow and LiveData, so it should be read once
     * and that instance observed. combine emits only after all three flows have a value, so
     * nothing shows until a page and an announcement list have each been emitted. The flag starts
     * as true. Being a getter, it can name announcementChannel, which is declared further down.
     */
    @FlowPreview
    val forumPageMediatorLiveData: LiveData<CommunityForumPageWithAnnouncement>
        get() = combine(
            forumPageChannel,
            announcementChannel,
            showAnnouncementChannel
        ) { page, announcement, isShowAnnouncement ->
            CommunityForumPageWithAnnouncement(
                communityForumPage = page,
                announcementForumList = announcement,
                isShowAnnouncement = isShowAnnouncement
            )
        }.flowOn(Dispatchers.IO)
            .asLiveData()

    /**
     * 發生任何錯誤，會更新到[error]。
     */
    private val _error by lazy { MutableEvent<CommunityError>().apply { setValue(null) } }
    /**
     * Assigning _error here reads the lazy delegate during construction, so the event object
     * exists from the start. The same holds for the other lazy events that are exposed through
     * plain fields.
     */
    val error: Event<CommunityError> = _error

    /**
     * loading連線狀態。
     */
    private val loadingState: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply {
            // Observers see "not loading" until a fetch sets the flag.
            value = false
        }
    }

    val isLoading: LiveData<Boolean> = loadingState

    /**
     * 舉發失敗結果。
     */
    private val _impeachError by lazy { MutableEvent<Throwable>(null) }
    val impeachError: Event<Throwable> = _impeachError

    /**
     * 刪除文章失敗結果。
     */
    private val _deletePostError by lazy { MutableEvent<Throwable>(null) }
    val deletePostError: Event<Throwable> = _deletePostError

    /**
     * 舉發成功結果。
     */
    private val _impeachSuccess by lazy { MutableEvent<Unit>(null) }
    val impeachSuccess: Event<Unit> = _impeachSuccess

    /**
     * 刪除文章結果。
     */
    private val _deletePostSuccess by lazy { MutableEvent<Unit>(null) }
    val deletePostSuccess: Event<Unit> = _deletePostSuccess

    /**
     * 是否加入社團
     */
    private val joinEvent = MutableEvent<Boolean>()
    /**
     * Has no initial value, unlike the error events that start with null.
     */
    val isJoin: Event<Boolean> = joinEvent

    /**
     * 公告訊息清單
     */
    private val announcementChannel = MutableSharedFlow<List<ForumPost>>(replay = 1)

    /**
     * 取得公告失敗結果
     */
    private val fetchAnnouncementError = MutableEvent<Throwable>()

    /**
     * 是否要顯示公告
     */
    private val showAnnouncementChannel = MutableStateFlow(true)

    /**
     * 建立或更新公告成功 callback
     */
    private val _createOrUpdateAnnouncementSuccess by lazy { MutableEvent<Unit>() }
    /**
     * The getter returns the same lazily built event on every read.
     */
    val createOrUpdateAnnouncementSuccess: Event<Unit>
        get() = _createOrUpdateAnnouncementSuccess

    /**
     * 建立公告失敗 callback
     */
    private val _createAnnouncementError by lazy { MutableEvent<Throwable>() }
    val createAnnouncementError: Event<Throwable>
        get() = _createAnnouncementError

    /**
     * 刪除公告成功 callback
     */
    private val _removeAnnouncementSuccess by lazy { MutableEvent<Unit>() }
    val removeAnnouncementSuccess: Event<Unit>
        get() = _removeAnnouncementSuccess

    /**
     * 刪除公告失敗 callback
     */
    private val _removeAnnouncementError by lazy { MutableEvent<Throwable>() }
    val removeAnnouncementError: Event<Throwable>
        get() = _removeAnnouncementError

    companion object

    /**
     * 處理 repository 回傳的社團頁面結果，成功時更新頁面，失敗時更新[error]。
     */
    private fun getDealResult(
        isUpdateAnnouncement: Boolean = false
    ): suspend (Result<CommunityForumPage>) -> Unit = { result ->
        withContext(Dispatchers.Main) {
            // On failure only a CommunityError reaches error, and any other throwable is dropped
            // without an event. On success, false (the default) emits the page as the new forum
            // page.
            result.fold(
                onSuccess = { page ->
                    if (isUpdateAnnouncement) {
                        // An announcement's change shows through the announcements fetched again
                        // (this is on Main, which fetchAnnouncement needs because it sets
                        // loadingState.value directly); the page handed here holds only the cached
                        // announcements, so it must not replace the forum page.
                        fetchAnnouncement()
                    } else {
                        // Suspends on the main thread until the replaying flow accepts the page.
                        forumPageChannel.emit(page)
                    }
                },
                onFailure = { throwable ->
                    (throwable as? CommunityError)?.let { _error.setValue(it) }
                }
            )
        }
    }

    /**
     * 移除公告
     */
    fun cancelAnnouncement(
        forumPost: ForumPost,
        isPinned: Boolean
    ) {
        // A null ranking and the Normal ranking both make the call return without a request or an
        // event.
        if (user.author.ranking == null) return
        if (user.author.ranking!! == Author.UserRanking.Normal) return
        viewModelScope.launch {
            val result = repository.removeAnnouncement(
                articleId = forumPost.id,
                channelId = sharedPreferences.communityChannelId,
                isPinned = isPinned
            )
            // A Result success carrying false counts as neither outcome, so no event fires and the
            // page is left alone.
            result.fold(
                onSuccess = { success ->
                    removeAnnouncement(success, forumPost)
                },
                onFailure = {
                    _removeAnnouncementError.setValue(it)
                }
            )
        }
    }

    /**
     * Clears the announcement flag only on the post whose id matches and keeps the order of the
     * other posts. For example, posts with ids 5, 7 and 9 and forumPost id 7 give a page where
     * only post 7 has isAnnouncement = false.
     */
    private suspend fun removeAnnouncement(isSuccess: Boolean, forumPost: ForumPost) {
        withContext(Dispatchers.Main) {
            if (isSuccess) {
                // The success event is sent even when no page has been emitted yet.
                _removeAnnouncementSuccess.setValue(Unit)
                // With no page sent yet (the post's own page) there is nothing to update.
                val cachePage = forumPageChannel.replayCache.lastOrNull() ?: return@withContext
                val newPage = cachePage.copy(
                    posts = cachePage.posts.map { post: ForumPost ->
                        if (post.id == forumPost.id) {
                            post.copy(isAnnouncement = false)
                        } else {
                            post
                        }
                    })
                forumPageChannel.emit(newPage)
            }
        }
    }

    /**
     * 更新收藏狀態
     */
    fun changePostBookmark(post: ForumPost) {
        // The request sends the negated bookmark flag. Passing isAnnouncement to getDealResult
        // means a bookmarked announcement refreshes the announcement list instead of replacing the
        // page.
        viewModelScope.launch {
            repository.updateBookmarkPost(
                articleId = post.id,
                isBookmark = post.footer.isBookmark.not(),
                isAnnouncement = post.isAnnouncement,
                block = getDealResult(post.isAnnouncement)
            )
        }
    }

    /**
     * 新增公告
     */
    fun createOrUpdateAnnouncement(
        forumPost: ForumPost,
        isPinned: Boolean
    ) {
        // The same ranking gate as cancelAnnouncement: a null or Normal ranking ends the call
        // here.
        if (user.author.ranking == null) return
        if (user.author.ranking!! == Author.UserRanking.Normal) return

        viewModelScope.launch {
            val result = repository.createOrUpdateAnnouncement(
                articleId = forumPost.id,
                channelId = sharedPreferences.communityChannelId,
                isPinned = isPinned
            )
            result.fold(
                onSuccess = { success ->
                    createOrUpdateAnnouncement(success, forumPost.copy(isAnnouncement = true))
                },
                onFailure = {
                    _createAnnouncementError.setValue(it)
                }
            )
        }
    }

    /**
     * Runs in viewModelScope, which uses the main dispatcher, so the event and the channel read
     * happen on Main, as in removeAnnouncement.
     */
    private fun createOrUpdateAnnouncement(isSuccess: Boolean, forumPost: ForumPost) {
        viewModelScope.launch {
            if (isSuccess) {
                _createOrUpdateAnnouncementSuccess.setValue(Unit)
                val cachePage = forumPageChannel.replayCache.lastOrNull() ?: return@launch
                val newPage = cachePage.copy(
                    posts = cachePage.posts.map { post: ForumPost ->
                        if (post.id == forumPost.id) {
                            // The whole stored post is replaced with the flagged copy given by the
                            // caller, not only its flag.
                            forumPost
                        } else {
                            post
                        }
                    })
                forumPageChannel.emit(newPage)
            }
        }
    }

    /**
     * 新增文章
     */
    fun createPost(data: ForumPost) {
        viewModelScope.launch {
            // New posts are anchored on the id of the last loaded post, or 0 when the page has no
            // posts or no page has been sent yet.
            val lastId = forumPageChannel.replayCache.lastOrNull()?.posts?.lastOrNull()?.id ?: 0L
            // The page that comes back goes through getDealResult with its default, so it always
            // replaces the forum page.
            repository.createPost(
                channelId = sharedPreferences.communityChannelId,
                post = data,
                baseArticleId = lastId,
                block = getDealResult()
            )
        }
    }

    /**
     * 刪除貼文
     */
    fun deletePost(forumPost: ForumPost) {
        // A null ranking blocks deletion. A Normal user may delete only posts they wrote, and any
        // other ranking may delete any post.
        if (user.author.ranking == null) {
            return
        } else {
            if (user.author.ranking!! == Author.UserRanking.Normal && user.author.id != forumPost.header.author.id) return
        }

        viewModelScope.launch {
            // dealDeletePostResult gets the deleted article id and removes that post from the
            // cached page.
            repository.deletePost(
                articleId = forumPost.id,
                block = ::dealDeletePostResult
            )
        }
    }

    /**
     * 展開貼文全文。
     * @param data 被展開的貼文body。
     */
    fun expandPost(data: ForumPost) {
        viewModelScope.launch {
            repository.expandForumPost(
                post = data,
                block = getDealResult(data.isAnnouncement)
            )
        }
    }

    /**
     * 取得最新公告訊息
     */
    fun fetchAnnouncement() {
        // Set before launching, so this must be called on the main thread, where LiveData.setValue
        // is allowed. Success and failure both reset the flag to false.
        loadingState.value = true
        viewModelScope.launch {
            // Only a successful result reaches announcementChannel, and that first value is what
            // lets the combined LiveData start emitting.
            val result = repository.getAllAnnouncement(channelId = sharedPreferences.communityChannelId)
            result.fold(
                onSuccess = { data ->
                    announcementChannel.emit(data)
                    loadingState.value = false
                },
                onFailure = {
                    fetchAnnouncementError.setValue(it)
                    loadingState.value = false
                }
            )
        }
    }

    /**
     * 取得最新的社團頁面資訊。
     */
    @MainThread
    fun fetchLatestForumPage() {
        // Shares loadingState with fetchAnnouncement, so when both run, whichever finishes first
        // clears the flag while the other is still loading.
        loadingState.value = true
        viewModelScope.launch {
            // Base id 0 asks for the newest page, 20 posts at a time.
            val id = 0L
            // Asks for content, author, viewer and interaction details, the same set fetchOldPosts
            // requests, so newer and older pages carry the same fields.
            val info = ArticleNeedInfo().apply {
                addArticleContentAppendInfo()
                addAuthorInfo()
                addArticleViewerInfo()
                addArticleInteractAppendInfo()
            }
            repository.getForumPage(
                channelId = sharedPreferences.communityChannelId,
                baseArticleId = id,
                fetchCount = 20,
                needInfo = info,
                block = {
                    getDealResult().invoke(it)
                    withContext(Dispatchers.Main) {
                        // Cleared only after getDealResult has handled the result, whether it
                        // succeeded or failed.
                        loadingState.value = false
                    }
                }
            )
        }
    }

    /**
     * 取得文章管理。
     */
    fun fetchLatestPromotion() {
        viewModelScope.launch {
            // Requests 6 items from base id 0, and the resulting page replaces the forum page like
            // any non-announcement result.
            repository.getPromotion(
                channelId = sharedPreferences.communityChannelId,
                baseArticleId = 0,
                fetchCount = 6,
                block = getDealResult()
            )
        }
    }

    /**
     * 取得貼文的舊資料。
     */
    fun fetchOldPosts(baseArticleId: Long) {
        viewModelScope.launch {
            // Pages backward from the given id, 20 posts per call. It does not touch loadingState.
            repository.getOldForumPosts(
                channelId = sharedPreferences.communityChannelId,
                baseArticleId = baseArticleId,
                fetchCount = 20,
                needInfo = ArticleNeedInfo().apply {
                    addArticleContentAppendInfo()
                    addAuthorInfo()
                    addArticleViewerInfo()
                    addArticleInteractAppendInfo()
                },
                block = getDealResult()
            )
        }
    }

    /**
     * 取得單一文章內容。
     */
    fun fetchSingleArticle(postId: Long) {
        viewModelScope.launch {
            // The result is treated as a regular page, even when the article is an announcement.
            repository.fetchDetail(postId, getDealResult())
        }
    }

    /**
     * 舉發貼文
     * @param forumPost 貼文
     * @param reason 舉發原因
     */
    fun impeach(
        forumPost: ForumPost,
        reason: ImpeachReason
    ) {
        // Logs the whole post and the reason at debug level before the request.
        Logger.d("Impeach $forumPost, reason: $reason")
        viewModelScope.launch {
            val result: Result<Unit> = repository.impeachPost(
                articleId = forumPost.id,
                reason = reason
            )
            // Success and failure each fire their own event, and the forum page is not changed.
            result.fold(
                onSuccess = { _impeachSuccess.setValue(Unit) },
                onFailure = { throwable: Throwable -> _impeachError.setValue(throwable) }
            )
        }
    }

    /**
     * 用真實的 API 做按讚。
     */
    fun likePost(data: ForumPost) {
        viewModelScope.launch {
            // Passing isAnnouncement routes a liked announcement to the announcement refresh
            // instead of a page emission.
            repository.likePost(
                post = data,
                block = getDealResult(data.isAnnouncement)
            )
        }
    }

    /**
     * Refresh page data from cache.
     */
    fun refreshDataFromCache() {
        viewModelScope.launch {
            // Re-emits whatever page the repository holds in its cache through the usual result
            // path.
            repository.getCachePage(block = getDealResult())
        }
    }

    /**
     * Update the cache from detail page.
     */
    fun refreshDataFromDetail(post: ForumPost) {
        viewModelScope.launch {
            // Passing false always emits the resulting page, even when the detail post is an
            // announcement.
            repository.updateCache(
                posts = listOf(post),
                block = getDealResult(false)
            )
        }
    }

    /**
     * 用 channel information 來更新作者的權限資訊。
     * @param community channel information。
     */
    fun refreshUserRanking(community: Community) {
        viewModelScope.launch {
            // Set before the rank map update, so later checks in cancelAnnouncement,
            // createOrUpdateAnnouncement and deletePost see the stored rank.
            user.author.ranking = sharedPreferences.userRank

            repository.updateUserRankMap(
                owner = community.owner,
                supervisors = community.supervisors,
                block = { callback: Result<CommunityForumPage> ->
                    getDealResult().invoke(
                        callback.map { page: CommunityForumPage ->
                            page.copy(
                                header = page.header.copy(
                                    profileImageUrl = user.author.profileUrl
                                )
                            )
                        }
                    )
                }
            )
        }
    }

    /**
     * Runs on Main because the events and channel reads below must happen there. On success only
     * the post with the returned id is filtered out of the cached page, if one was sent.
     */
    private suspend fun dealDeletePostResult(result: Result<Long>) {
        withContext(Dispatchers.Main) {
            result.fold(
                onSuccess = { deletedId ->
                    _deletePostSuccess.setValue(Unit)
                    val cachePage = forumPageChannel.replayCache.lastOrNull() ?: return@fold
                    val filterPost = cachePage.posts.filter { it.id != deletedId }

                    val newPage = cachePage.copy(posts = filterPost)
                    forumPageChannel.emit(newPage)
                },
                onFailure = {
                    _deletePostError.setValue(it)
                }
            )
        }
    }

    /**
     * 更新是否已經加入社團，這會改變整個頁面的狀態。
     */
    fun updateIsJoinClub() {
        viewModelScope.launch {
            // Reads the pro flag off the main thread, then continues on Main, where the event is
            // set.
            val isPro: Boolean = withContext(context = Dispatchers.IO) {
                sharedPreferences.isProUser
            }
            joinEvent.setValue(isPro)

            // Only pro users get the page and the announcements loaded. Non-pro users receive just
            // the join event.
            if (isPro) {
                fetchLatestForumPage()
                fetchAnnouncement()
            }
        }
    }

    /**
     * 更新是否要顯示公告
     */
    fun updateIsShowAnnouncement(isShow: Boolean) {
        viewModelScope.launch {
            // MutableStateFlow ignores a value equal to the current one, so sending the same flag
            // again does not make the combined LiveData emit.
            showAnnouncementChannel.emit(isShow)
        }
    }
}
