/*
 * Holds the state of the verify step across configuration changes. bindPhone asks galviLorUseCase
 * to send a code, keeps its expiry and ticks the resend countdown. sendVerifyCode refuses a code
 * past that expiry locally; otherwise it asks sendVerifyCodeUseCase. Every failure reaches
 * verifyEvent as WrongVerifyCode with a VerifyError.
 */
package com.privovio.community_white_list.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.community_white_list.model.VerifyError
import com.privovio.community_white_list.usecase.GalviLorUseCase
import com.privovio.community_white_list.usecase.SendVerifyCodeUseCase
import com.privovio.community_white_list.usecase.VerifyEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Phone binding: sends the verify code to the number, counts down until another may be sent, and
 * checks the code the member typed.
 */
class VerifyViewModel(
    private val galviLorUseCase: GalviLorUseCase,
    private val sendVerifyCodeUseCase: SendVerifyCodeUseCase
) : ViewModel() {
    private val _phoneInputEvent = MutableLiveData<MobilePhoneInputEvent>()
    val phoneInputEvent: LiveData<MobilePhoneInputEvent> get() = _phoneInputEvent

    private val _verifyEvent = MutableLiveData<VerifyEvent>()
    val verifyEvent: LiveData<VerifyEvent> get() = _verifyEvent

    private val _verifyResendRemainingSec = MutableLiveData<Int>()
    val verifyResendRemainingSec: LiveData<Int> get() = _verifyResendRemainingSec

    /** When the sent code stops being valid (millis); 0 while it has no time limit. */
    private var codeExpiredTime = 0L
    private var countdown: Job? = null

    fun updatePhoneInputEvent(input: String) {
        // Correct only for a non-empty string of digits: "0912345678" is Correct, while "" and
        // "0912-345" are Wrong.
        _phoneInputEvent.value =
            if (input.isNotEmpty() && input.all { it.isDigit() }) MobilePhoneInputEvent.Correct
            else MobilePhoneInputEvent.Wrong
    }

    fun bindPhone(cellphoneNumber: String) {
        viewModelScope.launch {
            galviLorUseCase(cellphoneNumber)
                .onSuccess { info ->
                    codeExpiredTime = if (info.duration > 0) System.currentTimeMillis() + info.duration * 1000L else 0L
                    // A new send stops the old countdown, so two loops never write the remaining
                    // seconds at once.
                    countdown?.cancel()
                    countdown = launch {
                        // A resendInterval of 3 posts 3, 2, 1 and 0, one second apart; a negative
                        // interval posts nothing.
                        for (second in info.resendInterval downTo 0) {
                            _verifyResendRemainingSec.value = second
                            if (second > 0) delay(1000)
                        }
                    }
                }
                .onFailure { _verifyEvent.value = VerifyEvent.WrongVerifyCode(it.toVerifyError()) }
        }
    }

    fun sendVerifyCode(cellphoneNumber: String, verifyCode: String) {
        // Before any successful bindPhone the expiry is 0, so no local timeout is checked.
        if (codeExpiredTime != 0L && System.currentTimeMillis() > codeExpiredTime) {
            _verifyEvent.value = VerifyEvent.VerifyTimeOut
            return
        }
        viewModelScope.launch {
            sendVerifyCodeUseCase(cellphoneNumber, verifyCode)
                .onSuccess {
                    // A false answer from the server is treated as a wrong code.
                    _verifyEvent.value =
                        if (it) VerifyEvent.Success else VerifyEvent.WrongVerifyCode(VerifyError.VERIFY_ERROR)
                }
                .onFailure { _verifyEvent.value = VerifyEvent.WrongVerifyCode(it.toVerifyError()) }
        }
    }

    /**
     * A ServerException keeps its code through VerifyError.getErrorByCode; any other failure
     * becomes SERVICE_ERROR.
     */
    private fun Throwable.toVerifyError() =
        if (this is ServerException) VerifyError.getErrorByCode(code) else VerifyError.SERVICE_ERROR
}
