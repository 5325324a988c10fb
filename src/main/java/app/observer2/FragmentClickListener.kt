/*
 * Handles clicks for five different fragments through one View.OnClickListener. Each constructor
 * stores its fragment in target along with a matching type code, and onClick casts target back and
 * runs that fragment's action. The actions open the monitor screen, log an upgrade event and open
 * purchase, send a non-empty comment, start Facebook or Google sign-in depending on the clicked
 * view, or show the privacy policy page in a WebFragment. type and target are vals set together
 * once per constructor, so each branch's cast matches the constructor that built the listener.
 */
package app.observer2

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.login.listener.FacebookLoginContinuation
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.view.indexandfuture.MainIndexAndFutureFragment
import com.privovio.android_linenrufuture.view.monitor.MonitorMainActivity
import com.privovio.android_linenrufuture.view.monitor.monitorsign.MonitorSignFragment
import com.privovio.android_linenrufuture.view.purchase.PurchaseActivity
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.page.writingdetail.comment.CommentDialogFragment
import com.privovio.almevia.R
import com.privovio.almevia.extension.changeFragment
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import com.privovio.almevia.view.login.LoginFragment
import com.privovio.almevia.view.visitbind.registery.RegistryCellphoneFragment
import com.privovio.almevia.view.web.WebFragment
import kotlinx.coroutines.launch

class FragmentClickListener : View.OnClickListener {

    /** 0: 監控頁, 1: 升級VIP, 2: 送出留言, 3: 第三方登入, 4: 隱私權政策 */
    val type: Int
    /**
     * Kept as Any and cast back in onClick by type, so a constructor and its when branch must be
     * edited together or the cast throws ClassCastException.
     */
    val target: Any

    constructor(fragment: MainIndexAndFutureFragment) {
        type = 0
        target = fragment
    }

    constructor(fragment: MonitorSignFragment) {
        type = 1
        target = fragment
    }

    constructor(fragment: CommentDialogFragment) {
        type = 2
        target = fragment
    }

    constructor(fragment: LoginFragment) {
        type = 3
        target = fragment
    }

    constructor(fragment: RegistryCellphoneFragment) {
        type = 4
        target = fragment
    }

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = target as MainIndexAndFutureFragment
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the click arrives.
                fragment.startActivity(MonitorMainActivity.createIntent(fragment.requireContext()))
            }
            1 -> {
                val fragment = target as MonitorSignFragment
                // The event is logged before the purchase screen is started.
                CombineAnalyticAdapter.logEvent(
                    "TMU_UpgradeVIP_062",
                    mapOf("from" to "MST_MonitorSetting_12")
                )
                fragment.startActivity(PurchaseActivity.createIntent(fragment.requireContext()))
            }
            2 -> {
                val fragment = target as CommentDialogFragment
                val text = fragment.binding!!.replyEditText.text.toString()
                // Only emptiness is checked, so text made only of spaces is still sent, while an
                // empty field logs nothing and creates no comment.
                if (text.isNotEmpty()) {
                    CommunityLogger.logEvent(CommunityEvent.WritingDetail.SendMessage)
                    fragment.viewModel.createComment(text)
                }
            }
            3 -> {
                val fragment = target as LoginFragment
                // Only this branch looks at the clicked view, and any id other than the two
                // sign-in layouts does nothing.
                when (view.id) {
                    R.id.fb_sign_in_constraintLayout -> {
                        fragment.loginType = LoginType.FACEBOOK_LOGIN
                        fragment.setModuleUiResponse()
                        // Facebook sign-in runs in the view's lifecycle scope, so it is cancelled
                        // when the fragment's view is destroyed.
                        fragment.viewLifecycleOwner.lifecycleScope.launch(
                            block = FacebookLoginContinuation(fragment, null)
                        )
                    }
                    R.id.google_sign_in_constraintLayout -> {
                        fragment.loginType = LoginType.GOOGLE_LOGIN
                        fragment.setModuleUiResponse()
                        fragment.viewModel.googleSignIn(fragment)
                    }
                }
            }
            else -> {
                // Reached for type 4, the only other value the constructors set; if the fragment
                // has no activity the click does nothing.
                val fragment = target as RegistryCellphoneFragment
                fragment.activity?.changeFragment(
                    fragment,
                    WebFragment.newInstance(
                        fragment.getString(R.string.visit_bind_privacy_policy_url),
                        fragment.getString(R.string.visit_bind_privacy_web_page_title)
                    ),
                    "WebFragment"
                )
            }
        }
    }
}
