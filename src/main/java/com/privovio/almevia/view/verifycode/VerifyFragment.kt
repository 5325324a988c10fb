/*
 * Runs the SMS verification-code entry page. It reads qualifier, account and title from saved
 * state or arguments, picks a matching ViewModel, and runs a one-second main-thread countdown for
 * both the code lifetime and the resend wait. A typed or SMS-delivered code enables the send
 * button, and a submit goes to the ViewModel. The fragment observes the ViewModel's confirm and
 * resend events to log analytics, move on to the password page, restart the timers or show
 * dialogs. Dialogs open through the overridden show methods, which record pendingEventCode; the
 * dialog callbacks read it to decide whether to resend, leave the page or do nothing.
 */
package com.privovio.almevia.view.verifycode

import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.privovio.almevia.R
import com.privovio.almevia.databinding.FragmentVerifyAlmeviaBinding
import com.privovio.almevia.module.callback.OnSmsMessageReceived
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.ErrorCode
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.util.AlmeViaCommandMethod
import com.privovio.almevia.util.Tools
import com.privovio.almevia.view.base.BaseFragment
import com.privovio.almevia.view.registery.cellphone.RegistryCellphoneDealBackPressed
import com.privovio.almevia.view.visitbind.base.SmsViewModel
import java.util.concurrent.TimeUnit
import android.app.AlertDialog
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.sms.SmsVerifyUtil
import com.privovio.almevia.module.variable.event.chinese.VerifyChinese
import com.privovio.almevia.module.variable.event.english.Verify
import com.privovio.almevia.module.variable.event.english.paramter.For
import com.privovio.almevia.module.variable.event.english.paramter.From
import com.privovio.almevia.view.password.PasswordFragment
import com.privovio.almevia.view.verifycode.data.ConfirmVerifyCodeEvent
import com.privovio.almevia.view.verifycode.data.GetVerifyCodeEvent
import com.privovio.backend2.base.model.exception.ServerException
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.qualifier.named

/**
 * 輸入手機驗證碼頁面
 *
 * @property binding Verify View Binding
 * @property isFinishing 是否正在轉換頁面
 * @property qualifier 可用於 Create ViewModel 的唯一值
 * @property pageTitle 頁面標題
 * @property viewModel ViewModel
 * @property remainingTime Remaining time to input sms code.
 * @property handler Handler for [Runnable]
 * @property countdownFlag Flag for countdown if is running or not.
 */
internal class VerifyFragment : BaseFragment(), TextWatcher, OnSmsMessageReceived {

