/*
 * Requests a verification code for a cellphone number and runs Google sign-in. Each public call
 * launches a coroutine in viewModelScope, runs one use case, and posts a Success or Failure event
 * for the view to observe. Activity results that reach onActivityResult go to the Google sign-in
 * use case, and its Boolean answer is returned unchanged.
 */
package com.privovio.almevia.view.registery.cellphone

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.almevia.module.activityresult.ActivityResultDelegate
import com.privovio.almevia.module.usecase.cellphone.requestverifycode.RequestCellphoneVerifyCodeUseCase
import com.privovio.almevia.module.usecase.login.googlesignin.GoogleSignInUseCase
import com.privovio.almevia.module.variable.Event
import com.privovio.almevia.module.variable.MutableEvent
import com.privovio.almevia.view.registery.cellphone.data.GetVerifyCodeEvent
import com.privovio.almevia.view.registery.cellphone.data.GoogleSignInEvent
import kotlinx.coroutines.launch

class RegistryCellphoneViewModel(
	private val googleSignInUseCase: GoogleSignInUseCase,
	private val requestCellphoneVerifyCodeUseCase: RequestCellphoneVerifyCodeUseCase
) : ViewModel(), ActivityResultDelegate {

	private val mutableVerifyCodeEvent = MutableEvent<GetVerifyCodeEvent>()
	/**
	 * Exposed as the read-only Event type, so observers cannot post values through this property.
	 */
	val getVerifyCodeEvent get() = mutableVerifyCodeEvent as Event<GetVerifyCodeEvent>

	private val mutableGoogleSignInEvent = MutableEvent<GoogleSignInEvent>()
	val googleSignInEvent get() = mutableGoogleSignInEvent as Event<GoogleSignInEvent>

	fun googleSignIn(fragment: Fragment) {
		viewModelScope.launch {
			// The ID token from a successful login and any thrown error both end as a
			// GoogleSignInEvent, so the view only needs to observe that one event.
			googleSignInUseCase.login(
				fragment = fragment,
				false
			).onSuccess { idToken ->
				mutableGoogleSignInEvent.value =
					GoogleSignInEvent.Success(idToken)
			}.onFailure { throwable ->
				mutableGoogleSignInEvent.value =
					GoogleSignInEvent.Failure(
						throwable = throwable
					)
			}
		}
	}

	fun requestVerifyCode(cellphone: String) {
		viewModelScope.launch {
			requestCellphoneVerifyCodeUseCase.invoke(
				cellphone
			).onSuccess {
				// The success value from the use case is ignored, and the number that was
				// requested is echoed back in the event instead.
				mutableVerifyCodeEvent.value =
					GetVerifyCodeEvent.Success(
						cellphone = cellphone
					)
			}.onFailure { throwable ->
				mutableVerifyCodeEvent.value =
					GetVerifyCodeEvent.Failure(
						throwable = throwable
					)
			}
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
		return googleSignInUseCase.onActivityResult(requestCode, resultCode, data)
	}
}
