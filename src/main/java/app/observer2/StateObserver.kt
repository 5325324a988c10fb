/*
 * Feeds LiveData state into one of six screens, chosen by the constructor that built the observer.
 * As in ResultObserver, each constructor stores its screen and a fixed branch number, and
 * onChanged casts both target and state by that number. A float moves a chart line, lists refresh
 * two adapters, a map goes to a stock list adapter, a verification-code request outcome drives
 * registration navigation, and web events load a page built from an access token in a WebView. The
 * Float, List and Map casts throw on a state of the wrong shape, while branches 4 and 5 use safe
 * casts and ignore anything else.
 */
package app.observer2

import android.view.View
import android.webkit.WebSettings
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.privovio.android_linenrufuture.databinding.FragmentLinEnRuSixMinutesKBinding
import com.privovio.android_linenrufuture.databinding.FragmentNotificationMonitorBinding
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixMinutesKFragment
import com.privovio.android_linenrufuture.view.mpchart.ChartYAxisRendererWithBullBearLine
import com.privovio.android_linenrufuture.view.notification.NotificationMonitorAdapter
import com.privovio.android_linenrufuture.view.notification.NotificationMonitorFragment
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.community.page.postdetail.PostDetailActivity
import com.privovio.cunstomgroup.page.edit.EditCustomGroupSingleListPageFragment
import com.privovio.almevia.R
import com.privovio.almevia.di.RegistryQualifier
import com.privovio.almevia.module.callback.IHandleSmsBroadcast
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.sms.SmsVerifyUtil
import com.privovio.almevia.module.variable.event.chinese.WriteChinese
import com.privovio.almevia.module.variable.event.english.Write
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.util.AlmeViaCommandMethod
import com.privovio.almevia.view.registery.RegistryCellphoneFragment
import com.privovio.almevia.view.registery.cellphone.data.GetVerifyCodeEvent
import com.privovio.almevia.view.verifycode.VerifyFragment
import com.privovio.stockauthorityforum.databinding.ForumFragmentCmoneyWebBinding
import com.privovio.stockauthorityforum.view.cmoneyweb.CMoneyWebClient
import com.privovio.stockauthorityforum.view.cmoneyweb.CMoneyWebFragment
import com.privovio.stockauthorityforum.view.cmoneyweb.VideoEnabledWebChromeClient
import com.privovio.stockauthorityforum.view.cmoneyweb.data.CMoneyWebEvent
import com.privovio.stockauthorityforum.view.customview.ProgressingDialogFragment
import login.registry.ConfirmDialogClickListener

/**
 * target and branch are set together in each constructor and cannot change, so one class can
 * observe for unrelated screen types.
 */
class StateObserver : Observer<Any> {
    val target: Any

    // Selects which kind of target this observer handles
    val branch: Int

    /**
     * Branches 0 to 5 map one-to-one to the six constructors; onChanged relies on this pairing for
     * every cast of target.
     */
    constructor(target: LinEnRuSixMinutesKFragment) {
        this.target = target
        this.branch = 0
    }

    constructor(target: NotificationMonitorFragment) {
        this.target = target
        this.branch = 1
    }

    constructor(target: PostDetailActivity) {
        this.target = target
        this.branch = 2
    }

    constructor(target: EditCustomGroupSingleListPageFragment) {
        this.target = target
        this.branch = 3
    }

    constructor(target: RegistryCellphoneFragment) {
        this.target = target
        this.branch = 4
    }

    constructor(target: CMoneyWebFragment) {
        this.target = target
        this.branch = 5
    }

