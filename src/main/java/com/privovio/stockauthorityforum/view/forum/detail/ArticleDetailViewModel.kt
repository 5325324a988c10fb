/*
 * Backs the forum article detail screen: it caches the passed-in article, loads its replies page
 * by page, and handles liking, replying, deleting, reporting and blocking through the forum and
 * block use cases. Every outcome is pushed as an ArticleDetailPageEvent into one LiveData, so the
 * UI reacts to a stream of events rather than reading state. Whitelist checks are published
 * separately through whiteListEvent. Comment fetching waits on the caching job started at
 * construction, and the last reply id it tracks makes each fetch continue from where the previous
 * one ended.
 */
package com.privovio.stockauthorityforum.view.forum.detail

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.AuthorLevel
import com.privovio.stockauthorityforum.model.data.Image
import com.privovio.stockauthorityforum.model.interfacemodel.WhiteListUseCase
import com.privovio.stockauthorityforum.model.pageevent.ArticleDetailPageEvent
import com.privovio.stockauthorityforum.usecase.model.BlockChannelIdUseCase
import com.privovio.stockauthorityforum.usecase.model.ForumUseCase
import com.privovio.stockauthorityforum.view.addablebottomdialog.ButtonSetting
import com.privovio.stockauthorityforum.view.addablebottomdialog.ClickBottomSheetButtonIntent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale

