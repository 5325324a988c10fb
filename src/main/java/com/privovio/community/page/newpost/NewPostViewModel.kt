/*
 * Holds a new-post editor's state as one immutable NewPostPage in LiveData, with one-shot events
 * for errors, the send outcome and the stock-tag search. Each edit reads the current page, builds
 * a copy with a fresh NewPostNormal, and replaces the LiveData value, so observers always receive
 * a whole page. Stock tagging and sending go through NewPostRepository callbacks, whose results
 * are switched to the main dispatcher before any LiveData or event changes. The add and remove
 * paths for stock tags both write the same list to the header's stockTags and the post's
 * mentionTags. When the view model is cleared, the camera's cached photos are also cleared.
 */
package com.privovio.community.page.newpost

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.community.model.analytics.AccessType
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.model.newpost.NewPostRepository
import com.privovio.community.source.CommunityError
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import com.privovio.community.utils.camara.CameraManager
import com.privovio.community.variable.User
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.head.PostHeader
import com.privovio.community.variable.forum.post.head.StockTag
import com.privovio.community.variable.forum.post.message.Image
import com.privovio.community.variable.labelstock.LabelStockResult
import com.privovio.community.variable.newpost.NewPostNormal
import com.privovio.community.variable.newpost.NewPostPage
import com.privovio.community.variable.newpost.NewPostType
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewPostViewModel(val user: User,
                                private val cameraManager: CameraManager,
                                private val sharedPreferences: CommunitySharedPreferences,
                                private val repository: NewPostRepository): ViewModel() {

    /**
     * 發文頁內容
     */
    private val newPostPageData: Lazy<MutableLiveData<NewPostPage>> = lazy {
        val data = MutableLiveData<NewPostPage>()
        // The page starts with empty content, NORMAL type, and no images or tags. The author comes
        // from the user, and the channel id is read from shared preferences once, here.
        data.value = NewPostPage(header = PostHeader(author = user.author, stockTags = null),
            newPost = NewPostNormal(clubChannelId = sharedPreferences.communityChannelId, content = "", type = NewPostType.NORMAL, images = null, mentionTags = null))
        data
    }
    /**
     * This is the same object as the private MutableLiveData, exposed read-only, so the lazy is
     * forced at construction.
     */
    val newPostPage:LiveData<NewPostPage> = newPostPageData.value

    /**
     * 錯誤訊息
     */
    private val errorEventLazy: Lazy<MutableEvent<CommunityError?>> = lazy {
        val event = MutableEvent<CommunityError?>()
        event.value = null
        event
    }
    val error: Event<CommunityError?> = errorEventLazy.value

    /**
     * 送出結果
     */
    private val sendResultEventLazy: Lazy<MutableEvent<NewPostSendResult?>> = lazy {
        val event = MutableEvent<NewPostSendResult?>()
        event.value = null
        event
    }
    val sendResult: Event<NewPostSendResult?> = sendResultEventLazy.value

    /**
     * 送出錯誤
     */
    private val sendErrorLazy: Lazy<MutableEvent<Throwable?>> = lazy {
        MutableEvent<Throwable?>(null)
    }
    val sendError: Event<Throwable?> = sendErrorLazy.value

    /**
     * 關閉標籤個股搜尋
     */
    private val closeLabelStockLazy: Lazy<MutableEvent<Boolean?>> = lazy {
        val event = MutableEvent<Boolean?>()
        event.value = null
        event
    }
    val closeLabelStock: Event<Boolean?> = closeLabelStockLazy.value

    /**
     * 標籤個股結果
     */
    private val labelStockResultLazy: Lazy<MutableEvent<LabelStockResult?>> = lazy {
        val event = MutableEvent<LabelStockResult?>()
        event.value = null
        event
    }
    val labelStockResult: Event<LabelStockResult?> = labelStockResultLazy.value

    /**
     * 送出結果回調
     */
    private suspend fun dealNewPostResult(result: Result<ForumPost>) {
        // Switches to Main because the repository callback may run on another thread, and setting
        // a LiveData value must happen on the main thread.
        withContext(Dispatchers.Main) {
            // On success it logs an event with the pro-user access type and the author id, then
            // publishes Success(post). On failure the throwable goes to sendError.
            result.fold(
                onSuccess = { post ->
                    CommunityLogger.logEvent(
                        CommunityEvent.NewPost.NewPostSuccess(
                            accessType = AccessType.getType(sharedPreferences.isProUser),
                            channelId = user.author.id
                        )
                    )
                    sendResultEventLazy.value.value = NewPostSendResult.Success(post)
                },
                onFailure = { throwable ->
                    throwable.apply(::sendError)
                })
        }
    }

    /**
     * 標籤個股結果回調
     */
    private suspend fun dealLabelStock(stock: StockTag) {
        withContext(Dispatchers.Main) {
            // The picked tag joins the header and the post (once), as cancelLabelStock removes it.
            newPostPage.value?.let { page ->
                val tags = page.newPost.mentionTags.orEmpty().let { if (stock in it) it else it + stock }
                // For example, tags [A] plus stock B gives [A, B] in both header and post, while
                // picking A again leaves [A]. The check uses equality, not stockKey.
                newPostPageData.value.value = page.copy(
                    header = page.header.copy(stockTags = tags),
                    newPost = NewPostNormal(clubChannelId = page.newPost.clubChannelId,
                        content = page.newPost.content,
                        type = page.newPost.type,
                        images = page.newPost.images,
                        mentionTags = tags)
                )
            }
            // The result event holds the tag for 500 ms, then resets to null before the search is
            // closed, so observers must read it within that window.
            labelStockResultLazy.value.value = LabelStockResult(true, stock)
            delay(500L)
            labelStockResultLazy.value.value = null
            closeLabelStockLazy.value.value = true
        }
    }

    /**
     * 送出失敗
     */
    private fun sendError(throwable: Throwable) {
        // Failure is published first. The detailed exception reaches sendError only after the
        // failure is logged.
        sendResultEventLazy.value.value = NewPostSendResult.Failure
        // Any throwable that is not a ServerException is replaced by one with code -1 and a fixed
        // message, so both the log entry and the sendError event have a code and a message.
        val exception = if (throwable is ServerException) throwable
        else ServerException(code = -1, message = "發佈失敗:請稍後再試！")
        CommunityLogger.logEvent(
            CommunityEvent.NewPost.NewPostFail(
                accessType = AccessType.getType(sharedPreferences.isProUser),
                channelId = user.author.id,
                code = exception.code,
                message = exception.message
            )
        )
        sendErrorLazy.value.value = exception
    }

    /**
     * 取消標籤個股
     * @param stock 個股資料
     */
    fun cancelLabelStock(stock: StockTag) {
        viewModelScope.launch {
            val currentPage = newPostPage.value
            if (null != currentPage) {
                // Removal matches by stockKey rather than equality, so every tag with that key
                // goes. For example, [A, B] with B cancelled leaves [A]. A null list becomes
                // empty, and the header and the post get the same list.
                val mentionTags = currentPage.newPost.mentionTags?.filter { socialLabel ->
                    socialLabel.stockKey != stock.stockKey
                }?:mutableListOf()
                val newPage = currentPage.copy(
                    header = currentPage.header.copy(stockTags = mentionTags),
                    newPost = NewPostNormal(clubChannelId = currentPage.newPost.clubChannelId,
                        content = currentPage.newPost.content,
                        type = currentPage.newPost.type,
                        images = currentPage.newPost.images,
                        mentionTags = mentionTags)
                )
                newPostPageData.value.value = newPage
            }
        }
    }

    /**
     * 取消上傳圖片
     * @param image 圖片資料
     */
    fun cancelUploadImage(image: Image) {
        viewModelScope.launch {
            val currentPage = newPostPage.value
            if (null != currentPage) {
                // Drops every image equal to the given one and keeps the text and tags. A null
                // list becomes an empty list.
                val originImages = currentPage.newPost.images?.filter { thisImage ->
                    thisImage != image
                }?: mutableListOf()

                val newPage = currentPage.copy(newPost = NewPostNormal(
                    clubChannelId = currentPage.newPost.clubChannelId,
                    content = currentPage.newPost.content,
                    type = currentPage.newPost.type,
                    images = originImages,
                    mentionTags = currentPage.newPost.mentionTags)
                )
                newPostPageData.value.value = newPage
            }
        }
    }

    /**
     * 關閉標籤個股
     */
    fun closeLabelStockSearch() {
        viewModelScope.launch {
            // Only raises the close flag and leaves the label-stock result event untouched, unlike
            // dealLabelStock.
            closeLabelStockLazy.value.value = true
        }
    }

    /**
     * 標籤個股
     * @param stock 個股資料
     */
    fun labelStock(stock: StockTag) {
        // The timestamp is taken at call time, before the coroutine starts. timeInMillis is epoch
        // milliseconds, so the locale does not change its value.
        val recentUseTime = Calendar.getInstance(Locale.TAIWAN).timeInMillis
        viewModelScope.launch {
            // dealLabelStock receives the tag the repository returns in its Result, which may
            // differ from the argument.
            repository.saveTagHistory(stockTag = stock, timeMillis = recentUseTime) { result: Result<StockTag> ->
                val throws = result.exceptionOrNull()
                if (throws == null) {
                    val recentStock = result.getOrThrow()
                    dealLabelStock(recentStock)
                } else {
                    //錯誤發生
                    throws.apply {
                        // Only a CommunityError raises the error event here; other failures raise
                        // no event.
                        if (this is CommunityError) {
                            errorEventLazy.value.value = this
                        }
                    }
                }
            }
        }
    }

    override fun onCleared() {
        /**
         * ViewModel 生命週期結束,需清除圖片快取
         */
        cameraManager.clearCachePhoto()
        super.onCleared()
    }

    /**
     * 文字內容改變
     */
    fun onTextChange(content: String) {
        viewModelScope.launch {
            val page = newPostPage.value
            if (null != page) {
                // Only the content is replaced; the channel id, type, images and tags carry over
                // from the current page.
                val newPage = page.copy(newPost = NewPostNormal(clubChannelId = page.newPost.clubChannelId, content = content, type = page.newPost.type, images = page.newPost.images, mentionTags = page.newPost.mentionTags))
                newPostPageData.value.value = newPage
            }
        }
    }

    /**
     * 送出一則新貼文
     */
    fun sendNewPost() {
        // The page is captured before launching, so text typed after this call is not sent. If
        // there is no page, nothing is sent and no event fires.
        val page = newPostPage.value
        if(page != null){
            viewModelScope.launch{
                repository.newPost(data = page, block = ::dealNewPostResult)
            }
        }
    }

    /**
     * 上傳圖片
     */
    fun uploadImage(result: Result<Uri>) {
        viewModelScope.launch {
            val throws = result.exceptionOrNull()
            if (throws == null) {
                val uri = result.getOrThrow()
                val page = newPostPage.value
                if (page != null) {
                    // Copies the images into a new mutable list, so the previous page's list stays
                    // unchanged. For example, null images gives a one-item list holding the new
                    // Image, which is built from the uri alone.
                    val originImages = page.newPost.images?.toMutableList()?: mutableListOf()
                    originImages.add(Image(null, null, uri, null))
                    val newPage = page.copy(
                        newPost = NewPostNormal(clubChannelId = page.newPost.clubChannelId, content = page.newPost.content, type = page.newPost.type, images = originImages, mentionTags = page.newPost.mentionTags)
                    )
                    newPostPageData.value.value = newPage
                }
            } else {
                //error
                throws.apply {
                    // As in labelStock, only a CommunityError reaches the error event.
                    if (this is CommunityError) {
                        errorEventLazy.value.value = this
                    }
                }
            }
        }
    }
}
