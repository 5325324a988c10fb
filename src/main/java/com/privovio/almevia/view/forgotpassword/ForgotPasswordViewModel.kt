/*
 * Requests a forgot-password verification code by phone or email through the matching use case,
 * and reports the outcome on one shared event stream. Each request runs in a coroutine tied to
 * this view model, so it is cancelled when the view model is cleared. The observer tells the
 * channel and the result apart by the GetVerifyCodeEvent subtype.
 */
package com.privovio.almevia.view.forgotpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privovio.almevia.module.usecase.cellphone.requestverifycodeforgotpassword.RequestCellphoneVerifyCodeForgotPasswordUseCase
import com.privovio.almevia.module.usecase.email.requestverifycodeforgotpassword.RequestEmailVerifyCodeForgotPasswordUseCase
import com.privovio.almevia.module.variable.Event
import com.privovio.almevia.module.variable.MutableEvent
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.view.forgotpassword.data.GetVerifyCodeEvent

import kotlinx.coroutines.launch

class ForgotPasswordViewModel(private val requestCellphoneVerifyCodeForgotPasswordUseCase: RequestCellphoneVerifyCodeForgotPasswordUseCase, private val requestEmailVerifyCodeForgotPasswordUseCase: RequestEmailVerifyCodeForgotPasswordUseCase) : ViewModel() {

    /**取得驗證碼結果的事件*/
    private val _getVerifyCodeEvent by lazy { MutableEvent<GetVerifyCodeEvent>() }
    /**
     * It is exposed as a read-only Event, so only this class can post results.
     */
    val getVerifyCodeEvent: Event<GetVerifyCodeEvent>
        get() = _getVerifyCodeEvent

    /**取得 SMS 驗證碼*/
    fun getSmsVerifyCode(cellphone: String) {
        viewModelScope.launch {
            val result = requestCellphoneVerifyCodeForgotPasswordUseCase.invoke(cellphone)
            // Any exception held in the result counts as a failure. On success, the submitted
            // phone number is passed back to the observer.
            if (result.exceptionOrNull() == null) {
                _getVerifyCodeEvent.setValue(GetVerifyCodeEvent.CellphoneSuccess(cellphone))
            } else {
                // Every failure is reported as SERVER_ERROR, whatever caused it.
                _getVerifyCodeEvent.setValue(GetVerifyCodeEvent.CellphoneFailure(EventCode.SERVER_ERROR))
            }
        }
    }

    /**取得信箱驗證碼*/
    fun getEmailVerifyCode(email: String) {
        viewModelScope.launch {
            val result = requestEmailVerifyCodeForgotPasswordUseCase.invoke(email)
            if (result.exceptionOrNull() == null) {
                _getVerifyCodeEvent.setValue(GetVerifyCodeEvent.EmailSuccess(email))
            } else {
                _getVerifyCodeEvent.setValue(GetVerifyCodeEvent.EmailFailure(EventCode.SERVER_ERROR))
            }
        }
    }
}
