/*
 * Requests an SMS code for a phone number on the given dispatcher and turns the outcome into an
 * InputResponse. The first fold branch wraps the success value in Success, and the second wraps
 * the throwable in Failed.
 */
package com.privovio.almevia.view.bind.cellphone.input.usecase

import com.privovio.almevia.module.usecase.cellphone.sms.GetSmsCodeUseCase
import com.privovio.almevia.view.bind.cellphone.input.data.InputResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MemberGalviLorInputUseCase(private val getSmsCodeUseCase: GetSmsCodeUseCase,
                                      private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    suspend operator fun invoke(cellphoneNumber: String) : InputResponse {
        return withContext(dispatcher){
            getSmsCodeUseCase(cellphoneNumber)
                .fold({
                    InputResponse.Success(it)
                },{
                    InputResponse.Failed(it)
                })
        }
    }
}