    companion object {
        /**
         * createFragment looks up an existing instance in the FragmentManager by this tag.
         */
        const val TAG = "VerifyFragment"

        /**
         * If the manager already holds a VerifyFragment under TAG, that instance gets its
         * arguments replaced through setMyArguments; otherwise a new one is built. The three
         * bundle keys must match those read in initBundle. A null pageTitle is stored as null, and
         * initBundle later reads it back as "".
         */
        fun createFragment(
            manager: FragmentManager,
            qualifier: String,
            account: String,
            pageTitle: String?
        ): Fragment {
            val fragment = (manager.findFragmentByTag(TAG) as? VerifyFragment)?.also {
                it.setMyArguments(qualifier, account, pageTitle)
            } ?: run {
                val fragment = VerifyFragment()
                val args = Bundle()
                args.putString("QualifierKey", qualifier)
                args.putString("AccountKey", account)
                args.putString("Verify_Page_Title_Key", pageTitle)
                fragment.arguments = args
                return@run fragment
            }
            return fragment

        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView. The many !! accesses rely on that
     * window, and countdown ticks check it for null before touching views.
     */
    private var binding: FragmentVerifyAlmeviaBinding? = null

    /**
     * Assigned only in initBundle, so onCreate must get a non-null saved state or arguments before
     * any other member reads it.
     */
    private lateinit var viewModel: VerifyCodeViewModel

    /**
     * Code of the last dialog opened through showCustomDialog or showCustomDialogOnUi;
     * onConfirmClick and onCancelClick switch on it.
     */
    private var pendingEventCode: EventCode? = null

    /**
     * Bound to the main looper, so every countdown tick runs on the UI thread and may update views
     * directly.
     */
    private var handler = Handler(Looper.getMainLooper())

    /**
     * Each countdown chain captures its own instance. Setting running to false stops only that
     * chain, and replacing the field with a new instance lets a fresh chain start without reviving
     * the old one.
     */
    class CountdownFlag(var running: Boolean)

    private var countdownFlag: CountdownFlag = CountdownFlag(true)

    /**
     * 可用於 Create ViewModel 的唯一值
     */
    private var qualifier: String = ""

    /**
     * The remaining time to input sms code.
     */
    private var remainingTime: Long = TimeUnit.MINUTES.toSeconds(5)

    /**
     * The remaining time to resend.
     */
    private var resendWaitSeconds: Int = 120

    /**
     * 頁面標題
     */
    private var pageTitle: String = ""

    /**
     * Set to true once verification succeeds and navigation starts; nothing here sets it back.
     * While true, onPause keeps the back-press handler, onResume does not install one, and the
     * dialog callbacks return at once.
     */
    private var isFinishing = false

    /**
     * Shared with the hosting activity through Koin's sharedViewModel; its smsCode LiveData
     * carries codes read from incoming SMS.
     */
    private val smsViewModel: SmsViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is read first, then arguments. When both exist, the argument values
        // overwrite what the saved state set. Saved state holds no title, so the title comes only
        // from arguments.
        initBundle(savedInstanceState)
        initBundle(arguments)
    }

    /**
     * Init bundle.
     *
     * @param bundle The bundle to retriever args.
     */
    private fun initBundle(bundle: Bundle?) {
        bundle ?: return
        // A missing key yields "", and a blank qualifier falls back to the unqualified ViewModel.
        // For example, qualifier "x" resolves getViewModel(named("x")).
        qualifier = bundle.getString("QualifierKey", "")
        viewModel = if (qualifier.isNotBlank()) {
            getViewModel(named(qualifier))
        } else {
            getViewModel()
        }
        // Bundle.getString with a default returns "" both when the key is absent and when null was
        // stored, as createFragment does for a null title.
        pageTitle = bundle.getString("Verify_Page_Title_Key", "")
        val account = bundle.getString("AccountKey", "")
        viewModel.account = account
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the qualifier and account are saved, enough for initBundle to find the same
        // ViewModel and restore its account.
        outState.putString("QualifierKey", qualifier)
        outState.putString("AccountKey", viewModel.account)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVerifyAlmeviaBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onPause() {
        // Stops the running countdown chain. Its already-posted tick sees the false flag and does
        // nothing, and onResume starts a new chain.
        countdownFlag.running = false
        // Paired with addTextChangedListener in onResume, so the watcher is registered at most
        // once while the page is visible.
        binding!!.verifyCodeEditText.removeTextChangedListener(this@VerifyFragment)
        // 不在轉換頁面過程中 Activity 取消監聽 Back Pressed，關閉應用時不可移除 Back Pressed
        if (!isFinishing) {
            parentActivity?.iDealBackPressed = null
        }
        activity?.also { AlmeViaCommandMethod.closeKeyBoard(it) }
        super.onPause()
    }

    override fun onResume() {
        // Because the watcher is attached only while resumed, text set programmatically while
        // paused does not update the send button.
        binding!!.verifyCodeEditText.addTextChangedListener(this@VerifyFragment)
        //設定處理 imeOption 的事件。
        binding!!.verifyCodeEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && binding!!.sendRequestButton.isEnabled) {
                // The IME Done key submits only when the send button is enabled. When it is
                // disabled, returning false lets the default editor action run.
                submitVerifyCode()
                true
            } else {
                false
            }
        }
        applyStyleSetting()
        // 在 Activity 統一處理 Back Pressed
        // 不在轉換頁面過程中設定 Back Pressed 可以消費事件
        if (!isFinishing) {
            // The activity forwards back presses to this handler, which runs exitPage instead of
            // the default back behavior.
            parentActivity?.iDealBackPressed = RegistryCellphoneDealBackPressed(true) { exitPage() }
        }
        super.onResume()
    }