    /**
     * Suppresses warnings for the generic List and Map casts below, which at run time check only
     * the container type, not its elements.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(state: Any?) {
        when (branch) {
            // The state must be a non-null Float. The bear line is updated only when the chart's
            // right Y-axis renderer is the bull-bear variant; otherwise the value is dropped.
            0 -> (target as LinEnRuSixMinutesKFragment).apply {
                (this.binding as FragmentLinEnRuSixMinutesKBinding)
                    .mainCombineChart
                    .rendererRightYAxis
                    .let {
                        if (it is ChartYAxisRendererWithBullBearLine) {
                            it.updateBearLine(state as Float)
                        }
                    }
            }
            // If the RecyclerView's adapter is missing or of another type, nothing happens;
            // otherwise the state list, or null when state is null, is submitted as is.
            1 -> (target as NotificationMonitorFragment).apply {
                (this.binding as FragmentNotificationMonitorBinding)
                    .notificationMonitorRecyclerView
                    .adapter
                    .let { it as? NotificationMonitorAdapter }
                    ?.submitList(state as List<Nothing>?)
            }
            2 -> (target as PostDetailActivity).apply {
                // The state must be a non-null list. The reply photo button hides while any image
                // is selected and shows when the list is empty: one image hides it, zero shows it.
                val newState = (state as List<Nothing>)

                binding.replyPhotoImageButton.visibility =
                    if (newState.isNotEmpty()) View.GONE else View.VISIBLE

                imagesAdapter.submitList(newState)
            }
            // Hands the whole key-to-name map to the stock list adapter; a null or non-Map state
            // throws.
            3 -> (target as EditCustomGroupSingleListPageFragment).stockListAdapter.onKeyNameMapGet(state as Map<String, Nothing>)
            4 -> (target as RegistryCellphoneFragment).apply {
                // Shadows the outer state with a safe cast, so anything that is not a
                // GetVerifyCodeEvent, including null, is ignored.
                when (val state = state as? GetVerifyCodeEvent) {
                    is GetVerifyCodeEvent.Success -> {

                        // On success two write events are logged first. Closing the keyboard, SMS
                        // consent listening and opening the verify page all run only while the
                        // fragment has an activity.
                        LoggerAdapter.logEvent(Write.phoneNumberForRegistry())
                        LoggerAdapter.logEvent(WriteChinese.phoneNumber())
                        activity?.let {
                            AlmeViaCommandMethod.closeKeyBoard(it)
                            // SMS consent listening starts only if the host activity implements
                            // IHandleSmsBroadcast; otherwise this step is skipped and navigation
                            // still happens.
                            val registerBroadcast = activity as? IHandleSmsBroadcast
                            registerBroadcast?.let { broadcast ->
                                SmsVerifyUtil.registerSmsConsentReceiver(broadcast)
                            }
                            // The verify page is built for the cellphone registry flow, with the
                            // number carried by the success event and the registry title.
                            val verifyFragment = VerifyFragment.createFragment(
                                parentFragmentManager,
                                RegistryQualifier.CELLPHONE.value,
                                state.cellphone,
                                getString(R.string.almevia_registry_cellphone_title)
                            )
                            // changeFragment receives this fragment as the page being left and the
                            // new verify page under a fixed tag.
                            parentActivity?.changeFragment(this, verifyFragment, "VerifyFragment")
                        }

                    }
                    is GetVerifyCodeEvent.Failure -> {
                        // Handled as on the verify screen: a ServerException shows its own
                        // message, and anything else shows the generic server-error dialog through
                        // showCustomDialogOnUi.
                        val throwable = state.throwable

                        when (throwable) {
                            is ServerException -> {
                                AlertDialog.Builder(requireContext())
                                    .setMessage(throwable.message)
                                    .setPositiveButton(
                                        R.string.login_library_dialog_confirm,
                                        ConfirmDialogClickListener.INSTANCE
                                    )
                                    .show()
                            }
                            else -> showCustomDialogOnUi(EventCode.SERVER_ERROR, ApiAction.DEFAULT)
                        }
                    }
                    else -> {}
                }
            }
            5 -> (target as CMoneyWebFragment).apply {
                // Loading shows the progress dialog, and either token result hides it again; other
                // values, including null, are ignored.
                when (val event = state as? CMoneyWebEvent) {
                    CMoneyWebEvent.Loading -> {
                        ProgressingDialogFragment.showDialogFragment(childFragmentManager)
                    }
                    is CMoneyWebEvent.LoadTokenSuccess -> {
                        // A missing argument yields an empty url, which is still put into the
                        // format string together with the access token.
                        val url = arguments?.getString("target_web_url_key") ?: ""
                        val formatUrl = getString(
                            com.privovio.stockauthorityforum.R.string.forum_member_target_url_format,
                            event.accessToken,
                            url
                        )
                        (binding as ForumFragmentCmoneyWebBinding)
                            .webView
                            .apply {
                                // The WebView settings are applied before the clients are attached
                                // and before loadUrl is called.
                                settings.apply {
                                    javaScriptEnabled = true
                                    mediaPlaybackRequiresUserGesture = true
                                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                                    domStorageEnabled = true
                                    useWideViewPort = true
                                    allowFileAccess = true
                                }

                                webViewClient = CMoneyWebClient()
                                // The chrome client gets the normal layout, the video layout and
                                // the WebView itself; the third argument is passed as null.
                                webChromeClient = VideoEnabledWebChromeClient(
                                    (binding as ForumFragmentCmoneyWebBinding).nonVideoConstraintLayout,
                                    (binding as ForumFragmentCmoneyWebBinding).videoConstraintLayout,
                                    null,
                                    (binding as ForumFragmentCmoneyWebBinding).webView
                                )
                                requestFocus()
                                loadUrl(formatUrl)
                            }

                        // The dialog is hidden right after loadUrl is called, not when the page
                        // finishes loading.
                        ProgressingDialogFragment.hideDialogFragment(childFragmentManager)
                    }
                    CMoneyWebEvent.LoadTokenFailure -> {
                        ProgressingDialogFragment.hideDialogFragment(childFragmentManager)
                    }
                    else -> {}
                }
            }
        }
    }
}
