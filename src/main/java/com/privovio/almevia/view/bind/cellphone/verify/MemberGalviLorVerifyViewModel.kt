/*
 * Runs the bind-cellphone code page. countDown publishes the clock into viewState once a second,
 * while verify and resend call the use case and post its Result to verifyEvent or resendEvent. A
 * successful resend starts the count again, and countDownJob keeps only one count running at a
 * time.
 */
package com.privovio.almevia.view.bind.cellphone.verify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.almevia.view.bind.cellphone.verify.data.VerifyViewState
import com.privovio.almevia.view.bind.cellphone.verify.usecase.MemberGalviLorVerifyUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 綁定手機: 輸入驗證碼的 ViewModel
 * @param cellphone the cellphone the code was sent to
 */
internal class MemberGalviLorVerifyViewModel(
    private val cellphone: String,
    private val useCase: MemberGalviLorVerifyUseCase
) : ViewModel() {

    private val mutableViewState = MutableLiveData<VerifyViewState>()
    val viewState: LiveData<VerifyViewState> = mutableViewState

    private val mutableVerifyEvent = MutableLiveData<Result<Unit>>()
    val verifyEvent: LiveData<Result<Unit>> = mutableVerifyEvent

    private val mutableResendEvent = MutableLiveData<Result<String>>()
    val resendEvent: LiveData<Result<String>> = mutableResendEvent

    private var countDownJob: Job? = null

    /**
     * Counts the code's time down each second from the moment it was sent; resending opens once
     * the waiting time is over.
     */
    fun countDown() {
        // Cancelling first stops two loops from writing viewState at once when countDown is called
        // again, as resend does.
        countDownJob?.cancel()
        countDownJob = viewModelScope.launch {
            var lastTime = MemberGalviLorVerifyUseCase.COUNT_DOWN_TIME_MAX
            while (true) {
                // Resending opens once RESEND_WAITING_TIME has passed. With 90000 ms and 30000 ms,
                // a lastTime of 75000 gives 75000 - 60000 = 15000 ms still to wait. At 60000 or
                // below the wait is 0, so canSend is true.
                val waiting = (lastTime - (MemberGalviLorVerifyUseCase.COUNT_DOWN_TIME_MAX - MemberGalviLorVerifyUseCase.RESEND_WAITING_TIME))
                    .coerceAtLeast(0)
                mutableViewState.value = VerifyViewState(
                    VerifyViewState.CountDownState(lastTime),
                    VerifyViewState.ResendState(canSend = waiting == 0L, canSendWaitingTime = waiting)
                )
                // The state for 0 is published before the loop leaves, so the page sees the time
                // run out. In all there are 91 states, from 90000 down to 0.
                if (lastTime == 0L) break
                delay(SECOND)
                lastTime = (lastTime - SECOND).coerceAtLeast(0)
            }
        }
    }

    fun verify(code: String) {
        viewModelScope.launch {
            mutableVerifyEvent.value = useCase.verify(cellphone, code)
        }
    }

    /** Asks for a new code; the count starts again once it is sent. */
    fun resend() {
        viewModelScope.launch {
            val result = useCase.resend(cellphone)
            mutableResendEvent.value = result
            // A failed resend leaves the current count running as it was.
            if (result.isSuccess) countDown()
        }
    }

    companion object {
        private const val SECOND = 1000L
    }
}