    /**
     * 套用 style 設定
     */
    private fun applyStyleSetting() {
        // The style changes apply only when the activity provides a non-default setting. Whatever
        // the style, the method goes on to refresh the account text and hint and to restart the
        // countdown, so it also serves as the timer restart for onResume and for a successful
        // resend.
        parentActivity?.verifyCodeStyleSetting?.also { verifyCodeStyleSetting ->
            if (!verifyCodeStyleSetting.isDefault) {
                binding!!.apply {
                    toolbarInclude.toolbarTitleTextView.also {
                        it.setTextColor(
                            Tools.getXmlColorResource(
                                verifyCodeStyleSetting.titleTextColor,
                                requireContext()
                            )
                        )
                    }
                    verifyPageConstraintLayout.also {
                        it.setBackgroundResource(verifyCodeStyleSetting.backgroundColor)
                    }
                    verifyMessageInfoTextView.also {
                        it.setTextColor(
                            Tools.getXmlColorResource(
                                verifyCodeStyleSetting.verifyCodeSendHasDoneInfoTextColor,
                                requireContext()
                            )
                        )
                    }
                    verifyAccountTextView.also {
                        it.setTextColor(
                            Tools.getXmlColorResource(
                                verifyCodeStyleSetting.cellphoneTextColor,
                                requireContext()
                            )
                        )
                    }
                    verifyCodeInputInfoTextView.also {
                        it.setTextColor(
                            Tools.getXmlColorResource(
                                verifyCodeStyleSetting.editTextInputInfoTextColor,
                                requireContext()
                            )
                        )
                    }
                    verifyCodeEditText.also {
                        it.setTextColor(
                            ColorStateList.valueOf(
                                Tools.getXmlColorResource(
                                    verifyCodeStyleSetting.editTextTextColor,
                                    requireContext()
                                )
                            )
                        )
                        it.setHintTextColor(
                            Tools.getXmlColorResource(
                                verifyCodeStyleSetting.editTextHintTextColor,
                                requireContext()
                            )
                        )
                    }
                    verifyEditTextBackgroundTextView.also {
                        // mutate() lets the color change affect only this view's background and
                        // not other views sharing the same drawable state. A background that is
                        // not a GradientDrawable skips the color change, but the border call below
                        // still runs.
                        val myGrad = it.background.mutate() as? GradientDrawable
                        myGrad?.setColor(
                            Tools.getXmlColorResource(
                                verifyCodeStyleSetting.editTextBackgroundColor,
                                requireContext()
                            )
                        )
                        Tools.setEditTextBorderColorAndWidth(
                            resources,
                            requireContext(),
                            binding!!.verifyEditTextBackgroundTextView,
                            verifyCodeStyleSetting.editTextBorderColor,
                            verifyCodeStyleSetting.editTextBorderWidth
                        )
                    }
                    sendRequestButton.also {
                        it.background = Tools.getRequestButtonBackground(
                            requireContext(),
                            verifyCodeStyleSetting.requestButtonStyleSetting
                        )
                        it.setTextColor(
                            Tools.getRequestButtonTextColor(
                                requireContext(),
                                verifyCodeStyleSetting.requestButtonStyleSetting
                            )
                        )
                    }
                }
            }
        }

        // The running chain is stopped and a new flag is made before startCountdown, so onResume
        // or a resend never leaves two chains ticking.
        countdownFlag.running = false
        countdownFlag = CountdownFlag(true)

        binding!!.apply {
            verifyAccountTextView.also {
                // The account line is built from a string template and a spread argument array,
                // both supplied by the ViewModel.
                it.text = getString(
                    (viewModel.receiveInputTemplate),
                    *viewModel.receiveInputArgs
                )
            }

            // 驗證碼有效時間提示
            verifyCodeInputInfoTextView.also {
                // The hint shows the remaining lifetime in whole minutes.
                val minute = TimeUnit.SECONDS.toMinutes(remainingTime)
                // toMinutes truncates: 299 seconds shows 4, and 59 seconds shows 0.
                it.text = getString(viewModel.verifyCodeHint, minute)
            }

            updateResendButton()
            // The click re-requests a code. updateResendButton keeps the button disabled until
            // resendWaitSeconds reaches 0 or goes below it.
            reSendVerifyCodeButton.setOnClickListener { viewModel.getVerifyCode() }

            startCountdown()
        }
    }

