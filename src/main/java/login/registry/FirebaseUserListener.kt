/*
 * Handles the result of a Firebase sign-in task for the email registration screen. On success with
 * a signed-in user, it stores the user's uid through the preference manager and requests that
 * user's ID token, handing the token result to FirebaseTokenListener. A failed task, or a
 * successful one with no current user, hides the loading indicator and shows the
 * anonymous-register-failed dialog on the UI thread.
 */
package login.registry

import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.google.firebase.auth.AuthResult
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.almevia.view.base.AlmeViaMainActivity
import com.privovio.almevia.view.registery.RegistryEmailFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth

/**
 * Use [auth] to get current firebase user's JWT if task is successful.
 *
 * Use [manager] to store showUid.
 *
 */
class FirebaseUserListener(
    private val auth: FirebaseAuth,
    private val manager: AlmeViaSharedPreferenceManager,
    private val emailFragment: RegistryEmailFragment,
    private val loginActivity: AlmeViaMainActivity?
) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        when {
            task.isSuccessful -> {
                val currentUser = auth.currentUser
                // A successful task can still leave currentUser null, so that case is handled as a
                // failure.
                if (currentUser == null) {
                    emailFragment.closeLoading()
                    //update register failed!
                    emailFragment.activity?.runOnUiThread {
                        emailFragment.showCustomDialog(EventCode.ANONYMOUS_REGISTER_FAILED, ApiAction.GUEST_REGISTER)
                    }
                } else {
                    manager.showUid = currentUser.uid
                    // Passing false lets Firebase return a cached, unexpired token instead of
                    // forcing a refresh.
                    currentUser.getIdToken(false).addOnCompleteListener(
                        FirebaseTokenListener(emailFragment, loginActivity)
                    )
                }
            }
            else -> {
                emailFragment.closeLoading()
                //update register failed!
                emailFragment.activity?.runOnUiThread {
                    emailFragment.showCustomDialog(EventCode.ANONYMOUS_REGISTER_FAILED, ApiAction.GUEST_REGISTER)
                }
            }
        }
    }
}
