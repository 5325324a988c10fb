/*
 * Click listener with two behaviors chosen by constructor. Built from SignalsDescriptionActivity
 * (kind 0), it finishes the activity inside the activity's lifecycle scope. Built from
 * FirstUseFragment (kind 1), it logs the home go-to-login click in English and Chinese event
 * forms, tells the login manager's result listener, and shows the login fragment.
 */
package signal.click

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.privovio.android_linenrufuture.view.signaldescription.SignalsDescriptionActivity
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.variable.event.chinese.ClickChinese
import com.privovio.almevia.module.variable.event.english.Click
import com.privovio.almevia.module.variable.loginlibraryenum.FragmentType
import com.privovio.almevia.view.first.FirstUseFragment
import kotlinx.coroutines.launch

class OnboardingClickListener : View.OnClickListener {

    val kind: Int
    val target: Any

    constructor(activity: SignalsDescriptionActivity) {
        kind = 0
        target = activity
    }

    constructor(fragment: FirstUseFragment) {
        kind = 1
        target = fragment
    }

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = target as SignalsDescriptionActivity
                // finish runs as a coroutine on lifecycleScope, so it is skipped once that scope
                // has been cancelled.
                activity.lifecycleScope.launch {
                    activity.finish()
                }
            }
            else -> {
                val fragment = target as FirstUseFragment
                fragment.apply {
                    //首頁登入點擊事件
                    LoggerAdapter.logEvent(Click.onHomeGoToLogin())
                    LoggerAdapter.logEvent(ClickChinese.onHomeGoToLogin())
                    // When any link in this chain is null the listener is not told, while showing
                    // the login fragment depends only on parentActivity.
                    parentActivity?.loginModule?.loginManager?.onLoginResultListener?.onHomeGoToLogin()
                    parentActivity?.showFragment(FragmentType.LOGIN)
                }
            }
        }
    }
}
