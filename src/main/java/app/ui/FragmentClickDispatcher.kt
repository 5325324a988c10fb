/*
 * One click listener serves five different hosts. Each public constructor stores its host as
 * target together with a kind code from 0 to 4. onClick switches on that code, casts target back
 * to the host's type and runs that host's action: finishing the activity, starting purchase
 * recovery, pressing back, routing to phone registration, or closing the keyboard. Because the
 * primary constructor is private, kind and target always match.
 */
package app.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui2.IapRecoverPurchaseLambda
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.view.monitor.MonitorMainActivity
import com.privovio.android_linenrufuture.view.purchase.iap.IapFragment
import com.privovio.community.page.postdetail.PostDetailActivity
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.variable.event.chinese.ClickChinese
import com.privovio.almevia.module.variable.event.english.Click
import com.privovio.almevia.module.variable.loginlibraryenum.FragmentType
import com.privovio.almevia.util.AlmeViaCommandMethod
import com.privovio.almevia.view.first.FirstUseFragment
import com.privovio.almevia.view.registery.RegistryEmailFragment
import kotlinx.coroutines.launch

/**
 * The cast in each onClick branch relies on kind matching the type the constructor received, so a
 * new host needs both a new constructor and a new branch.
 */
class FragmentClickDispatcher private constructor(val kind: Int, val target: Any) : android.view.View.OnClickListener {
    constructor(monitorActivity: MonitorMainActivity): this(0, monitorActivity)
    constructor(iapFragment: IapFragment): this(1, iapFragment)
    constructor(postDetailActivity: PostDetailActivity): this(2, postDetailActivity)
    constructor(firstUseFragment: FirstUseFragment): this(3, firstUseFragment)
    constructor(registryEmailFragment: RegistryEmailFragment): this(4, registryEmailFragment)

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val monitorActivity = (target as MonitorMainActivity)
                monitorActivity.finish()
            }
            1 -> {
                val iapFragment = (target as IapFragment)
                // The event is logged before the coroutine starts. The coroutine runs in the
                // fragment's lifecycleScope, so it is cancelled when the fragment's lifecycle is
                // destroyed.
                CombineAnalyticAdapter.logEvent("IAP_InAppPurchaseQA_063")
                iapFragment.lifecycleScope.launch(block = IapRecoverPurchaseLambda(iapFragment, null))
            }
            2 -> {
                val postDetailActivity = (target as PostDetailActivity)
                postDetailActivity.onBackPressed()
            }
            3 -> {
                val firstUseFragment = (target as FirstUseFragment)
                // Both the English and the Chinese variants of the same click event are logged,
                // one after the other.
                LoggerAdapter.logEvent(Click.onHomeGoToRegister())
                LoggerAdapter.logEvent(ClickChinese.onHomeGoToRegister())

                // If parentActivity, its loginModule or any later link is null, the notification
                // is skipped without error, and the fragment change below is skipped the same way.
                firstUseFragment.parentActivity?.loginModule?.loginManager
                    ?.onLoginResultListener?.onHomeGoToRegistry()
                firstUseFragment.parentActivity?.changeFragment(
                    firstUseFragment,
                    FragmentType.REGISTRY_CELLPHONE
                )
            }
            4 -> {
                val registryEmailFragment = (target as RegistryEmailFragment)
                AlmeViaCommandMethod.closeKeyBoard(registryEmailFragment.requireActivity())
            }
        }
    }
}
