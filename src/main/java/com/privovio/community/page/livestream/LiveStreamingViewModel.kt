/*
 * Fetches live stream posts from the repository and exposes the post list, a loading flag and
 * fetch errors to observers. fetchLiveStreamList launches the repository call in viewModelScope
 * with dealResult as its callback, which switches to the main thread before writing posts or the
 * error. Only a refresh raises the loading flag.
 */
package com.privovio.community.page.livestream

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.model.livestream.LiveStreamRepository
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import com.privovio.community.variable.User
import com.privovio.community.variable.livestream.LiveStreamPost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveStreamingViewModel(
    user: User,
    private val repository: LiveStreamRepository
) : ViewModel() {

    private val _showPosts: MutableLiveData<List<LiveStreamPost>> by lazy {
        MutableLiveData<List<LiveStreamPost>>(emptyList())
    }

    /**
     * Reading the lazy holder here creates it during construction, not on first use.
     */
    val showPosts: LiveData<List<LiveStreamPost>> = _showPosts

    private val _fetchListError: MutableEvent<Throwable> by lazy {
        MutableEvent<Throwable>(null)
    }

    val fetchListError: Event<Throwable> = _fetchListError

    private val _loading: MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }

    /**
     * This is the same instance getMutableLoading returns, so whatever a caller writes through
     * that method reaches isLoading observers.
     */
    val isLoading: LiveData<Boolean> = getMutableLoading()

    fun getMutableLoading(): MutableLiveData<Boolean> = _loading

    @MainThread
    fun fetchLiveStreamList(offset: Int, isRefresh: Boolean = false) {
        // A fetch with a new offset leaves the flag unchanged.
        if (isRefresh) {
            getMutableLoading().value = true
        }
        viewModelScope.launch {
            // Passes offset with the fixed arguments 20 and 0, and the result comes back through
            // dealResult instead of a return value.
            repository.getLiveStreamList(offset, 20, 0, ::dealResult)
        }
    }

    // Publishes the fetched posts or the failure on the main thread.
    private suspend fun dealResult(result: Result<List<LiveStreamPost>>) {
        withContext(Dispatchers.Main) {
            result.onSuccess {
                // Replaces the whole list, so posts fetched at a later offset are not appended to
                // earlier ones.
                _showPosts.value = it
            }.onFailure {
                _fetchListError.value = it
            }
        }
    }

    companion object
}
