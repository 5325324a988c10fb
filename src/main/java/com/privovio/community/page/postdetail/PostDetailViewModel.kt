/*
 * Backs a post detail screen by turning user actions into repository calls and turning the results
 * into observable state. Each public action starts a coroutine in viewModelScope and hands the
 * repository one of the private deal functions as a callback. That callback moves to the main
 * thread, then either publishes the new PostDetail or puts the failure on the error event for that
 * action, dropping DetailDefaultException. The list of images picked for a reply is kept here, and
 * hasDoSomethingWithPost records whether a bookmark, post like or reply has succeeded.
 */
package com.privovio.community.page.postdetail

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.model.postdetail.DetailDefaultException
import com.privovio.community.model.postdetail.PostDetailRepository
import com.privovio.community.source.CommunityError
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import com.privovio.community.variable.Community
import com.privovio.community.variable.User
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.message.Image
import com.privovio.community.variable.postdetail.PostDetail
import com.privovio.community.variable.postdetail.Reply
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Locale

class PostDetailViewModel(
    val user: User,
    private val repository: PostDetailRepository,
    private val forumPost: ForumPost?
) : ViewModel() {

    /**
     * Starts as null even though the type is non-null, so observers see null until the first
     * successful result; dealUpdateUserRank relies on that null to skip updates.
     */
    private val _postDetail by lazy { MutableLiveData<PostDetail>().apply { value = null } }
    val postDetail: LiveData<PostDetail> = _postDetail

    /**
     * Each error event starts empty and is set only by its matching deal function, or by
     * uploadImage for the upload error.
     */
    private val _fetchDetailError by lazy { MutableEvent<Throwable>(null) }
    val fetchDetailError: Event<Throwable> = _fetchDetailError

    private val _expandError by lazy { MutableEvent<Throwable>(null) }
    val expandError: Event<Throwable> = _expandError

    private val _likeReplyError by lazy { MutableEvent<Throwable>(null) }
    val likeReplyError: Event<Throwable> = _likeReplyError

    private val _replyPostError by lazy { MutableEvent<Throwable>(null) }
    val replyPostError: Event<Throwable> = _replyPostError

    private val _likePostError by lazy { MutableEvent<Throwable>(null) }
    val likePostError: Event<Throwable> = _likePostError

    /**
     * Starts false, so nothing reads as a finished reply before a reply has been sent.
     */
    private val _replyResult by lazy { MutableLiveData<Boolean>().apply { value = false } }
    val replyResult: LiveData<Boolean> = _replyResult

    private val _updateUserRankError by lazy { MutableEvent<Throwable>(null) }
    val updateUserRankError: Event<Throwable> = _updateUserRankError

    /**
     * Starts as an empty list rather than null, which is what lets cancelUploadImage and
     * uploadImage read the value with a non-null assertion.
     */
    private val _images by lazy { MutableLiveData<List<Image>>(emptyList()) }
    val images: LiveData<List<Image>> = _images

    private val _uploadImageError by lazy { MutableEvent<Throwable>(null) }
    val uploadImageError: Event<Throwable> = _uploadImageError

    private val _bookmarkPostError by lazy { MutableEvent<Throwable>(null) }
    val bookmarkPostError: Event<Throwable> = _bookmarkPostError
    /**
     * Set to true by the bookmark, post like and reply successes only, and never reset to false in
     * this class.
     */
    var hasDoSomethingWithPost = false

    /**
     * Passes the error on unless it is a [DetailDefaultException].
     */
    private fun checkNonDefaultError(throwable: Throwable, handle: (Throwable) -> Unit) {
        if (throwable !is DetailDefaultException) {
            handle(throwable)
        }
    }

    private suspend fun dealBookmarkResult(result: Result<PostDetail>) {
        // LiveData values are set on the main thread here because the repository may call back
        // from another dispatcher. The same pattern is used in every deal function.
        withContext(Dispatchers.Main) {
            result.onSuccess {
                _postDetail.value = it
                hasDoSomethingWithPost = true
            }.onFailure {
                checkNonDefaultError(it) { error -> _bookmarkPostError.value = error }
            }
        }
    }

    private suspend fun dealExpandPost(result: Result<PostDetail>) {
        withContext(Dispatchers.Main) {
            result.onSuccess {
                _postDetail.value = it
            }.onFailure {
                checkNonDefaultError(it) { error -> _expandError.value = error }
            }
        }
    }

    private suspend fun dealFetchDetailResult(result: Result<PostDetail>) {
        withContext(Dispatchers.Main) {
            result.onSuccess {
                _postDetail.value = it
            }.onFailure {
                checkNonDefaultError(it) { error -> _fetchDetailError.value = error }
            }
        }
    }

    private suspend fun dealLikePost(result: Result<PostDetail>) {
        withContext(Dispatchers.Main) {
            result.onSuccess {
                _postDetail.value = it
                hasDoSomethingWithPost = true
            }.onFailure {
                checkNonDefaultError(it) { error -> _likePostError.value = error }
            }
        }
    }

    private suspend fun dealLikeReply(result: Result<PostDetail>) {
        withContext(Dispatchers.Main) {
            result.onSuccess {
                _postDetail.value = it
            }.onFailure {
                checkNonDefaultError(it) { error -> _likeReplyError.value = error }
            }
        }
    }

    private suspend fun dealReplyPost(result: Result<PostDetail>) {
        withContext(Dispatchers.Main) {
            result.onSuccess {
                _postDetail.value = it
                // A successful reply sets this to true and clears the picked images; a failed one
                // sets it back to false.
                _replyResult.value = true
                _images.value = listOf()
                hasDoSomethingWithPost = true
            }.onFailure {
                // When a reply fails with DetailDefaultException, replyResult keeps its previous
                // value instead of going back to false.
                checkNonDefaultError(it) { error ->
                    _replyResult.value = false
                    _replyPostError.value = error
                }
            }
        }
    }

    private suspend fun dealUpdateUserRank(result: Result<PostDetail>) {
        withContext(Dispatchers.Main) {
            result.onSuccess {
                // The ranks only update a detail that is already shown.
                if (_postDetail.value != null) _postDetail.value = it
            }.onFailure {
                checkNonDefaultError(it) { error -> _updateUserRankError.value = error }
            }
        }
    }

    /**
     * 收藏貼文 or 取消收藏貼文
     */
    fun bookmarkPost(post: ForumPost) {
        // Sends the opposite of the current bookmark flag, so each call toggles: a post with
        // isBookmark true is sent as false.
        viewModelScope.launch {
            repository.updateBookmarkPost(
                articleId = post.id,
                isBookmark = !post.footer.isBookmark,
                block = ::dealBookmarkResult
            )
        }
    }

    /**
     * 取消上傳圖片
     */
    fun cancelUploadImage(image: Image) {
        viewModelScope.launch {
            // Removes every element equal to the given image, so duplicates that compare equal are
            // all dropped together.
            val newList = _images.value!!.filterNot {
                it == image
            }
            _images.value = newList
        }
    }

    /**
     * 展開貼文
     */
    fun expandPost(post: ForumPost) {
        viewModelScope.launch {
            repository.expandPost(post = post, block = ::dealExpandPost)
        }
    }

    /**
     * 取得貼文資訊
     */
    fun fetchDetail() {
        // With no post given at construction, this returns without doing anything and postDetail
        // stays null.
        val post = forumPost ?: return
        viewModelScope.launch {
            repository.fetchDetail(post = post, block = ::dealFetchDetailResult)
        }
    }

    /**
     * 給貼文個讚
     */
    fun likePost(post: ForumPost) {
        viewModelScope.launch {
            repository.likePost(post = post, block = ::dealLikePost)
        }
    }

    /**
     * Likes a single reply. On success the whole refreshed PostDetail replaces the one shown, and
     * on failure the error goes to likeReplyError.
     */
    fun likeReply(reply: Reply) {
        viewModelScope.launch {
            repository.likeReply(reply = reply, block = ::dealLikeReply)
        }
    }

    override fun onCleared() {
        // The repository is cleared before the base class finishes its own clearing.
        repository.onCleared()
        super.onCleared()
    }

    /**
     * 回覆貼文
     */
    fun replyPost(text: String, images: List<Image>, post: ForumPost) {
        // The reply time is captured when the call is made, before the coroutine starts, using a
        // calendar for the Taiwan locale.
        val replyTime = Calendar.getInstance(Locale.TAIWAN)
        viewModelScope.launch {
            repository.replyPost(
                user = user,
                post = post,
                text = text,
                images = images,
                time = replyTime,
                block = ::dealReplyPost
            )
        }
    }

    /**
     * 更新使用者等級
     */
    fun updateUserRank(community: Community) {
        viewModelScope.launch {
            // Only the community's owner and supervisors are passed on, and the result is applied
            // only if a detail is already shown.
            repository.updateUserRank(
                owner = community.owner,
                supervisors = community.supervisors,
                block = ::dealUpdateUserRank
            )
        }
    }

    fun uploadImage(result: Result<Uri>) {
        viewModelScope.launch {
            // A successful result adds an image and a CommunityError raises uploadImageError.
            // Failures of any other type match neither branch.
            when (val error = result.exceptionOrNull()) {
                null -> {
                    val uri = result.getOrThrow()
                    // The URI string fills both of the first two arguments, and the URI itself is
                    // used as both the file path and the thumbnail path.
                    val image =
                        Image(uri.toString(), uri.toString(), filePath = uri, thumbnailPath = uri)
                    // The new image goes at the end of the current list, which the images property
                    // reads from the same backing LiveData.
                    val newImages = images.value!!.plus(image)
                    _images.value = newImages
                }
                is CommunityError -> {
                    _uploadImageError.value = error
                }
            }
        }
    }
}
