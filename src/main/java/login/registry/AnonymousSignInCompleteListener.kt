/*
 * Handles the outcome of a Firebase anonymous sign-in for the cellphone registry fragment. On
 * success it stores the user's uid in preferences, then asks for an ID token and runs
 * AnonymousTokenLogin with it inside the fragment's view lifecycle scope. Each failure along the
 * way closes the loading indicator and shows the anonymous-register-failed dialog for the
 * guest-register action: a failed sign-in, no current user, a failed token task or a null token.
 */
package login.registry

import androidx.lifecycle.lifecycleScope
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.almevia.view.registery.RegistryCellphoneFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch

class AnonymousSignInCompleteListener(val fragment: RegistryCellphoneFragment, val auth: FirebaseAuth, val preferenceManager: AlmeViaSharedPreferenceManager) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            val user = auth.currentUser
            if (user != null) {
                // The uid is saved before the token is requested, so it stays stored even when a
                // later step fails.
                preferenceManager.showUid = user.uid
                // false asks for the cached token rather than forcing a refresh; isSuccessful is
                // read once this task completes.
                user.getIdToken(false).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Here task is the inner token task, which shadows the sign-in task passed to
                    // onComplete.
                    val idToken = task.result.token
                    if (idToken != null) {
                        // The login only launches while the fragment has a view lifecycle owner;
                        // when value is null nothing runs and no dialog is shown.
                        fragment.viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                            AnonymousTokenLogin(fragment, idToken).login()
                        }
                    } else {
                        fragment.closeLoading()
                        fragment.showCustomDialogOnUi(
                            code = EventCode.ANONYMOUS_REGISTER_FAILED,
                            apiAction = ApiAction.GUEST_REGISTER
                        )
                    }
                } else {
                    fragment.closeLoading()
                    fragment.showCustomDialogOnUi(
                        code = EventCode.ANONYMOUS_REGISTER_FAILED,
                        apiAction = ApiAction.GUEST_REGISTER
                    )
                }
                }
            } else {
                fragment.closeLoading()
                fragment.showCustomDialogOnUi(
                    code = EventCode.ANONYMOUS_REGISTER_FAILED,
                    apiAction = ApiAction.GUEST_REGISTER
                )
            }
        } else {
            fragment.closeLoading()
            fragment.showCustomDialogOnUi(
                code = EventCode.ANONYMOUS_REGISTER_FAILED,
                apiAction = ApiAction.GUEST_REGISTER
            )
        }
    }

}