    private val isTimeUp: Boolean
        get() = remainingTime <= 0

    /**
     * Start countdown to count remaining time to input sms code and resend waiting time.
     */
    private fun startCountdown() {
        // An expired timer posts nothing and just marks the current chain stopped.
        if (isTimeUp) {
            countdownFlag.running = false
            return
        }
        // The tick checks this local flag rather than the field, because applyStyleSetting may
        // swap the field for a new chain's flag while this tick is pending.
        val flag = countdownFlag
        handler.postDelayed(
            {
                // A stopped chain's already-posted tick, or one after the view is gone, does nothing.
                if (!flag.running || binding == null) return@postDelayed
                // Both counters drop by one per tick. Starting from 300 and 120, the resend button
                // turns on after 120 ticks, with 180 seconds of code lifetime left, and time runs
                // out after 300 ticks.
                remainingTime--
                resendWaitSeconds--

                if (isTimeUp) {
                    binding!!.sendRequestButton.isEnabled = false
                    // Time is up. The failure-style overtime dialog records OPERATION_OVERTIME, so
                    // its confirm requests a new code and its cancel leaves the page.
                    showCustomDialogOnUi(
                        EventCode.OPERATION_OVERTIME,
                        ApiAction.DEFAULT,
                        false
                    )
                    flag.running = false
                    return@postDelayed
                }

                binding!!.apply {
                    val minute = TimeUnit.SECONDS.toMinutes(remainingTime)
                    verifyCodeInputInfoTextView.text = getString(
                        viewModel.verifyCodeHint,
                        minute
                    )
                    updateResendButton()
                }


                if (flag.running)
                    // Each tick posts the next one 1000 ms later, so the chain goes on until its
                    // flag is cleared or time runs out.
                    startCountdown()
            }, 1000L
        )
    }

    /**
     * 更新重新發送按鈕
     */
    private fun updateResendButton() {
        // resendWaitSeconds keeps falling below 0 on later ticks, so the else branch covers every
        // value up to and including 0.
        if (resendWaitSeconds > 0) {
            binding!!.apply {
                reSendVerifyCodeButton.typeface =
                    Typeface.DEFAULT
                // Clearing the bit with and-inv removes only the underline and leaves the other
                // paint flags as they were.
                reSendVerifyCodeButton.paintFlags =
                    reSendVerifyCodeButton.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                reSendVerifyCodeButton.text = getString(
                    R.string.almevia_reSend_waitingTime_text,
                    (resendWaitSeconds)
                )
                // Falls back to the library color when the activity or its style setting is null.
                val reSendButtonTextColor: Int =
                    parentActivity?.verifyCodeStyleSetting?.resendButtonUnableTextColor
                       ?: R.color.almevia_reSend_verifyCode_waiting_textColor

                reSendVerifyCodeButton.setTextColor(
                    Tools.getXmlColorResource(
                        reSendButtonTextColor,
                        requireContext()
                    )
                )
                reSendVerifyCodeButton.isEnabled = false
            }
        } else {
            binding!!.apply {
                reSendVerifyCodeButton.typeface =
                    Typeface.DEFAULT_BOLD
                // Setting the underline bit with or marks the text as a tappable link while
                // keeping the other flags.
                reSendVerifyCodeButton.paintFlags =
                    reSendVerifyCodeButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                reSendVerifyCodeButton.text = getString(R.string.almevia_reSend_verifyCode_text)
                val reSendButtonTextColor: Int =
                   parentActivity?.verifyCodeStyleSetting?.resendButtonEnableTextColor
                       ?: R.color.almevia_reSend_verifyCode_textColor

                reSendVerifyCodeButton.setTextColor(
                    Tools.getXmlColorResource(
                        reSendButtonTextColor,
                        requireContext()
                    )
                )
                reSendVerifyCodeButton.isEnabled = true
            }
        }
    }

