/*
 * Routes LiveData results to one of five screens, chosen by the constructor that built the
 * observer. Each constructor stores its screen in target and a fixed branch number, and onChanged
 * switches on branch, casts target back to that screen type and casts the result to the type that
 * screen expects. Branch 0 reports an exception, branch 1 confirms a post deletion, branch 2
 * decides whether a fragment is removed, branch 3 sets a reply count, and branch 4 handles the
 * outcome of a verification-code check. In branches 0 to 3 a result of the wrong type throws
 * ClassCastException, while branch 4 ignores it.
 */
package app.observer2

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.community.impeach.CancelButtonClickListener
import com.privovio.android_linenrufuture.model.additionalinformation.exception.AdditionalInformationException
import com.privovio.android_linenrufuture.view.indexandfuture.MainIndexAndFutureFragment
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.community.R
import com.privovio.community.extension.toast
import com.privovio.community.model.analytics.AccessType
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.model.analytics.parameter.PageFrom
import com.privovio.community.page.forum.ForumFragment
import com.privovio.community.page.newpost.NewPostActivity
import com.privovio.community.page.writingdetail.WritingDetailActivity
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.variable.event.chinese.VerifyChinese
import com.privovio.almevia.module.variable.event.english.Verify
import com.privovio.almevia.module.variable.event.english.paramter.For
import com.privovio.almevia.module.variable.event.english.paramter.From
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.util.AlmeViaCommandMethod
import com.privovio.almevia.view.password.PasswordFragment
import com.privovio.almevia.view.verifycode.VerifyFragment
import com.privovio.almevia.view.verifycode.data.ConfirmVerifyCodeEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Holds one screen as Any so a single Observer class can serve several unrelated screen types;
 * target and branch are set together in each constructor and cannot change, and onChanged casts
 * target by branch.
 */
class ResultObserver : Observer<Any> {
    val target: Any

    // Selects which kind of target this observer handles
    val branch: Int

    /**
     * Branch numbers 0 to 4 map one-to-one to the five constructors; adding a screen needs a new
     * constructor with an unused number and a matching case in onChanged.
     */
    constructor(target: MainIndexAndFutureFragment) {
        this.target = target
        this.branch = 0
    }

    constructor(target: ForumFragment) {
        this.target = target
        this.branch = 1
    }

    constructor(target: NewPostActivity) {
        this.target = target
        this.branch = 2
    }

    constructor(target: WritingDetailActivity) {
        this.target = target
        this.branch = 3
    }

    constructor(target: VerifyFragment) {
        this.target = target
        this.branch = 4
    }

