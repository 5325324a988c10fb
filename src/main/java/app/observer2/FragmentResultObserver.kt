/*
 * Handles LiveData results for four screens, with the branch fixed by the constructor used, and
 * casts target and value to that branch's types. It finishes a dynamic-link jump, closes a forum
 * progress dialog and logs any error, and restarts verify-code state after a resend succeeds. It
 * also applies a white-list check result to an article reply box. A value of the wrong type makes
 * the cast throw.
 */
package app.observer2

import androidx.lifecycle.Observer
import com.privovio.android_linenrufuture.model.dynamiclink.TargetType
import com.privovio.android_linenrufuture.view.indexandfuture.MainIndexAndFutureFragment
import com.privovio.android_linenrufuture.viewmodels.DynamicLinkTransferViewModel
import com.privovio.community.page.forum.ForumFragment
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.almevia.module.sms.SmsVerifyUtil
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.view.verifycode.VerifyFragment
import com.privovio.almevia.view.verifycode.data.GetVerifyCodeEvent
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailActivity
import com.privovio.tools_android.extension.hideKeyBoard
import com.orhanobut.logger.Logger

class FragmentResultObserver private constructor(private val branch: Int, private val target: Any): Observer<Any?> {
    constructor(target: MainIndexAndFutureFragment) : this(0, target)

    constructor(target: ForumFragment) : this(1, target)

    constructor(target: VerifyFragment) : this(2, target)

    constructor(target: ArticleDetailActivity) : this(3, target)

    override fun onChanged(value: Any?) {
        when(branch){
            0 -> with(target as MainIndexAndFutureFragment){
                val futures = value as TargetType.Futures
                // Jumps first, then clears the target type stored in the view model.
                jumpTargetType(futures)

                val vm = dynamicLinkTransferViewModel
                    .value as DynamicLinkTransferViewModel
                vm.clearTargetType()
            }
            1 -> with(target as ForumFragment){
                // The progress dialog is dismissed even for a null emission; only a non-null
                // Throwable is logged.
                val event = value as Throwable?
                dismissProgressDialog()
                event?.let {
                    Logger.d("impeachError: $it")
                }
            }
            2 -> with(target as VerifyFragment){
                // A null event or an unlisted subtype is ignored.
                val event = value as GetVerifyCodeEvent?
                when (event) {
                    is GetVerifyCodeEvent.Success -> {
                        /**
                         * 重新註冊廣播接收
                         */
                        parentActivity?.let {
                            SmsVerifyUtil.registerSmsConsentReceiver(it)
                        }

                        // On success, the arguments are rewritten with the current qualifier,
                        // account and title. Both counters are reset to fixed values, and
                        // applyStyleSetting runs after those writes.
                        setMyArguments(qualifier, viewModel.account, pageTitle)

                        remainingTime = 300L
                        resendWaitSeconds = 120

                        applyStyleSetting()
                    }
                    is GetVerifyCodeEvent.Failure -> {
                        // Failure shows a dialog with the returned code under ApiAction.DEFAULT.
                        showCustomDialogOnUi(event.code, ApiAction.DEFAULT)
                    }
                }
            }
            3 -> with(target as ArticleDetailActivity){
                val event = value as WhiteListInspectorResult
                // The listener, if set, receives every result before the handling below.
                whiteListResultListener.value?.onCheck(this, event)
                when (event) {
                    WhiteListInspectorResult.CanTalk -> {
                        //do nothing
                    }
                    WhiteListInspectorResult.NeedGalviLor -> {
                        // NeedGalviLor and NeedLoginOrRegister are handled alike by hiding the
                        // keyboard and clearing the reply field's focus, while CanTalk leaves the
                        // input as it is.
                        hideKeyBoard()
                        binding.inputReplyEditText.clearFocus()
                    }
                    WhiteListInspectorResult.NeedLoginOrRegister -> {
                        hideKeyBoard()
                        binding.inputReplyEditText.clearFocus()
                    }
                }
            }
        }
    }
}
