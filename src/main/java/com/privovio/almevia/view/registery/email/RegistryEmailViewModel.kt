/*
 * Handles the email step of registration: the screen calls these methods with user input, and each
 * method posts its outcome to a stream the screen observes. Input checks go to emailEvent.
 * Verify-code requests toggle isLoading and then end in getVerifyCodeEvent, or in emailEvent for
 * format errors. Google sign-in ends in googleSignInEvent, and because it completes through an
 * activity result, onActivityResult must be routed here.
 */
package com.privovio.almevia.view.registery.email

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.almevia.module.activityresult.ActivityResultDelegate
import com.privovio.almevia.module.exception.EmailFormatException
import com.privovio.almevia.module.usecase.email.requestverifycode.RequestEmailVerifyCodeUseCase
import com.privovio.almevia.module.usecase.login.googlesignin.GoogleSignInUseCase
import com.privovio.almevia.module.variable.Event
import com.privovio.almevia.module.variable.MutableEvent
import com.privovio.almevia.view.registery.email.data.EmailEvent
import com.privovio.almevia.view.registery.email.data.GetVerifyCodeEvent
import com.privovio.almevia.view.registery.email.data.GoogleSignInEvent
import kotlinx.coroutines.launch

class RegistryEmailViewModel(
    private val googleSignInUseCase: GoogleSignInUseCase,
    private val requestEmailVerifyCodeUseCase: RequestEmailVerifyCodeUseCase
) : ViewModel(), ActivityResultDelegate {

    private val mutableLoading: MutableEvent<Boolean> = MutableEvent()

    val isLoading: Event<Boolean> = mutableLoading

    private val mutableEmailEvent: MutableLiveData<EmailEvent> = MutableLiveData()

    val emailEvent: LiveData<EmailEvent> = mutableEmailEvent

    private val mutableVerifyCodeEvent: MutableEvent<GetVerifyCodeEvent> = MutableEvent()

    val getVerifyCodeEvent: Event<GetVerifyCodeEvent> = mutableVerifyCodeEvent

    private val mutableGoogleSignInEvent: MutableEvent<GoogleSignInEvent> = MutableEvent()

    val googleSignInEvent: Event<GoogleSignInEvent> = mutableGoogleSignInEvent
    /**
     * Only non-empty input posts an event, and it is always InputLength(true); clearing the field
     * posts nothing, so emailEvent keeps its last value.
     */
    fun checkEmailFormat(email: String) {
        val canSendVerifyCode = email.isNotEmpty()
        if (canSendVerifyCode) {
            mutableEmailEvent.value = EmailEvent.InputLength(canSendVerifyCode)
        }
    }

    /**
     * On success the returned string goes out as idToken; on failure the throwable goes out in
     * Failure.
     */
    fun googleSignIn(fragment: Fragment) {
        viewModelScope.launch {
            val result = googleSignInUseCase.login(fragment, false)
            result.onSuccess {
                mutableGoogleSignInEvent.value = GoogleSignInEvent.Success(idToken = it)
            }.onFailure {
                mutableGoogleSignInEvent.value = GoogleSignInEvent.Failure(throwable = it)
            }
        }
    }

    fun requestVerifyCode(email: String) {
        viewModelScope.launch {
            mutableLoading.value = true
            requestEmailVerifyCodeUseCase(email).apply {
                // Loading is cleared before the result is branched on, so success and failure both
                // end the loading state.
                mutableLoading.value = false
                onSuccess {
                    mutableVerifyCodeEvent.value = GetVerifyCodeEvent.Success(email = email)
                }.onFailure {
                    // A format rejection is shown as an input error: it posts FormatError to
                    // emailEvent, while any other failure reaches getVerifyCodeEvent.
                    if (it is EmailFormatException) {
                        mutableEmailEvent.value = EmailEvent.FormatError
                    } else {
                        mutableVerifyCodeEvent.value = GetVerifyCodeEvent.Failure(throwable = it)
                    }
                }
            }
        }
    }

    /**
     * Hands the activity result to the sign-in use case and returns whatever Boolean it reports.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        googleSignInUseCase.onActivityResult(requestCode, resultCode, data)
}