class ArticleDetailViewModel(
    val baseArticle: Article.Regular,
    author: Author,
    private val forumUseCase: ForumUseCase,
    val isPro: Boolean,
    private val whiteListUseCase: WhiteListUseCase,
    private val blockChannelIdUseCase: BlockChannelIdUseCase
) : ViewModel() {

    /**
     * Viewer identity: its channelId decides ownership in getButtonSetting and getReplyMenuItem,
     * and it is used as the author of new replies.
     */
    private val currentAuthor: Author = author

    private val _articleArticleDetailState: MutableLiveData<ArticleDetailPageEvent> =
        MutableLiveData()

    /**
     * livedata for ui to change
     */
    val articleArticleDetailState: LiveData<ArticleDetailPageEvent>
        get() = _articleArticleDetailState

    /**
     * id of the last fetched reply, updated after comments are fetched
     */
    private var lastReplyId: Long = 0

    /**
     * update when an image is added or cancelled
     */
    private var pendingImage: Image? = null

    /**
     * caches the passed-in article; a comment fetch waits for it, so the two never write the
     * cached article at once
     */
    private val initJob: Job

    /**
     * The caching job is launched before the Default event is set, and fetchComment joins it. Any
     * reply fetch therefore runs only after forumUseCase.initSingleArticle has finished.
     */
    init {
        initJob = viewModelScope.launch {
            forumUseCase.initSingleArticle(baseArticle)
        }
        _articleArticleDetailState.value = ArticleDetailPageEvent.Default(baseArticle)
    }

    fun deleteArticle(article: Article.Regular) = viewModelScope.launch {
        _articleArticleDetailState.value = ArticleDetailPageEvent.Loading

        forumUseCase.deleteArticle(article)
        .onSuccess {
            _articleArticleDetailState.value = ArticleDetailPageEvent.FinishLoading
            _articleArticleDetailState.value = ArticleDetailPageEvent.DeleteArticle

        }.onFailure {
            _articleArticleDetailState.value = ArticleDetailPageEvent.FinishLoading
            _articleArticleDetailState.value = ArticleDetailPageEvent.Error(it)
        }
    }

    /**
     * Unlike deleteArticle, no Loading event is sent first, although both outcomes still send
     * FinishLoading.
     */
    fun impeachArticle(article: Article.Regular, reason: String) = viewModelScope.launch {
        forumUseCase.impeachArticle(article, reason)
        .onSuccess {
            _articleArticleDetailState.value = ArticleDetailPageEvent.FinishLoading
            _articleArticleDetailState.value = ArticleDetailPageEvent.ImpeachArticle
        }.onFailure {
            _articleArticleDetailState.value = ArticleDetailPageEvent.FinishLoading
            _articleArticleDetailState.value = ArticleDetailPageEvent.Error(it)
        }
    }

    fun deleteReply(article: Article.Regular, reply: Article.Reply) = viewModelScope.launch {
        _articleArticleDetailState.value = ArticleDetailPageEvent.Loading
        forumUseCase.deleteReply(article, reply)
        .onSuccess { result ->
            _articleArticleDetailState.value = ArticleDetailPageEvent.FinishLoading
            // The use case returns a list; only the entry whose articleId matches the article is
            // sent on. If none matches, the UI gets FinishLoading and no UpdateReply.
            result.firstOrNull {
                it.articleId == article.articleId
            }?.let {
                _articleArticleDetailState.value = ArticleDetailPageEvent.UpdateReply(it)
            }
        }.onFailure {
            _articleArticleDetailState.value = ArticleDetailPageEvent.FinishLoading
            _articleArticleDetailState.value = ArticleDetailPageEvent.Error(it)
        }
    }

    fun impeachReply(article: Article.Regular, reply: Article.Reply, reason: String) =
        viewModelScope.launch {

            forumUseCase.impeachReply(article, reply, reason)
            .onSuccess { result ->
                _articleArticleDetailState.value = ArticleDetailPageEvent.FinishLoading
                // If the use case returns an empty list, the article that was passed in is sent
                // instead, so ImpeachReply always carries an article.
                _articleArticleDetailState.value =
                    ArticleDetailPageEvent.ImpeachReply(result.firstOrNull() ?: article)
            }.onFailure {
                _articleArticleDetailState.value = ArticleDetailPageEvent.FinishLoading
                _articleArticleDetailState.value = ArticleDetailPageEvent.Error(it)
            }
        }

    fun fetchComment() = viewModelScope.launch {
        // Waits for the caching job started in init, so the fetch and initSingleArticle never
        // write the cached article at the same time.
        initJob.join()
        forumUseCase.fetchComment(baseArticle, lastReplyId)
        .onSuccess {
            // Pagination cursor: with replies 10, 11 and 12 returned, lastReplyId becomes 12 and
            // the next fetch passes 12. An empty page keeps the old value, and the first call
            // passes 0.
            lastReplyId = it.replyList.lastOrNull()?.articleId ?: lastReplyId
            _articleArticleDetailState.value = ArticleDetailPageEvent.FinishLoading
            _articleArticleDetailState.value = ArticleDetailPageEvent.UpdateViewDataArticle(it)
        }.onFailure {
            _articleArticleDetailState.value = ArticleDetailPageEvent.FinishLoading
            _articleArticleDetailState.value = ArticleDetailPageEvent.Error(it)
        }
    }

    /**
     * No Loading or FinishLoading events are sent for likes; success sends only the single article
     * the use case returns.
     */
    fun likeArticle(article: Article.Regular) = viewModelScope.launch {
        forumUseCase.likeForumPost(article)
        .onSuccess {
            _articleArticleDetailState.value = ArticleDetailPageEvent.LikeClicked(it.getSingle())

        }.onFailure {
            _articleArticleDetailState.value = ArticleDetailPageEvent.Error(it)
        }

    }

    fun likeReply(reply: Article.Reply) = viewModelScope.launch {
        forumUseCase.likeReply(baseArticle.articleId, reply)
        .onSuccess {
            _articleArticleDetailState.value =
                ArticleDetailPageEvent.UpdateReply(it.getSingle())
        }.onFailure {
            _articleArticleDetailState.value = ArticleDetailPageEvent.Error(it)
        }
    }

    /**
     * The action runs only for CanTalk, inside the coroutine and before the result is published.
     * Every result, CanTalk included, is then posted to whiteListEvent so the UI can react to a
     * refusal.
     */
    fun checkAuth(action: () -> Unit) {
        viewModelScope.launch {
            val result: WhiteListInspectorResult = whiteListUseCase.invoke()
            if (result == WhiteListInspectorResult.CanTalk) {
                action.invoke()
            }
            _whiteListEvent.value = result
        }
    }

    /**
     * Builds the bottom-sheet actions. If the viewer is the author, or the viewer's level is OWNER
     * or SUPERVISOR, the list is [Delete, Impeach, Share]; otherwise it is [Impeach, Share]. Only
     * the author check reads the given article, while every intent carries baseArticle.
     */
    fun getButtonSetting(article: Article.Regular, context: Context): List<ButtonSetting> {
        val author = article.author
        val buttonSettings: MutableList<ButtonSetting> = ArrayList()
        if (currentAuthor.channelId == author.channelId) {
            buttonSettings.add(
                ButtonSetting(
                    context.getString(R.string.forum_forum_delete),
                    ClickBottomSheetButtonIntent.Delete(
                        baseArticle
                    )
                )
            )
        } else {
            when (currentAuthor.level) {
                AuthorLevel.OWNER, AuthorLevel.SUPERVISOR -> {
                    buttonSettings.add(
                        ButtonSetting(
                            context.getString(R.string.forum_forum_delete),
                            ClickBottomSheetButtonIntent.Delete(
                                baseArticle
                            )
                        )
                    )
                }
                else -> {
                    /* no-op */
                }
            }

        }
        buttonSettings.add(
            ButtonSetting(
                context.getString(R.string.forum_forum_impeach),
                ClickBottomSheetButtonIntent.Impeach(baseArticle)
            )
        )
        buttonSettings.add(
            ButtonSetting(
                context.getString(R.string.forum_share),
                ClickBottomSheetButtonIntent.Share(
                    baseArticle
                )
            )
        )

        return buttonSettings
    }

    /**
     * After a successful block the detail is reloaded. On failure the page is closed with
     * FinishPage and no result article.
     */
    fun blockChannelId(channelId: Long) {
        viewModelScope.launch {
            blockChannelIdUseCase.invoke(channelId)
            .onSuccess {
                fetchArticleDetail()
            }.onFailure {
                _articleArticleDetailState.value = ArticleDetailPageEvent.FinishPage(
                    null,
                    baseArticle
                )
            }
        }
    }

    /**
     * fetchComment starts its own coroutine, so this one returns right after sending Loading and
     * does not wait for the fetch.
     */
    fun fetchArticleDetail() = viewModelScope.launch {
        _articleArticleDetailState.value = ArticleDetailPageEvent.Loading
        fetchComment()
    }

    fun replyPost(content: String, imageList: List<Image>, context: Context) =
        viewModelScope.launch {
            _articleArticleDetailState.value = ArticleDetailPageEvent.Loading
            // The reply is built locally with articleId 0 and createTime in whole seconds since
            // the epoch. timeInMillis does not depend on the locale, so Locale.TAIWAN does not
            // change the value. Only the first image in imageList is attached, and an empty list
            // gives a default Image().
            val reply = Article.Reply(
                articleId = 0,
                content = content,
                author = currentAuthor,
                createTime = Calendar.getInstance(Locale.TAIWAN).timeInMillis / 1000,
                isLiked = false,
                image = imageList.firstOrNull() ?: Image()
            )
            forumUseCase.replyArticle(baseArticle.articleId, reply, context)
            .onSuccess {
                _articleArticleDetailState.value = ArticleDetailPageEvent.FinishLoading
                _articleArticleDetailState.value = ArticleDetailPageEvent.ReplaySuccess(it)
            }.onFailure {
                _articleArticleDetailState.value = ArticleDetailPageEvent.FinishLoading
                _articleArticleDetailState.value = ArticleDetailPageEvent.Error(it)
            }

        }

    fun addImage(image: Image) = viewModelScope.launch {
        // pendingImage is set and then read back right away, so the AddImage event always carries
        // the image just passed in.
        pendingImage = image
        pendingImage?.let {
            _articleArticleDetailState.value = ArticleDetailPageEvent.AddImage(it)
        }
    }

    /**
     * Clears the pending image and tells the UI to remove its preview; this does not change the
     * imageList a caller passes to replyPost.
     */
    fun cancelImage() = viewModelScope.launch {
        pendingImage = null
        _articleArticleDetailState.value = ArticleDetailPageEvent.CancelImage

    }

    /**
     * Own replies, matched by channelId, offer only DELETE; replies by anyone else offer IMPEACH
     * and BLOCK.
     */
    fun getReplyMenuItem(reply: Article.Reply): List<ReplyMenuItem> = when (
        currentAuthor.channelId == reply.author.channelId){
        true -> listOf(
        ReplyMenuItem.DELETE
    )
    else -> listOf(ReplyMenuItem.IMPEACH, ReplyMenuItem.BLOCK)
}

    /**
     * 暫存的whiteList事件
     */
    private val _whiteListEvent = MutableLiveData<WhiteListInspectorResult>()

    /**
     * whiteList檢查結果事件
     */
    val whiteListEvent: LiveData<WhiteListInspectorResult>
        get() = _whiteListEvent

    /**
     * Closes the page with the cached copy of the article when it can be read, or with null on
     * failure. baseArticle is sent in both cases so the caller still knows which article was
     * shown.
     */
    fun getResultArticleFromCache() = viewModelScope.launch {
        forumUseCase.getSingleArticleFromCache(baseArticle.articleId)
        .onSuccess {
            _articleArticleDetailState.value = ArticleDetailPageEvent.FinishPage(
                it,
                baseArticle
            )
        }.onFailure {
            _articleArticleDetailState.value = ArticleDetailPageEvent.FinishPage(
                null,
                baseArticle
            )
        }
    }
}
