/*
 * Runs the login input check and Google sign-in in viewModelScope and reports each outcome through
 * one of two event streams. An input check turns the use case's Boolean into a CheckInputEvent
 * whose subtype records the login channel and whether a captcha step comes next, carrying the
 * credentials along. Google sign-in publishes Success or Failure from the use case's Result.
 * Activity results go back to the same use case through the ActivityResultDelegate hook.
 */
package com.privovio.almevia.view.login

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.almevia.module.activityresult.ActivityResultDelegate
import com.privovio.almevia.module.usecase.login.checkinput.CheckInputUseCase
import com.privovio.almevia.module.usecase.login.googlesignin.GoogleSignInUseCase
import com.privovio.almevia.module.variable.Event
import com.privovio.almevia.module.variable.MutableEvent
import com.privovio.almevia.view.login.data.CheckInputEvent
import com.privovio.almevia.view.login.data.CheckInputEvent.CanDo
import com.privovio.almevia.view.login.data.CheckInputEvent.CaptchaCheck
import com.privovio.almevia.view.login.data.GoogleSignInEvent
import kotlinx.coroutines.launch

internal class LoginViewModel(
    private val googleSignInUseCase: GoogleSignInUseCase,
    private val checkInputUseCase: CheckInputUseCase
) : ViewModel(), ActivityResultDelegate {

    /**
     * Only the Event-typed views below are public, so code outside this class sees Event rather
     * than MutableEvent.
     */
    private val mutableGoogleSignInEvent = MutableEvent<GoogleSignInEvent>()
    val googleSignInEvent: Event<GoogleSignInEvent> = mutableGoogleSignInEvent

    private val mutableCheckInputEvent = MutableEvent<CheckInputEvent>()
    val checkInputEvent: Event<CheckInputEvent> = mutableCheckInputEvent

    fun canLoginWithCellphone(
        account: String,
        password: String
    ) {
        viewModelScope.launch {
            val canDo = checkInputUseCase.canDo(account = account, password = password)
            // True yields CanDo; false yields CaptchaCheck, with the same account and password so
            // the next step still has them.
            val event = if (canDo) {
                CanDo.Cellphone(account = account, password = password)
            } else {
                CaptchaCheck.Cellphone(account = account, password = password)
            }
            mutableCheckInputEvent.setValue(event)
        }
    }

    fun canLoginWithEmail(
        account: String,
        password: String
    ) {
        viewModelScope.launch {
            val canDo = checkInputUseCase.canDo(account = account, password = password)
            // Same decision as the cellphone path; only the Email subtypes differ, so observers
            // can tell which form was submitted.
            val event = if (canDo) {
                CanDo.Email(account = account, password = password)
            } else {
                CaptchaCheck.Email(account = account, password = password)
            }
            mutableCheckInputEvent.setValue(event)
        }
    }

    fun googleSignIn(fragment: Fragment) {
        // Launched in viewModelScope, so the call is cancelled when the ViewModel is cleared and
        // no event is posted after that.
        viewModelScope.launch {
            val result = googleSignInUseCase.login(fragment, false)
            // A failed Result becomes Failure with its throwable; otherwise run unwraps the
            // success value with getOrThrow as the token.
            result.exceptionOrNull()?.let { throwable ->
                mutableGoogleSignInEvent.setValue(
                    GoogleSignInEvent.Failure(throwable = throwable)
                )
            } ?: kotlin.run {
                mutableGoogleSignInEvent.setValue(GoogleSignInEvent.Success(result.getOrThrow()))
            }
        }
    }

    /**
     * Returns the use case's Boolean unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return googleSignInUseCase.onActivityResult(requestCode, resultCode, data)
    }
}
