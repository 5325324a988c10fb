/*
 * Holds the open writing's bundle and its comment count, and runs the count and create-comment use
 * cases in viewModelScope. getCommentCountByNoteIds fills the count, each successful createComment
 * adds one to it, and setCommentCount can replace it. The outcome of each create call is published
 * once as a CreateCommentEvent. The id and url are read from the bundle, so the bundle must be
 * assigned before loading the page or posting a comment.
 */
package com.privovio.community.page.writingdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.model.usecase.createcomment.CreateCommentUseCase
import com.privovio.community.model.usecase.getcommentcount.GetCommentCountByNoteIdUseCase
import com.privovio.community.page.writingdetail.comment.data.CreateCommentEvent
import com.privovio.community.page.writingdetail.data.WritingDetailBundle
import com.privovio.stockauthorityforum.model.SingleLiveEvent
import com.orhanobut.logger.Logger
import kotlinx.coroutines.launch

/**
 * 探索文章頁面相關 viewModel
 * @param getCommentCountByNoteIdUseCase 取得留言數量 use case
 * @param createCommentUseCase 建立留言 use case
 */
class WritingDetailViewModel(
    private val getCommentCountByNoteIdUseCase: GetCommentCountByNoteIdUseCase,
    private val createCommentUseCase: CreateCommentUseCase
) : ViewModel() {
    /**
     * 文章資訊
     */
    var writingDetailBundle: WritingDetailBundle? = null

    /**
     * 取得留言數量
     */
    private val commentCountLiveData = MutableLiveData<Int>()
    /**
     * 取得留言數量 view
     */
    val commentCount: LiveData<Int> = commentCountLiveData

    private val createCommentEventSource = SingleLiveEvent<CreateCommentEvent>()
    val createCommentEvent: LiveData<CreateCommentEvent> = createCommentEventSource

    /**
     * This returns 0 while no bundle has been set, and both use cases would then be called with id
     * 0.
     */
    val writingId: Long
        get() {
            return writingDetailBundle?.id ?: 0
        }

    val writingUrl: String
        get() {
            return writingDetailBundle?.url ?: ""
        }

    fun createComment(content: String) {
        viewModelScope.launch {
            val result = createCommentUseCase(writingId, content)
            val error = result.exceptionOrNull()
            if (error == null) {
                // The count is raised locally instead of being fetched again, so 5 becomes 6. If
                // the count never loaded, it starts from 0 and becomes 1.
                val count = commentCountLiveData.value ?: 0
                commentCountLiveData.value = count + 1
                createCommentEventSource.value = CreateCommentEvent.Success
            } else {
                createCommentEventSource.value = CreateCommentEvent.Failure
            }
        }
    }

    /**
     * 取得留言數量
     */
    fun getCommentCountByNoteIds() {
        viewModelScope.launch {
            val result = getCommentCountByNoteIdUseCase(writingId)
            val error = result.exceptionOrNull()
            if (error == null) {
                // Because error is null here, getOrThrow returns the loaded value.
                val count = result.getOrThrow().count
                commentCountLiveData.value = count
            } else {
                // A failed fetch is only logged, and the count keeps its previous value or stays
                // unset.
                Logger.d(error.message)
            }
        }
    }

    /**
     * This overwrites any count that was fetched or raised locally.
     */
    fun setCommentCount(commentCount: Int) {
        commentCountLiveData.value = commentCount
    }
}
