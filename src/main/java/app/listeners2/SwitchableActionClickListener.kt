/*
 * Routes clicks from four screens by the kind set at construction. A more-menu item receives
 * clickAction(true), and the community VerifyFragment binds its phone number. The input activity
 * opens the privacy policy in a WebActivity, and the success screen reports its result to the
 * hosting activity and closes it.
 */
package app.listeners2

import android.app.Activity
import android.view.View
import com.privovio.android_linenrufuture.view.more.BaseMoreMenuViewData
import com.privovio.community_white_list.view.VerifyFragment
import com.privovio.almevia.R
import com.privovio.almevia.VisitBindingHelper
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.variable.event.english.Click
import com.privovio.almevia.view.bind.cellphone.input.MemberGalviLorInputActivity
import com.privovio.almevia.view.visitbind.verify.SuccessUseFragment
import com.privovio.almevia.view.web.WebActivity

class SwitchableActionClickListener: View.OnClickListener {

    val target: Any
    // Set by the constructor used; selects the branch taken in onClick
    val kind: Int

    constructor(target: BaseMoreMenuViewData) {
        this.kind = 0
        this.target = target
    }

    constructor(target: VerifyFragment) {
        this.kind = 1
        this.target = target
    }

    constructor(target: MemberGalviLorInputActivity) {
        this.kind = 2
        this.target = target
    }

    constructor(target: SuccessUseFragment) {
        this.kind = 3
        this.target = target
    }

    override fun onClick(v: View) {
        when (kind) {
            // Always passes true, whereas the checked-change listener passes the switch's actual
            // state.
            0 -> (target as BaseMoreMenuViewData).clickAction(true)
            1 -> {
                val fragment = (target as VerifyFragment)
                // A disabled view makes the tap a no-op. A null cellPhoneNumber returns early
                // without calling bindPhone.
                if (v.isEnabled) {
                    fragment.viewModel.bindPhone(fragment.cellPhoneNumber ?: return)
                }
            }
            2 -> {
                val activity = target as MemberGalviLorInputActivity
                val privacyPolicyUrl = activity.getString(R.string.almevia_privacy_policy_url)
                val title = activity.getString(R.string.almevia_service_web_page_title)
                // The URL and title are resolved from string resources on each click and passed
                // into the intent WebActivity builds.
                activity.startActivity(WebActivity.createIntent(activity, privacyPolicyUrl, title))
            }
            else -> {
                val fragment = (target as SuccessUseFragment)
                LoggerAdapter.logEvent(Click.successUse())
                fragment.setModuleUiResponse()
                // The result is set before finish so the caller receives RESULT_OK with the
                // success data. A null cellphone becomes an empty string.
                fragment.activity?.let {
                    it.setResult(
                        Activity.RESULT_OK,
                        VisitBindingHelper.createSuccessDataIntent(fragment.cellphone ?: "")
                    )
                }
                // If the fragment has no activity, both setting the result and finishing are
                // skipped.
                fragment.activity?.finish()
            }
        }
    }
}