    fun setMyArguments(
        qualifier: String,
        account: String,
        pageTitle: String?
    ) {
        // Replaces the whole arguments bundle, so all three keys must be given again each time.
        val bundle = Bundle()
        bundle.putString("QualifierKey", qualifier)
        bundle.putString("AccountKey", account)
        bundle.putString("Verify_Page_Title_Key", pageTitle)
        arguments = bundle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 點擊空白處收起鍵盤
        view.setOnClickListener {
            activity?.also { activity -> AlmeViaCommandMethod.closeKeyBoard(activity) }
        }
        AlmeViaCommandMethod.setToolbar(
            pageTitle,
            parentActivity,
            binding!!.toolbarInclude.normalToolbar,
            binding!!.toolbarInclude.toolbarTitleTextView
        )

        binding!!.sendRequestButton.setOnClickListener { submitVerifyCode() }
        // Codes from the shared SMS ViewModel reach onCellphoneRegistryCodeReceived. The observer
        // is tied to viewLifecycleOwner, so it stops once the view is destroyed.
        smsViewModel.smsCode.observe(viewLifecycleOwner) { onCellphoneRegistryCodeReceived(it) }
        viewModel.confirmVerifyCodeEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ConfirmVerifyCodeEvent.Success -> {
                    // The general success event is logged first, then one event chosen by from and
                    // forParam; only mobile registration also logs VerifyChinese.
                    viewModel.verifyCodeSuccess?.apply {
                        // Logs the general success event held by the ViewModel; a null value skips
                        // all logging here.
                        LoggerAdapter.logEvent(this)
                        when (from) {
                            From.Email -> when (forParam) {
                                For.ForgotPassword -> LoggerAdapter.logEvent(Verify.forEmailForgotPassword())
                                For.Registry -> LoggerAdapter.logEvent(Verify.forEmailRegistry())
                                else -> {}
                            }
                            From.Mobile -> when (forParam) {
                                For.ForgotPassword -> LoggerAdapter.logEvent(Verify.forMobileForgotPassword())
                                For.Registry -> {
                                    LoggerAdapter.logEvent(Verify.forMobileRegistry())
                                    LoggerAdapter.logEvent(VerifyChinese())
                                }
                                else -> {}
                            }
                            else -> {}
                        }
                    }
                    // The listener is told before navigation starts.
                    parentActivity?.loginModule?.registerManager?.onRegisterResultListener?.onVerifySuccess()
                    // 驗證完成後進入轉換頁面流程
                    isFinishing = true
                    // isFinishing was set before replaceFragment, so the onPause caused by the
                    // replacement keeps the back-press handler and later dialog callbacks are
                    // ignored. The password page receives the title, qualifier and the event's
                    // bundle.
                    activity?.let {
                        AlmeViaCommandMethod.closeKeyBoard(it)
                        val passwordFragment = PasswordFragment.newInstance(pageTitle, qualifier, event.bundle)
                        parentActivity?.replaceFragment(passwordFragment, "RegistryCellphonePasswordFragment")
                    }
                }
                is ConfirmVerifyCodeEvent.Failure -> when (val throwable = event.throwable) {
                    // A ServerException message is shown as is; any other failure gets the
                    // generic server-error dialog.
                    is ServerException -> AlertDialog.Builder(requireContext())
                        .setMessage(throwable.message)
                        .setPositiveButton(R.string.login_library_dialog_confirm, null)
                        .show()
                    else -> showCustomDialog(EventCode.SERVER_ERROR, ApiAction.DEFAULT)
                }
            }
        }
        // A successful resend resets the arguments and both timers and restarts the countdown. A
        // failure shows a dialog whose code becomes pendingEventCode.
        viewModel.getVerifyCodeEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is GetVerifyCodeEvent.Success -> {
                    // The SMS consent receiver is registered again on each successful resend.
                    parentActivity?.let { SmsVerifyUtil.registerSmsConsentReceiver(it) }
                    // 重新取得驗證碼後重新倒數
                    setMyArguments(qualifier, viewModel.account, pageTitle)
                    // Resets to the same 300 seconds that remainingTime starts with.
                    remainingTime = 300L
                    resendWaitSeconds = 120
                    // Stops the old countdown chain, starts a new one and refreshes the hint and
                    // resend button for the reset values.
                    applyStyleSetting()
                }
                is GetVerifyCodeEvent.Failure -> showCustomDialogOnUi(event.code, ApiAction.DEFAULT)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending countdown ticks check for this null and return without touching views.
        binding = null
    }

    /**
     * 通知使用者登入結果，登入失敗給予登入失敗原因
     *
     * @param isSuccess 是否登入成功
     * @param code 登入失敗允許對應的登入錯誤代碼
     */
    private fun notifyVerifyFailed(isSuccess: Boolean, code: ErrorCode?) {
        // Nothing is reported for a null code. A non-null code is reported only on failure:
        // (false, code) calls onVerifyFailed(code), and (true, code) does nothing.
        if (code == null) return
        if (!isSuccess) {
            parentActivity?.loginModule?.registerManager?.onRegisterResultListener?.onVerifyFailed(code)
        }
    }

    /**
     * 回到上一頁
     */
    fun exitPage() {
        (parentActivity?.iDealBackPressed as? RegistryCellphoneDealBackPressed)?.canDealEvent =
            false // 關閉 BackPress 按鈕事件的攔截
        // With the flag cleared just above, the handler no longer consumes the event, and the
        // activity's back handling is asked to go back.
        parentActivity?.onBackPressed()
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Once time is up the button stays disabled whatever is typed. Before that it follows the
        // text: "12" enables it, and clearing the field disables it.
        if (isTimeUp) {
            binding!!.sendRequestButton.isEnabled = false
            return
        }
        binding!!.sendRequestButton.isEnabled = !(s.isNullOrEmpty())
    }

    override fun onCellphoneRegistryCodeReceived(verifyCode: String) {
        // Blank SMS results are ignored. setText also runs afterTextChanged when the watcher is
        // attached.
        if (verifyCode.isBlank()) return
        binding!!.verifyCodeEditText.setText(verifyCode)
        binding!!.sendRequestButton.isEnabled = true
    }

    private fun submitVerifyCode() {
        // Time is checked again at submit, so a tap after expiry shows the overtime dialog and
        // sends nothing.
        if (isTimeUp) {
            binding!!.sendRequestButton.isEnabled = false
            showCustomDialogOnUi(EventCode.OPERATION_OVERTIME, ApiAction.DEFAULT, false)
            return
        }
        val smsCode: String =
            binding!!.verifyCodeEditText.text.toString()
        // The field text is sent exactly as entered, with no trimming or length check here.
        viewModel.confirmVerifyCode(smsCode)
    }

    override fun onConfirmClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        // After navigation has started, dialog results are ignored so they cannot trigger a resend
        // or a second back.
        if (isFinishing) return
        // 點擊對話框確認按鈕
        notifyVerifyFailed(isSuccess, errorCode)
        when (pendingEventCode) {
            // 操作逾時時，重新獲取新的驗證碼
            EventCode.OPERATION_OVERTIME -> viewModel.getVerifyCode()
            // For an account already registered, confirming leaves the verify page.
            EventCode.ALREADY_REGISTRY_MOBILE, EventCode.CELLPHONE_IS_ALREADY_REGISTRY -> exitPage()
            else -> Unit // do nothing.
        }

    }

    override fun onCancelClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        if (isFinishing) return
        // 點擊對話框取消按鈕
        notifyVerifyFailed(isSuccess, errorCode)
        when (pendingEventCode) {
            // Cancelling the overtime dialog gives up and leaves the page.
            EventCode.OPERATION_OVERTIME -> exitPage()
            else -> Unit
        }
    }

    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        if (isFinishing) return
        // 對話框關閉
        notifyVerifyFailed(isSuccess, errorCode)
    }

    override fun showCustomDialog(
        code: EventCode,
        apiAction: ApiAction,
        isSuccess: Boolean
    ) {
        // The code is recorded before the dialog opens so the callbacks can read it. The apiAction
        // argument is replaced by ApiAction.DEFAULT.
        pendingEventCode = code
        super.showCustomDialog(code, ApiAction.DEFAULT, isSuccess)
    }

    override fun showCustomDialogOnUi(
        code: EventCode,
        apiAction: ApiAction,
        isSuccess: Boolean
    ) {
        // Same recording as showCustomDialog; this variant is used from countdown ticks and
        // ViewModel failure events.
        pendingEventCode = code
        super.showCustomDialogOnUi(code, ApiAction.DEFAULT, isSuccess)
    }
}
