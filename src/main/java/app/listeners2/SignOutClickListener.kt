/*
 * Handles sign-out and email registration taps. On the profile screen it stops the trial, logs an
 * analytics event and then runs the logout action in the activity's lifecycle coroutine scope. On
 * the registry screen it logs the email-registration click in both event sets and switches to the
 * email registry fragment.
 */
package app.listeners2

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.view.more.PersonalProfileActivity
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.variable.event.chinese.ClickChinese
import com.privovio.almevia.module.variable.event.english.Click
import com.privovio.almevia.module.variable.loginlibraryenum.FragmentType
import com.privovio.almevia.view.registery.RegistryCellphoneFragment
import kotlinx.coroutines.launch

class SignOutClickListener : View.OnClickListener {

    val target: Any
    // Set by the constructor used; selects the branch taken in onClick
    val kind: Int

    constructor(target: PersonalProfileActivity){
        this.kind=0
        this.target=target
    }

    constructor(target: RegistryCellphoneFragment){
        this.kind=1
        this.target=target
    }

    override fun onClick(view: View) {
        when(kind){
            0 ->{
                (target as PersonalProfileActivity).trialViewModel.stopTrial()
                CombineAnalyticAdapter.logEvent(
                    "More_41",
                    mapOf("tab" to "MSO_MoreSignOut_41")
                )
                // The cast above smart-casts target, so this is the activity's scope, and the
                // coroutine is cancelled when the activity is destroyed.
                target.lifecycleScope.launch {
                    // Constructs the logout action and calls it through its invoke operator inside
                    // the coroutine.
                    PersonalProfileLogoutAction(target)()
                }
            }
            else ->{
                val fragment=(target as RegistryCellphoneFragment)
                LoggerAdapter.logEvent(Click.onRegisterForEmail())
                LoggerAdapter.logEvent(ClickChinese.onRegisterForEmail())

                // True when the parent manager holds any entry. For example, a count of 0 gives
                // false and a count of 2 gives true.
                val backstack = fragment.parentFragmentManager.backStackEntryCount != 0

                // With no parentActivity, nothing is replaced, but both events have already been
                // logged.
                fragment.parentActivity?.replaceFragment(FragmentType.REGISTRY_EMAIL, backstack)
            }
        }
    }
}
