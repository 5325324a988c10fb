/*
 * Holds the comment list of one writing, its count, the paging state and one-shot create and
 * delete results as LiveData for a screen. Setting commentBundle supplies the id that each use
 * case call sends and seeds the count, so it is set before loading. loadFirstPage replaces the
 * list and loadNextPage appends to it. Create and delete edit the loaded list in memory without
 * reloading, and change the count by one. Both publish a new list only when a list has already
 * been loaded.
 */
package com.privovio.community.page.writingdetail.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.model.recyclerview.pagination.PageState
import com.privovio.community.model.usecase.createcomment.CreateCommentUseCase
import com.privovio.community.model.usecase.deletecomment.DeleteCommentUseCase
import com.privovio.community.model.usecase.getcomment.GetCommentUseCase
import com.privovio.community.page.writingdetail.comment.data.CommentBundle
import com.privovio.community.page.writingdetail.comment.data.CommentListEvent
import com.privovio.community.page.writingdetail.comment.data.CreateCommentEvent
import com.privovio.community.page.writingdetail.comment.data.DeleteCommentEvent
import com.privovio.stockauthorityforum.model.SingleLiveEvent
import kotlinx.coroutines.launch

class CommentViewModel(
    private val getCommentUseCase: GetCommentUseCase,
    private val createCommentUseCase: CreateCommentUseCase,
    private val deleteCommentUseCase: DeleteCommentUseCase
) : ViewModel() {
    private val mutableCommentCount: MutableLiveData<Int> = MutableLiveData()
    val commentCount: LiveData<Int> = mutableCommentCount

    private val mutableDeleteCommentEvent = SingleLiveEvent<DeleteCommentEvent>()
    val deleteCommentEvent: LiveData<DeleteCommentEvent>
        get() = mutableDeleteCommentEvent

    private val mutableCreateCommentEvent = SingleLiveEvent<CreateCommentEvent>()
    val createCommentEvent: LiveData<CreateCommentEvent> = mutableCreateCommentEvent

    private var mutableCommentListEvent = MutableLiveData<CommentListEvent>()
    val commentListEvent: LiveData<CommentListEvent>
        get() = mutableCommentListEvent

    private var mutablePageState = MutableLiveData<PageState>()
    val pageState: LiveData<PageState>
        get() = mutablePageState

    /**
     * Setting this seeds the visible count from the bundle, or 0 when it is null. After that, only
     * create and delete change the count. It is not read from the bundle again.
     */
    var commentBundle: CommentBundle? = null
        set(value) {
            mutableCommentCount.value = value?.commentCount ?: 0
            field = value
        }

    /**
     * 新增留言
     * @param content 留言內容
     */
    fun createComment(content: String) {
        viewModelScope.launch {
            // With no bundle set, the request goes out with writing id 0.
            val result = createCommentUseCase(commentBundle?.id ?: 0, content)
            result.onSuccess {
                val commentList = mutableCommentListEvent.value?.commentList
                // If no list has been loaded yet, nothing is published, not even Success, although
                // the server call succeeded.
                if (commentList != null) {
                    // The new comment goes first, and the event asks the screen to scroll to the
                    // top so the comment is visible.
                    val newCommentList = listOf(it) + commentList
                    mutableCommentListEvent.value = CommentListEvent(newCommentList, isNeedScrollToTop = true)
                    mutableCommentCount.value = (mutableCommentCount.value ?: 0) + 1
                    // The single-shot event lets the screen react once, for example by clearing
                    // its input, without the result being replayed on re-subscription.
                    mutableCreateCommentEvent.value = CreateCommentEvent.Success
                }
            }.onFailure {
                mutableCreateCommentEvent.value = CreateCommentEvent.Failure
            }
        }
    }

    /**
     * 刪除留言
     * @param commentId 留言ID
     */
    fun deleteComment(commentId: Long) {
        viewModelScope.launch {
            val result = deleteCommentUseCase(commentBundle?.id ?: 0, commentId)
            result.onSuccess {
                val commentList = mutableCommentListEvent.value?.commentList
                // Only the first comment with a matching id is removed. If none matches, the
                // result is null and no list, count change or Success is published.
                val newCommentList = commentList?.find { it.id == commentId }?.let {
                    commentList - it
                }
                if (newCommentList != null) {
                    mutableCommentListEvent.value = CommentListEvent(newCommentList)
                    mutableCommentCount.value = (mutableCommentCount.value ?: 0) - 1
                    mutableDeleteCommentEvent.value = DeleteCommentEvent.Success
                }
            }.onFailure {
                mutableDeleteCommentEvent.value = DeleteCommentEvent.Failure
            }
        }
    }

    fun loadFirstPage() {
        viewModelScope.launch {
            mutablePageState.value = PageState.Loading
            getCommentUseCase.loadFirstPage(commentBundle?.id ?: 0)
                .onSuccess {
                    // The previous list is replaced completely, so calling this again restarts the
                    // list from the first page.
                    mutableCommentListEvent.value = CommentListEvent(it)
                    mutablePageState.value = PageState.Loaded
                }
                .onFailure {
                    mutablePageState.value = PageState.Error
                }
        }
    }

    fun loadNextPage() {
        viewModelScope.launch {
            mutablePageState.value = PageState.Loading
            // No writing id is passed here, so the paging position comes from the use case's state
            // after its loadFirstPage.
            getCommentUseCase.loadNextPage()
                .onSuccess {
                    // The next page goes after the current list. If no first page was loaded, the
                    // result is dropped and pageState stays Loading.
                    val newCommentList = mutableCommentListEvent.value?.commentList?.plus(it)
                    if (newCommentList != null) {
                        mutableCommentListEvent.value = CommentListEvent(newCommentList)
                        mutablePageState.value = PageState.Loaded
                    }
                }
                .onFailure {
                    mutablePageState.value = PageState.Error
                }
        }
    }

    fun isLastPage() = getCommentUseCase.isLastPage
}
