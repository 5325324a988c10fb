/*
 * Requests an SMS verification code for a country code and cellphone, and exposes the loading
 * state, the returned verification data and error codes as events. nextStep sets loading to true
 * at once. The repository call then runs in viewModelScope and clears loading on either outcome
 * before it emits data or an error.
 */
package com.privovio.almevia.view.visitbind.registery

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.almevia.module.repository.GalviLorRepository
import com.privovio.almevia.module.variable.GalviLorException
import com.privovio.almevia.module.variable.Event
import com.privovio.almevia.module.variable.MutableEvent
import com.privovio.almevia.module.variable.VerifyData
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import kotlinx.coroutines.launch

class RegisterCellphoneViewModel(
  private val repository: GalviLorRepository
) : ViewModel() {

  /**
   * error below reads this lazy value right away, so the event is created during construction
   * despite the lazy wrapper.
   */
  private val errorLazy = lazy {
    MutableEvent<EventCode>(null)
  }

  val error: Event<EventCode> = errorLazy.value

  private val verifyDataLazy = lazy {
    MutableEvent<VerifyData>(null)
  }

  val verifyData: Event<VerifyData> = verifyDataLazy.value

  private val loadingEvent by lazy { MutableEvent<Boolean>(null) }

  val isLoading: Event<Boolean>
    get() = loadingEvent

  @MainThread
  fun nextStep(countryCode: String, cellphone: String) {
    // Loading is set before the launch, so it is already true while the request is in flight.
    loadingEvent.value = true
    viewModelScope.launch {
      repository.getGalviLorVerifyCode(countryCode = countryCode, cellphone = cellphone)
        .onSuccess {
          loadingEvent.value = false
          verifyDataLazy.value.value = it
        }.onFailure { throwable ->
          loadingEvent.value = false
          // Loading is cleared before this check, so it resets even for failures that emit no
          // error code.
          when (throwable) {
            is GalviLorException -> {
              errorLazy.value.value = throwable.eventCode
            }
          }
        }
    }
  }
}