    override fun onChanged(result: Any?) {
        when (branch) {
            // Expects an AdditionalInformationException or null. Null does nothing; otherwise the
            // wrapped throwable is recorded in Crashlytics and a long toast shows the simple name
            // of the data type class that failed.
            0 -> (target as MainIndexAndFutureFragment).apply {
                (result as AdditionalInformationException?)?.let {
                    FirebaseCrashlytics.getInstance().recordException(it.throwable)
                    // requireContext throws if the fragment is no longer attached when the value
                    // arrives.
                    Toast.makeText(
                        requireContext(),
                        "錯誤代號 (${it.dataTypeKClass.simpleName})",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            1 -> (target as ForumFragment).apply {
                // The progress dialog is dismissed on every emission, including null, before the
                // result is inspected.
                dismissProgressDialog()
                (result as Unit?)?.let {
                    // A non-null Unit signals a successful delete; the analytics event records
                    // whether the user is pro, read from sharedPreferences, and the forum page as
                    // origin.
                    CommunityLogger.logEvent(
                        CommunityEvent.Forum.DeletePost(
                            AccessType.getType(sharedPreferences.isProUser()),
                            PageFrom.FORUM
                        )
                    )
                    toast(R.string.community_delete_post_success)
                }
            }

            // Only a non-null true removes the label stock search fragment; false and null leave
            // it in place. If no fragment has that tag, the null lookup result is passed on to
            // removeLabelStockFragment as is.
            2 -> (target as NewPostActivity).apply {
                (result as Boolean?)?.let { shouldRemove ->
                    if (shouldRemove) {
                        val labelStockFragment =
                            supportFragmentManager.findFragmentByTag("LabelStockSearchFragment")
                        removeLabelStockFragment(labelStockFragment)
                    }
                }
            }

            3 -> (target as WritingDetailActivity).apply {
                binding.replyCommentCountTextView.let {
                    // The result must be a non-null Int here, and null throws. Counts above 99 are
                    // capped in the label: 100 shows "99+", while 99 shows "99".
                    val result = result as Int
                    it.text = when {
                        result > 99 -> "99+"
                        else -> result.toString()
                    }
                }
            }

            4 -> (target as VerifyFragment).apply {
                // Safe cast, so anything that is not a ConfirmVerifyCodeEvent, including null,
                // falls to the empty else branch.
                when (val event = result as? ConfirmVerifyCodeEvent) {
                    is ConfirmVerifyCodeEvent.Success -> {
                        // Logs the stored success event first, then extra events chosen by its
                        // from and forParam pair; mobile registration logs two, the other email or
                        // mobile pairs with ForgotPassword or Registry log one, and any other
                        // pairing logs none.
                        viewModel.verifyCodeSuccess?.apply {
                            LoggerAdapter.logEvent(this)
                            when (from) {
                                From.Email -> {
                                    when (forParam) {
                                        For.ForgotPassword -> {
                                            LoggerAdapter.logEvent(Verify.forEmailForgotPassword())
                                        }
                                        For.Registry -> {
                                            LoggerAdapter.logEvent(Verify.forEmailRegistry())
                                        }
                                        else -> {}
                                    }
                                }
                                From.Mobile -> {
                                    when (forParam) {
                                        For.ForgotPassword -> {
                                            LoggerAdapter.logEvent(Verify.forMobileForgotPassword())
                                        }
                                        For.Registry -> {
                                            LoggerAdapter.logEvent(Verify.forMobileRegistry())
                                            LoggerAdapter.logEvent(VerifyChinese())
                                        }
                                        else -> {}
                                    }
                                }
                                else -> {}
                            }
                        }
                        // Tells the register manager's listener that verification succeeded before
                        // navigating; if any link in this chain is null, nothing is notified.
                        parentActivity?.loginModule?.registerManager?.onRegisterResultListener?.onVerifySuccess()

                        isFinishing = true
                        activity?.let {
                            AlmeViaCommandMethod.closeKeyBoard(it)
                            if (!isFinishing) {
                                parentActivity?.setIDealBackPressed(null)
                            }
                            // The password page gets the same pageTitle and qualifier plus the
                            // bundle carried by the success event, and replaces the verify page
                            // under a fixed tag; all of this is skipped when the fragment has no
                            // activity.
                            val passwordFragment = PasswordFragment.newInstance(pageTitle, qualifier, event.bundle)
                            parentActivity?.replaceFragment(passwordFragment, "RegistryCellphonePasswordFragment")
                        }
                    }
                    is ConfirmVerifyCodeEvent.Failure -> {
                        // A ServerException shows its own message in a plain dialog with a confirm
                        // button; any other failure falls back to the library's generic
                        // server-error dialog.
                        val throwable = event.throwable

                        when (throwable) {
                            is ServerException -> {
                                AlertDialog.Builder(requireContext())
                                    .setMessage(throwable.message)
                                    .setPositiveButton(
                                        com.privovio.almevia.R.string.login_library_dialog_confirm,
                                        CancelButtonClickListener.INSTANCE
                                    )
                                    .show()
                            }
                            else -> showCustomDialog(EventCode.SERVER_ERROR, ApiAction.DEFAULT)
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
