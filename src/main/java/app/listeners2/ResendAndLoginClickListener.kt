/*
 * One click listener serves four screens and picks its action by the constructor-set kind. On the
 * profile screen it opens nickname editing, but only inside runIfAuthorized. On the member verify
 * screen it registers the SMS consent receiver and then asks the view model to resend. On the
 * registry screen it starts guest login, and on the visit VerifyFragment it hides the keyboard.
 * Guest login reads stored credentials and either creates an anonymous Firebase user, handing the
 * fragment, auth instance and preference manager to the completion listener, or logs in with the
 * stored account inside a coroutine.
 */
package app.listeners2

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.privovio.android_linenrufuture.view.more.PersonalProfileActivity
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.sms.SmsVerifyUtil
import com.privovio.almevia.module.variable.event.english.Click
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.almevia.view.bind.cellphone.verify.MemberGalviLorVerifyActivity
import com.privovio.almevia.view.registery.RegistryCellphoneFragment
import com.privovio.almevia.view.visitbind.verify.VerifyFragment
import com.privovio.tools_android.extension.hideKeyBoard
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import login.registry.AnonymousAccountLogin
import login.registry.AnonymousSignInCompleteListener

class ResendAndLoginClickListener : View.OnClickListener {

    val target: Any
    // Set by the constructor used; selects the branch taken in onClick
    val kind: Int

    constructor(target: PersonalProfileActivity){
        this.kind=0
        this.target=target
    }

    constructor(target: MemberGalviLorVerifyActivity){
        this.kind=1
        this.target=target
    }

    constructor(target: RegistryCellphoneFragment){
        this.kind=2
        this.target=target
    }

    constructor(target: VerifyFragment){
        this.kind=3
        this.target=target
    }

    override fun onClick(view: View) {
        when(kind){
            0 ->{
                val activity = target as PersonalProfileActivity
                activity.runIfAuthorized { activity.goToEditNickName() }
            }
            1 ->{
                val activity=(target as MemberGalviLorVerifyActivity)
                // The receiver is registered before resend() is called, so registration comes
                // first in the sequence.
                SmsVerifyUtil.registerSmsConsentReceiver(activity)
                activity.viewModel.resend()
            }
            2 ->{
                val fragment=(target as RegistryCellphoneFragment)
                // The click event and setModuleUiResponse run before the credential check, so
                // every tap performs both whichever login path follows.
                LoggerAdapter.logEvent(Click.visitRegister())
                fragment.setModuleUiResponse()

                val context = fragment.requireContext()
                val almeViaShare =
                    AlmeViaSharedPreferenceManager.getInstance(context)
                val account = almeViaShare.guestAccount
                val password = almeViaShare.guestPassword
                // No stored guest account yet: create one through anonymous Firebase sign-in
                if (account.isBlank() && password.isBlank()) {
                    // Loading starts before the asynchronous sign-in, and the completion listener
                    // handles the outcome.
                    fragment.startLoading()
                    val firebaseAuth = FirebaseAuth.getInstance()
                    firebaseAuth.signInAnonymously()
                        .addOnCompleteListener(
                            AnonymousSignInCompleteListener(
                                fragment,
                                firebaseAuth,
                                almeViaShare
                            )
                        )
                } else {
                    // The coroutine uses the view lifecycle owner's scope, so it is cancelled when
                    // the fragment's view is destroyed.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        AnonymousAccountLogin(
                            fragment,
                            account,
                            password
                        )
                    }
                }
            }
            else ->{
                (target as VerifyFragment).activity?.hideKeyBoard()
            }
        }
    }
}
