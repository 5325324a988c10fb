/*
 * Loads a page of writing posts and gets an access URL for a chosen writing. fetchWritingPost
 * chooses tags or co-author ids from shared preferences, and exactly one of them must be set. It
 * calls the repository in viewModelScope, then publishes either the list to showPosts or the error
 * to fetchPostError, and after that clears isLoading. getAccessTargetUrl requests a URL with
 * utmTerm and emits AuthorizedWriting or getTargetError. Errors and one-shot results go through
 * Event, while the post list and loading state go through LiveData.
 */
package com.privovio.community.page.writing

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.model.writing.WritingRepository
import com.privovio.community.page.writing.data.AuthorizedWriting
import com.privovio.community.source.CommunityError
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import com.privovio.community.variable.writing.WritingPost
import kotlinx.coroutines.launch

class WritingViewModel(
    private val sharedPreferences: CommunitySharedPreferences,
    private val repository: WritingRepository
): ViewModel() {

    private val _fetchPostError by lazy { MutableEvent<Throwable>(null) }
    val fetchPostError: Event<Throwable> = _fetchPostError

    /**
     * Starts as an empty list, so observers get a value before the first fetch finishes.
     */
    private val _showPosts by lazy {
        MutableLiveData<List<WritingPost>>().apply {
            value = emptyList()
        }
    }
    val showPosts: LiveData<List<WritingPost>> = _showPosts

    private val _authorizedWriting = MutableEvent<AuthorizedWriting>()
    val authorizedWriting: Event<AuthorizedWriting> = _authorizedWriting

    private val _getTargetError by lazy { MutableEvent<Throwable>(null) }
    val getTargetError: Event<Throwable> = _getTargetError

    /**
     * Starts as null, so observers see neither loading nor finished until the first fetch.
     */
    private val _isLoading by lazy { MutableLiveData<Boolean>(null) }
    val isLoading: LiveData<Boolean> = _isLoading


    @MainThread
    fun fetchWritingPost(noteId : Long) {
        // Only a fetch with noteId 0 sets loading to true. Every fetch still sets it to false when
        // it ends.
        if (noteId == 0L) {
            _isLoading.value = true
        }
        viewModelScope.launch {
            val result = getWritingPost(noteId)
            // The assignment makes let return Unit, so run executes only on success, where
            // getOrThrow cannot throw.
            result.exceptionOrNull()
                ?.let {
                    _fetchPostError.value = it
                } ?: run {
                // Replaces the whole list with the latest page instead of appending to it.
                _showPosts.value = result.getOrThrow()
            }
            _isLoading.value = false
        }
    }

    private suspend fun getWritingPost(noteId: Long): Result<List<WritingPost>> {
        // Both preferences are read fresh on every fetch, so changing them affects the next call.
        val tags = sharedPreferences.notesTags
        val coAuthorIds = sharedPreferences.coAuthorIds

        // Example: tags ["news"] together with coAuthorIds ["12"] fails as ILLEGAL, while tags
        // [""] counts as not set.
        return if (tags.isNotBlankFirst() && coAuthorIds.isNotBlankFirst()) {
            Result.failure(
                CommunityError(
                    error = CommunityError.Code.ILLEGAL,
                    api = CommunityError.API.FETCH_WRITING_POST,
                    origin = Throwable("Tags,CuAuthorIds 請擇一設定")
                )
            )
        }
        else if (tags.isNotBlankFirst()){
            // Requests 20 posts, passing noteId through unchanged.
            repository.fetchWritingPostByTags(noteId, 20, tags)
        }
        else if (coAuthorIds.isNotBlankFirst()){
            // Ids that do not parse are dropped, for example ["12","x"] becomes [12]. If none
            // parse, an empty list is sent.
            repository.fetchWritingPostByCoAuthorIds(noteId, 20, coAuthorIds.mapNotNull { it.toLongOrNull() })
        }
        else {
            Result.failure(
                CommunityError(
                    error = CommunityError.Code.ILLEGAL,
                    api = CommunityError.API.FETCH_WRITING_POST,
                    origin = Throwable("Tags,CuAuthorIds皆為空，請擇一設定")
                )
            )
        }
    }

    fun getAccessTargetUrl(writingId: Long, targetUrl: String) {
        viewModelScope.launch {
            val result = repository.getAccessTokenToLookWriting(targetUrl, sharedPreferences.utmTerm)
            result.exceptionOrNull()
                ?.let {
                    _getTargetError.value = it
                } ?: run {
                // Pairs the caller's writingId with the returned URL, so the observer knows which
                // writing the URL belongs to.
                _authorizedWriting.value = AuthorizedWriting(
                    id = writingId,
                    url = result.getOrThrow()
                )
            }
        }
    }

    // True when the first element exists and is not an empty string
    private fun List<String>.isNotBlankFirst() : Boolean {
        return firstOrNull().isNullOrEmpty().not()
    }

    companion object
}
