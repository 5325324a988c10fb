package login.registry

import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.view.base.AlmeViaMainActivity
import com.privovio.almevia.view.registery.RegistryEmailFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Use firebase user's token(JWT) to create AnonymousLoginWithTokenCoroutine class.
 *
 * @param emailFragment The user email fragment when submit request.
 * @param loginActivity The login library main activity.
 */
class FirebaseTokenListener(
    private val emailFragment: RegistryEmailFragment,
    private val loginActivity: AlmeViaMainActivity?
) : OnCompleteListener<GetTokenResult> {
    override fun onComplete(task: Task<GetTokenResult>) {
        when {
            // A successful task with a null or blank token is handled as a failure too.
            !task.isSuccessful || task.result.token.isNullOrBlank() -> {
                emailFragment.closeLoading()
                //update register failed!
                emailFragment.activity?.runOnUiThread {
                    emailFragment.showCustomDialog(EventCode.ANONYMOUS_REGISTER_FAILED, ApiAction.GUEST_REGISTER)
                }
            }
            else -> {
                // Tied to the fragment's view lifecycle, so the work is cancelled when the view is
                // destroyed; nothing is started if there is no view.
                emailFragment.viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                    // The token is non-null here because the first branch caught null and blank
                    // tokens.
                    AnonymousLoginWithTokenCoroutine(loginActivity, task.result.token!!).execute()
                }
            }
        }
    }
}
