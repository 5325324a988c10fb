/*
 * Holds the latest SMS one-time code as an event, created lazily when first needed and updated
 * through receiveSmsCode.
 */
package com.privovio.almevia.view.visitbind.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privovio.almevia.module.variable.Event

import kotlinx.coroutines.launch

class SmsViewModel : ViewModel() {

    private val smsCodeLazy = lazy(SmsCodeEventFactory)
    val smsCode: Event<String>
        get() = smsCodeLazy.value

    /**
     * 接收簡訊驗證碼
     */
    fun receiveSmsCode(oneTimeCode: String) {
        // The value is set inside viewModelScope, so the update is tied to this ViewModel's
        // lifetime.
        viewModelScope.launch {
            smsCodeLazy.value.setValue(oneTimeCode)
        }
    }
}
