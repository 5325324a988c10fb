/*
 * Requests a live chat URL from the CRM manager, passing whether the user is paid, and reports the
 * outcome through three observable streams: a loading flag, the URL on success and a message on
 * failure. Callers invoke getUrl and observe isLoading, content and error.
 */
package com.privovio.android_linenrufuture.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.android_linenrufuture.module.usecase.LoginUserAuthUseCase
import com.privovio.application_crm.CRMManager
import com.privovio.stockauthorityforum.model.SingleLiveEvent
import kotlinx.coroutines.launch

class CrmContentViewModel(
        private val crmManager: CRMManager,
        private val userAuthUseCase: LoginUserAuthUseCase
) : ViewModel() {

    private val errorEvent = SingleLiveEvent<String>()
    val error: LiveData<String> = errorEvent

    private val loading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = loading

    private val contentEvent = MutableLiveData<String>()
    val content: LiveData<String> = contentEvent

    fun getUrl() {
        viewModelScope.launch {
            loading.value = true
            val response = crmManager.createLiveChatUrl(userAuthUseCase.isUserPaid())
            // Loading is cleared before the result is inspected, so it turns false on both success
            // and failure.
            loading.value = false
            response.onSuccess {
                contentEvent.value = it
            }.onFailure {
                errorEvent.value = it.message
            }
        }
    }
}
