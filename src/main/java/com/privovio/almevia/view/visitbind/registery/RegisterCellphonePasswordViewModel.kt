/*
 * Turns a guest account into a cellphone account using an SMS code and a new password, through a
 * repository call in a coroutine tied to this view model. On success it stores the account and
 * login settings, then emits true with the password through registerSuccess. On a false result or
 * a failure it logs the failed click and emits an error code through error.
 */
package com.privovio.almevia.view.visitbind.registery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.repository.GalviLorRepository
import com.privovio.almevia.module.variable.GalviLorException
import com.privovio.almevia.module.variable.Event
import com.privovio.almevia.module.variable.MutableEvent
import com.privovio.almevia.module.variable.event.english.Click
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.tools_android.util.Md5
import kotlinx.coroutines.launch

class RegisterCellphonePasswordViewModel(
  private val sharedPreferences: AlmeViaSharedPreferenceManager,
  private val repository: GalviLorRepository
) : ViewModel() {

  /**
   * Created only on first access, starting with a null value, and exposed read-only through error.
   */
  private val errorEvent by lazy { MutableEvent<EventCode>(null) }

  val error: Event<EventCode>
    get() = errorEvent

  private val registerSuccessEvent by lazy { MutableEvent<Pair<Boolean, String>>(null) }

  val registerSuccess: Event<Pair<Boolean, String>>
    get() = registerSuccessEvent

  /**
   * The repository takes these arguments in a different order from this signature: country code,
   * cellphone, SMS code, then password.
   */
  fun convertGuestBySms(
    smsCode: String,
    newPassword: String,
    countryCode: String,
    cellphone: String
  ) {
    viewModelScope.launch {
      repository.convertGuestBySms(countryCode, cellphone, smsCode, newPassword)
        .onSuccess {
          // A call that succeeds can still return false, and that is handled as a failed
          // registration.
          if (it) {
            LoggerAdapter.logEvent(Click.register(true))
            sharedPreferences.userAccount = cellphone
            sharedPreferences.userPassword = newPassword
            // The guest password holds the Md5 result of the new password, while the plain
            // password is kept above.
            sharedPreferences.guestPassword = Md5(newPassword)
            // The current login type becomes automatic cellphone, while the latest login type
            // records plain cellphone.
            sharedPreferences.nowLoginType = LoginType.AUTO_CELLPHONE
            sharedPreferences.latestLoginType = LoginType.CELLPHONE
            sharedPreferences.showUid = ""
            sharedPreferences.showAccount = cellphone
            // Emitted only after every preference has been written, so observers see the saved
            // state.
            registerSuccessEvent.value = true to newPassword
          } else {
            setError(EventCode.REGISTER_FAILED)
          }
        }.onFailure { throwable ->
          when (throwable) {
            is GalviLorException -> {
              setError(throwable.eventCode)
            }
          }
        }
    }
  }

  /**
   * Logs the failed register click before emitting the code, for both a false result and a
   * repository error.
   */
  private fun setError(code: EventCode) {
    LoggerAdapter.logEvent(Click.register(false))
    errorEvent.value = code
  }
}
