/*
 * Shared click listener for four screens. The typed public constructors limit what the private
 * constructor stores, and onClick picks its action from the stored target's runtime type. The
 * trial dialog logs an upgrade event and opens purchase, and search goes back. First use finishes
 * its parent activity, and email registration logs two click events and switches to the cellphone
 * registration fragment.
 */
package n5

import android.view.View
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.view.purchase.PurchaseActivity
import com.privovio.android_linenrufuture.view.trial.MonitorTrialTimesUpDialogFragment
import com.privovio.cunstomgroup.page.search.SearchActivity
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.variable.event.chinese.ClickChinese
import com.privovio.almevia.module.variable.event.english.Click
import com.privovio.almevia.module.variable.loginlibraryenum.FragmentType
import com.privovio.almevia.view.base.AlmeViaMainActivity
import com.privovio.almevia.view.first.FirstUseFragment
import com.privovio.almevia.view.registery.RegistryEmailFragment

class ViewActionClickListener private constructor(val target: Any) : View.OnClickListener {

    constructor(fragment: MonitorTrialTimesUpDialogFragment) : this(fragment as Any)

    constructor(activity: SearchActivity) : this(activity as Any)

    constructor(fragment: FirstUseFragment) : this(fragment as Any)

    constructor(fragment: RegistryEmailFragment) : this(fragment as Any)

    override fun onClick(v: View?) {
        // No else branch is needed: the private constructor is reachable only through the four
        // typed ones, so every target matches one arm.
        when (target) {
            is MonitorTrialTimesUpDialogFragment -> {
                CombineAnalyticAdapter.logEvent("TMU_UpgradeVIP_062", mapOf("from" to "MST_MonitorSetting_12"))
                target.startActivity(PurchaseActivity.createIntent(target.requireContext()))
            }

            is SearchActivity -> {
                target.onBackPressed()
            }

            is FirstUseFragment -> {
                target.parentActivity?.finish()
            }

            is RegistryEmailFragment -> {
                LoggerAdapter.logEvent(Click.onRegisterForMobile())
                LoggerAdapter.logEvent(ClickChinese.onRegisterForMobile())
                // This is true when the parent fragment manager holds any back-stack entry. The
                // replace is skipped if the activity is not an AlmeViaMainActivity.
                val isStackNonEmpty = target.parentFragmentManager.backStackEntryCount != 0
                (target.activity as? AlmeViaMainActivity)?.replaceFragment(FragmentType.REGISTRY_CELLPHONE, isStackNonEmpty)
            }
        }
    }

}
