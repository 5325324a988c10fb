/*
 * Loads the stock tags a user can label, filters them by search text, and publishes the list to
 * showStockTags and failures to error. fetchStockTags asks the repository for the full list,
 * passing a time window and the current user. filterStockTags cancels the previous filter
 * coroutine, remembers the input and asks the repository to filter. Both paths end in dealResult,
 * which updates state on the main thread. The shared filterInput decides whether a late full-list
 * result is shown directly or re-filtered.
 */
package com.privovio.community.page.labelstock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.model.labelstock.LabelStockRepository
import com.privovio.community.source.CommunityError
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import com.privovio.community.variable.User
import com.privovio.community.variable.forum.post.head.StockTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Locale

/**
 * 標記股票
 * 用搜尋打API
 */
class LabelStockSearchViewModel(
    private val repository: LabelStockRepository,
    private val sharedPreferences: CommunitySharedPreferences
) : ViewModel(){

    /**
     * 過濾用
     * 需要記住job，之後才能取消
     */
    private var filterJob : Job? = null

    // The last filter input; null until the user has typed.
    private var filterInput: String? = null

    /**
     * Starts at null, so observers see no error until a failure arrives.
     */
    private val _error by lazy {
        MutableEvent<CommunityError?>().apply {
            setValue(null)
        }
    }

    /**
     * 錯誤訊息
     */
    val error: Event<CommunityError?> = _error

    /**
     * Starts empty, so observers get an empty list before any fetch completes.
     */
    private val _showStockTags by lazy {
        return@lazy MutableLiveData<List<StockTag>>().apply {
            value = emptyList()
        }
    }

    /**
     * 標記股票搜尋清單
     */
    val showStockTags: LiveData<List<StockTag>> = _showStockTags

    /**
     * 拿標記股票所有清單
     */
    fun fetchStockTags() {

        // A single let on filterInput makes the choice: once input exists it re-runs the filter,
        // and otherwise the raw result is shown.
        viewModelScope.launch {

            // The window starts now and ends at the next 08:30. Once the user has typed, a late
            // list re-runs the filter instead of replacing the filtered list.
            repository.getStockTags(
                nowTime = Calendar.getInstance(Locale.TAIWAN),
                compareTime = getNowCompareTime(),
                user = getUser(),
                block = { result ->
                    withContext(Dispatchers.Main) { filterInput?.let(::filterStockTags) ?: dealResult(result) }
                }
            )
        }
    }

    /**
     * 過濾標記股票
     */
    fun filterStockTags(input: String) {

        //取消上次的打api job
        filterJob?.cancel()
        // Recorded before launching, so a full-list result that arrives later sees this input.
        filterInput = input

        // The job is kept so the next call can cancel this one.
        filterJob = viewModelScope.launch {

            repository.filterTags(
                input = input,
                block = ::dealResult
            )
        }
    }

    /**
     * Builds the user from stored preferences each time it is called.
     */
    private fun getUser(): User {
        return User.Builder().build(sharedPreferences)
    }

    /**
     * 拿現在的時間 小於8:30,成0830, 大於8:30成0830 隔天
     */
    private fun getNowCompareTime(): Calendar {

        val nowTime = Calendar.getInstance(Locale.TAIWAN)

        val compareTime = Calendar.getInstance(Locale.TAIWAN).apply {
            this[Calendar.HOUR_OF_DAY] = 8
            this[Calendar.MINUTE] = 30
            this[Calendar.SECOND] = 0
            this[Calendar.MILLISECOND] = 0
        }

        // At 09:00 the 08:30 target has passed, so it moves to tomorrow. At 07:00, or exactly
        // 08:30:00.000, it stays today.
        if (nowTime.after(compareTime)) {
            compareTime.add(Calendar.DATE, 1)
        }

        return compareTime
    }

    /**
     * 針對res處理
     */
    private suspend fun dealResult(result : Result<List<StockTag>>) {

        // Only CommunityError failures reach error. Other exception types are not published.
        withContext(Dispatchers.Main) {
            result.onSuccess { stockTags ->
                _showStockTags.value = stockTags
            }.onFailure { exception ->
                (exception as? CommunityError)?.let { communityError ->
                    _error.setValue(communityError)
                }
            }
        }
    }
}
