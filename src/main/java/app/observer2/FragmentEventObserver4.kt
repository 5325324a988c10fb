/*
 * Routes LiveData emissions to one of four fragments, chosen by which public constructor built the
 * observer; the private constructor stores that choice as branch next to the untyped target.
 * onChanged casts both target and value to the types its branch expects, so pairing the observer
 * with LiveData of another type ends in a cast exception. The branches update a future price
 * header, switch forum panels, open a writing detail screen, or act on forgot-password verify-code
 * results by navigating or showing an error dialog.
 */
package app.observer2

import android.view.View
import androidx.lifecycle.Observer
import com.privovio.android_linenrufuture.model.entity.RealtimeFuturePrice
import com.privovio.android_linenrufuture.view.indexandfuture.MainIndexAndFutureFragment
import com.privovio.community.page.forum.ForumFragment
import com.privovio.community.page.writing.WritingFragment
import com.privovio.community.page.writing.data.AuthorizedWriting
import com.privovio.community.page.writingdetail.WritingDetailActivity
import com.privovio.almevia.R
import com.privovio.almevia.di.ForgotPasswordQualifier
import com.privovio.almevia.module.callback.IHandleSmsBroadcast
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.sms.SmsVerifyUtil
import com.privovio.almevia.module.variable.event.english.Write
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.util.AlmeViaCommandMethod
import com.privovio.almevia.view.base.AlmeViaMainActivity
import com.privovio.almevia.view.forgotpassword.ForgotPasswordFragment
import com.privovio.almevia.view.forgotpassword.data.GetVerifyCodeEvent
import com.privovio.almevia.view.verifycode.VerifyFragment

/**
 * Branch numbers 0 to 3 are fixed by the four secondary constructors below, in order.
 */
class FragmentEventObserver4 private constructor(private val branch: Int, private val target: Any) : Observer<Any?> {
    constructor(target: MainIndexAndFutureFragment) : this(0, target)

    constructor(target: ForumFragment) : this(1, target)

    constructor(target: WritingFragment) : this(2, target)

    constructor(target: ForgotPasswordFragment) : this(3, target)

    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> with(target as MainIndexAndFutureFragment) {
                val event = value as RealtimeFuturePrice
                // For each RealtimeFuturePrice, sets the title first and then the close and change
                // prices on the future price view.
                with(binding.futureTopRealtimePriceView) {
                    title = event.title
                    setRealtimeValue(event.closePrice, event.changePrice)
                }
            }
            1 -> with(target as ForumFragment) {
                // A null value fails this cast. True shows the post list and hides the no-join
                // view, and false does the reverse, so this code leaves one of the two visible.
                val event = value as Boolean
                when (event) {
                    true -> {
                        binding.noJoinNestedScrollView.visibility = View.GONE
                        binding.forumPostSwipeRefreshLayout.visibility = View.VISIBLE
                    }
                    false -> {
                        binding.noJoinNestedScrollView.visibility = View.VISIBLE
                        binding.forumPostSwipeRefreshLayout.visibility = View.GONE
                    }
                }
            }
            2 -> with(target as WritingFragment) {
                val event = value as AuthorizedWriting
                // deleteWritingDialog runs before the detail activity starts with the writing's id
                // and url.
                deleteWritingDialog()

                startActivity(
                    WritingDetailActivity.createIntent(requireContext(), event.id, event.url))
            }
            3 -> with(target as ForgotPasswordFragment) {
                // A null event, or any subtype not listed here, falls through with no effect.
                when (val event = value as GetVerifyCodeEvent?) {
                    is GetVerifyCodeEvent.CellphoneSuccess -> {
                        LoggerAdapter.logEvent(Write.phoneNumberForForgotPassword())
                        // Everything below needs an attached activity; when activity is null, the
                        // event is only logged.
                        activity?.let {
                            // The keyboard closes first. The SMS consent receiver is registered
                            // only if the activity implements IHandleSmsBroadcast, and navigation
                            // goes ahead either way.
                            AlmeViaCommandMethod.closeKeyBoard(it)
                            /**
                             * 註冊廣播接收
                             */
                            (activity as? IHandleSmsBroadcast)?.let { broadcast ->
                                SmsVerifyUtil.registerSmsConsentReceiver(broadcast)
                            }

                            // Navigation happens only when the host is a AlmeViaMainActivity,
                            // with this fragment replaced under the tag "VerifyFragment".
                            val verifyFragment = VerifyFragment.createFragment(
                                parentFragmentManager,
                                ForgotPasswordQualifier.CELLPHONE.value,
                                event.account, getString(R.string.almevia_forgot_password_cellphone_title))
                            (activity as? AlmeViaMainActivity)?.changeFragment(this, verifyFragment, "VerifyFragment")
                        }
                    }
                    is GetVerifyCodeEvent.EmailSuccess -> {
                        // Follows the cellphone flow, but logs an email event and builds the
                        // verify screen with the EMAIL qualifier and the email title.
                        LoggerAdapter.logEvent(Write.emailForForgotPassword())
                        activity?.let {
                            AlmeViaCommandMethod.closeKeyBoard(it)
                            /**
                             * 註冊廣播接收
                             */
                            (activity as? IHandleSmsBroadcast)?.let { broadcast ->
                                SmsVerifyUtil.registerSmsConsentReceiver(broadcast)
                            }

                            val verifyFragment = VerifyFragment.createFragment(
                                parentFragmentManager,
                                ForgotPasswordQualifier.EMAIL.value,
                                event.account, getString(R.string.almevia_forgot_password_email_title))
                            (activity as? AlmeViaMainActivity)?.changeFragment(this, verifyFragment, "VerifyFragment")
                        }
                    }
                    is GetVerifyCodeEvent.CellphoneFailure -> {
                        // Failures show a dialog keyed by the returned code, with the ApiAction
                        // telling cellphone requests from email requests.
                        showCustomDialog(event.code, ApiAction.FORGOT_PASSWORD_CELLPHONE)
                    }
                    is GetVerifyCodeEvent.EmailFailure -> {
                        showCustomDialog(event.code, ApiAction.FORGOT_PASSWORD_EMAIL)
                    }
                }
            }
        }
    }
}
