/*
 * Fetches an access token through ForumUseCase and reports progress as CMoneyWebEvent values on a
 * single LiveData. Loading comes first, followed by either LoadTokenSuccess carrying the token or
 * LoadTokenFailure.
 */
package com.privovio.stockauthorityforum.view.cmoneyweb

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.stockauthorityforum.usecase.model.ForumUseCase
import com.privovio.stockauthorityforum.view.cmoneyweb.data.CMoneyWebEvent
import kotlinx.coroutines.launch

class CMoneyWebViewModel(
        private val forumUseCase: ForumUseCase
) : ViewModel() {

    private val _accessToken = MutableLiveData<CMoneyWebEvent>()
    val accessToken: LiveData<CMoneyWebEvent>
        get() = _accessToken

    fun getAccessToken() {
        // Skip while a token request is already running
        if (_accessToken.value == CMoneyWebEvent.Loading) {
            return
        }
        viewModelScope.launch {
            // Setting value requires the main thread, and viewModelScope runs on the main
            // dispatcher, so both assignments are allowed.
            _accessToken.value = CMoneyWebEvent.Loading

            val result = forumUseCase.getAccessToken()
            val value = if (result.isSuccess) {
                // A success that holds null still counts as a success and yields an empty token
                // string.
                val accessToken = result.getOrNull() ?: ""
                CMoneyWebEvent.LoadTokenSuccess(accessToken)
            } else {
                CMoneyWebEvent.LoadTokenFailure
            }
            _accessToken.value = value
        }
    }
}
