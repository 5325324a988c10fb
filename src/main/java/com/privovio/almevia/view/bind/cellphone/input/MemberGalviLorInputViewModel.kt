/*
 * Runs the number-input use case in viewModelScope and exposes its InputResponse through a
 * read-only Event that the input activity observes.
 */
package com.privovio.almevia.view.bind.cellphone.input

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.almevia.module.variable.Event
import com.privovio.almevia.module.variable.MutableEvent
import com.privovio.almevia.view.bind.cellphone.input.data.InputResponse
import com.privovio.almevia.view.bind.cellphone.input.usecase.MemberGalviLorInputUseCase
import kotlinx.coroutines.launch

/**
 * 綁定手機: 輸入手機號碼的 ViewModel
 * @param useCase 透過 SMS Server 拿取驗證碼的狀態
 */
internal class MemberGalviLorInputViewModel(
    private val useCase: MemberGalviLorInputUseCase
) : ViewModel() {

    /**
     * Writable backing event; only getSms sets it, and getSmsResponse exposes it as the read-only
     * Event type.
     */
    private val mutableSmsResponse = MutableEvent<InputResponse>()

    val getSmsResponse: Event<InputResponse> = mutableSmsResponse

    /**
     * 輸入手機後，點選繼續時會拿取驗證碼，最後返回的狀態會在 [getSmsResponse] 中
     * @param cellphone 手機號碼
     */
    fun getSms(cellphone: String) {
        // Each call launches its own coroutine, cancelled if the ViewModel is cleared; each result
        // replaces the previous value.
        viewModelScope.launch {
            mutableSmsResponse.value = useCase(cellphone)
        }
    }
}
