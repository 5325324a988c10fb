/*
 * A click listener for four hosts, with kind codes 0 to 3 set by the public constructors. Each
 * branch casts target back to its host type. The branches log and open the notification screen,
 * close the search keyboard, start a login from the success screen, or start a guest login during
 * email registration. The guest login chooses between creating a new anonymous Firebase user and
 * logging in with stored guest credentials.
 */
package app.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.view.monitor.MonitorMainActivity
import com.privovio.android_linenrufuture.view.notification.NotificationMainActivity
import com.privovio.cunstomgroup.ext.closeKeyBoard
import com.privovio.cunstomgroup.page.search.SearchActivity
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.variable.event.english.Click
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.almevia.view.base.AlmeViaMainActivity
import com.privovio.almevia.view.flowsuccess.FlowSuccessFragment
import com.privovio.almevia.view.registery.RegistryEmailFragment
import com.google.firebase.auth.FirebaseAuth
import login.registry.AnonymousLoginWithPasswordCoroutine
import login.registry.FirebaseUserListener
import kotlinx.coroutines.launch

class NavigationClickDispatcher private constructor(val kind: Int, val target: Any) : android.view.View.OnClickListener {
    constructor(monitorActivity: MonitorMainActivity): this(0, monitorActivity)
    constructor(searchActivity: SearchActivity): this(1, searchActivity)
    constructor(flowSuccessFragment: FlowSuccessFragment): this(2, flowSuccessFragment)
    constructor(registryEmailFragment: RegistryEmailFragment): this(3, registryEmailFragment)

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val monitorActivity = (target as MonitorMainActivity)
                // The "from" entry records the source screen of the notification-settings visit.
                CombineAnalyticAdapter.logEvent(
                    "NST_NoticeSetting_13",
                    mapOf(
                        "from" to "MST_MonitorSetting_12"
                    )
                )
                monitorActivity.startActivity(
                    NotificationMainActivity.createIntent(
                        monitorActivity
                    )
                )
            }
            1 -> {
                val searchActivity = (target as SearchActivity)
                searchActivity.closeKeyBoard()
            }
            2 -> {
                val flowSuccessFragment = (target as FlowSuccessFragment)
                flowSuccessFragment.setModuleUiResponse()

                // If parentActivity is null, the safe calls pass null to loginBy, so loginBy still
                // runs.
                flowSuccessFragment.viewModel.loginBy(
                    flowSuccessFragment.parentActivity?.loginModule
                )
            }
            3 -> {
                val registryEmailFragment = (target as RegistryEmailFragment)
                LoggerAdapter.logEvent(Click.visitRegister())
                // This is null when the host is not a AlmeViaMainActivity. The responder
                // assignment is then skipped, but login still proceeds.
                val almeViaMainActivity: AlmeViaMainActivity? =
                    registryEmailFragment.activity as? AlmeViaMainActivity
                almeViaMainActivity?.loginModule?.uiResponser = registryEmailFragment
                // 訪客登入
                val sharedPreferenceManager = AlmeViaSharedPreferenceManager.getInstance(
                    registryEmailFragment.requireContext()
                )
                val guestAccount = sharedPreferenceManager.guestAccount
                val guestPassword = sharedPreferenceManager.guestPassword
                // A new anonymous user is created only when both stored values are blank. If only
                // one is blank, for example an account is stored but the password is empty, the
                // password path runs with those values.
                if (guestAccount.isBlank() && guestPassword.isBlank()) {
                    // Loading starts before the asynchronous sign-in. FirebaseUserListener
                    // receives the finished task whether the sign-in succeeded or failed.
                    registryEmailFragment.startLoading()
                    val auth: FirebaseAuth = FirebaseAuth.getInstance()
                    auth.signInAnonymously()
                        .addOnCompleteListener(
                            FirebaseUserListener(auth, sharedPreferenceManager, registryEmailFragment, almeViaMainActivity)
                        )
                } else {
                    // The coroutine is bound to the fragment's view lifecycle, so it is cancelled
                    // when the view is destroyed. almeViaMainActivity may be null here.
                    registryEmailFragment.viewLifecycleOwner.lifecycleScope.launch(
                        block = AnonymousLoginWithPasswordCoroutine(
                            almeViaMainActivity,
                            guestAccount,
                            guestPassword,
                            null
                        )
                    )
                }
            }
        }
    }
}
