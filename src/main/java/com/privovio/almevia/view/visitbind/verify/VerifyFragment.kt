/*
 * Drives the SMS code verification screen. It reads its settings from arguments or saved state,
 * shows the target number, and counts down both the code's validity and the resend wait once per
 * second on the main looper. It sends the typed code through VerifyViewModel. Arguments are
 * restored in onCreate, and the view model is built from those fields when first accessed in
 * onViewCreated. Its LiveData results then drive navigation and dialogs. Each countdown chain
 * checks its own CountdownFlag, and applyVerifyCodeStyle swaps in a new flag so only one chain
 * ticks at a time. onResume installs a back-press handler and a text watcher that onPause removes.
 * After a successful verification, disableBackPressed freezes both back handling and the dialog
 * reactions.
 */
package com.privovio.almevia.view.visitbind.verify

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
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.app.Activity
import com.privovio.almevia.R
import com.privovio.almevia.VisitBindingHelper
import com.privovio.almevia.extension.replaceFragment
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.almevia.view.visitbind.registery.RegistryCellphonePasswordFragment
import org.koin.android.ext.android.get
import com.privovio.almevia.databinding.VisitBindFragmentVerifyBinding
import com.privovio.almevia.extension.getColorCompat
import com.privovio.almevia.extension.getRequestButtonBackground
import com.privovio.almevia.extension.getRequestButtonTextColor
import com.privovio.almevia.extension.setEditTextBorderColorAndWidth
import com.privovio.almevia.extension.setToolbar
import com.privovio.almevia.module.callback.IGetUseParam
import com.privovio.almevia.module.callback.IHandleDealBackPressed
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.variable.VerifyData
import com.privovio.almevia.module.variable.event.english.Click
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.ErrorCode
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.view.base.BaseFragment
import com.privovio.almevia.view.visitbind.base.SmsViewModel
import com.privovio.almevia.view.visitbind.registery.RegistryCellphoneDealBackPressed
import com.privovio.tools_android.extension.hideKeyBoard
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 驗證手機號碼
 * 驗證手機號碼
 */
internal class VerifyFragment : BaseFragment(), TextWatcher {


    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses elsewhere require that they
     * run while the view exists.
     */
    var binding: VisitBindFragmentVerifyBinding? = null

    /**
     * Event of the last dialog opened through either showCustomDialog override; onConfirmClick and
     * onCancelClick branch on it.
     */
    private var eventCode: EventCode? = null

    /**
     * Becomes true after a successful verification; from then on no back handler is installed or
     * cleared, and the dialog callbacks do nothing.
     */
    private var disableBackPressed = false

    private var verifyType = REGISTRY_CELLPHONE

    /**
     * Total validity in seconds; it is saved and restored but never counted down.
     * applyVerifyCodeStyle shows it divided by 60 in whole minutes, so 300 reads as 5 and 90 as 1.
     */
    private var verifyCodeDurationNum = -1

    /**
     * Remaining validity in seconds, decremented once per countdown tick; at 0 or below the code
     * counts as expired. The default -1 means the countdown never starts.
     */
    private var verifyCodeDuration = -1

    /**
     * Seconds left until resend is allowed; it keeps falling below zero with each tick, which
     * updateResendButton treats the same as zero.
     */
    private var verifyCodeResendInterval = -1

    /**
     * Switch for the countdown chain currently running; each scheduled tick holds the flag it was
     * started with.
     */
    private var countdownFlag = CountdownFlag(true)

    private var cellphone = ""

    private var countryCode = ""

    private var password = ""

    /**
     * Bound to the main looper, so countdown ticks run on the UI thread and can touch the binding.
     */
    private var handler = Handler(Looper.getMainLooper())

    private var pageTitle = ""


    /**
     * The lambda reads the duration fields when the delegate is first accessed, which is in
     * onViewCreated, after onCreate has restored them; Koin uses these parameters only when it
     * creates the view model.
     */
    private val verifyViewModel by viewModel<VerifyViewModel> {
        parametersOf(
            VerifyData(
                verifyCodeDuration = verifyCodeDuration,
                verifyCodeResendInterval = verifyCodeResendInterval
            )
        )
    }

    /**
     * Shared with the activity, so an SMS code received there reaches this fragment's smsCode
     * observer and is written into the input field.
     */
    private val smsViewModel by sharedViewModel<SmsViewModel>()


    /**
     * A mutable box, so a pending tick can still see that its chain was stopped after the field
     * already points to a newer flag.
     */
    class CountdownFlag(var enabled: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are applied first, then saved state. A key present in both takes the saved
        // value.
        restoreArguments(arguments)
        restoreArguments(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = VisitBindFragmentVerifyBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        // Stops the running countdown; onResume starts a new chain from the remaining values
        // through applyVerifyCodeStyle.
        countdownFlag.enabled = false
        // Detaching the watcher here and attaching it in onResume keeps exactly one registration
        // while the page is visible.
        binding!!.verifyCodeEditText.removeTextChangedListener(this)
        clearDealBackPressed()
        activity?.hideKeyBoard()
        super.onPause()
    }

    override fun onResume() {
        binding!!.verifyCodeEditText.addTextChangedListener(this)
        // The keyboard action submits only when the send button is enabled, meaning the code is
        // unexpired and non-empty; returning false leaves the action unconsumed.
        binding!!.verifyCodeEditText.setOnEditorActionListener { _, _, _ ->
            if (binding?.sendRequestButton?.isEnabled == true) {
                submitVerifyCode()
            }
            false
        }
        applyVerifyCodeStyle()
        // After a successful verification the back handler stays cleared, so no new one is
        // installed here.
        if (!disableBackPressed) {
            // Back presses on this page run exitPage through this handler.
            val dealBackPressed = RegistryCellphoneDealBackPressed(true) {
                exitPage()
            }
            (activity as? IHandleDealBackPressed)?.setDealBackPressed(dealBackPressed)
        }
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match restoreArguments and setMyArguments; changing one without the
        // others loses the value on recreation.
        outState.putInt("VerifyTypeKey", verifyType)
        outState.putInt("verify_code_duration_num_key", verifyCodeDurationNum)
        outState.putInt("verify_code_duration_key", verifyCodeDuration)
        outState.putInt("verify_code_resend_interval_key", verifyCodeResendInterval)
        outState.putString("country_code_key", countryCode)
        outState.putString("cellphone_key", cellphone)
        outState.putString("password_key", password)
        outState.putString("verify_page_title_key", pageTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //點擊以外區域隱藏鍵盤
        view.setOnClickListener { activity?.hideKeyBoard() }
        //toolBar
        (activity as? AppCompatActivity)?.let { activity ->
            activity.setToolbar(
                pageTitle,
                binding!!.toolbarInclude.normalToolbar,
                binding!!.toolbarInclude.toolbarTitleTextView
            )
        }
        //送出申請按鈕
        binding!!.sendRequestButton.setOnClickListener { submitVerifyCode() }
        //判斷是否驗證成功
        verifyViewModel.isVerifySuccess.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess == true) {
                countdownFlag.enabled = false
                // This must run before disableBackPressed is set, because clearDealBackPressed
                // does nothing once that flag is true.
                clearDealBackPressed()
                disableBackPressed = true
                if (get<AlmeViaSharedPreferenceManager>().isGuest) {
                    // A guest goes on to set the password of the member account.
                    val fragment = RegistryCellphonePasswordFragment.newInstance(
                        countryCode,
                        cellphone,
                        binding!!.verifyCodeEditText.text.toString()
                    )
                    activity?.hideKeyBoard()
                    (activity as? AppCompatActivity)?.replaceFragment(fragment, RegistryCellphonePasswordFragment.TAG)
                } else {
                    // A non-guest user gets RESULT_OK with an intent built from the cellphone, and
                    // the activity closes.
                    activity?.setResult(Activity.RESULT_OK, VisitBindingHelper.createSuccessDataIntent(cellphone))
                    activity?.finish()
                }
            }
        }

        //更新驗證畫面資料
        verifyViewModel.showVerifyData
            .observe(viewLifecycleOwner) { verifyData ->
                verifyCodeDuration = verifyData.verifyCodeDuration
                verifyCodeResendInterval = verifyData.verifyCodeResendInterval
                // Reapplying restarts the countdown from the new values, for example after a
                // resend supplies a fresh duration and interval.
                applyVerifyCodeStyle()
            }
        //更新網路訊息
        verifyViewModel.error.observe(viewLifecycleOwner) { code ->
            showCustomDialog(code ?: return@observe, ApiAction.DEFAULT, false)
        }


        //簡訊取得的驗證碼
        smsViewModel.smsCode.observe(viewLifecycleOwner) { smsCode ->
            binding?.verifyCodeEditText?.setText(smsCode)
        }


    }

    /**
     * 設定參數
     * @param type Int 1:註冊 2:綁定
     * @param verifyCodeDurationMaxNum Int 驗證碼總有效秒數
     * @param verifyCodeDuration Int 驗證碼有效時間
     * @param verifyCodeResendInterval Int 重新發送驗證碼間隔
     * @param countryCode String 國碼
     * @param cellphone String 手機號碼
     * @param password String? 密碼
     * @param pageTitle String? Toolbar 標題
     */
    fun setMyArguments(
        type: Int,
        verifyCodeDurationMaxNum: Int,
        verifyCodeDuration: Int,
        verifyCodeResendInterval: Int,
        countryCode: String,
        cellphone: String,
        password: String?,
        pageTitle: String?
    ) {
        // Writes the same keys restoreArguments reads. A null password or title is stored as null
        // and read back later as an empty string.
        val bundle = Bundle()
        bundle.putInt("VerifyTypeKey", type)
        bundle.putInt("verify_code_duration_num_key", verifyCodeDurationMaxNum)
        bundle.putInt("verify_code_duration_key", verifyCodeDuration)
        bundle.putInt("verify_code_resend_interval_key", verifyCodeResendInterval)
        bundle.putString("country_code_key", countryCode)
        bundle.putString("cellphone_key", cellphone)
        bundle.putString("password_key", password)
        bundle.putString("verify_page_title_key", pageTitle)
        arguments = bundle
        // Fields are also set directly, because onCreate may already have run for a reused
        // fragment.
        this.verifyType = type
        this.verifyCodeDurationNum = verifyCodeDurationMaxNum
        this.verifyCodeDuration = verifyCodeDuration
        this.verifyCodeResendInterval = verifyCodeResendInterval
        this.countryCode = countryCode
        this.cellphone = cellphone
        this.password = password ?: ""
        this.pageTitle = pageTitle ?: ""
        // The screen is refreshed, and the countdown restarted with the new durations, only when a
        // view exists; without an activity nothing is refreshed until onResume.
        activity?.runOnUiThread {
            if (binding != null) {
                applyVerifyCodeStyle()
            }
        }
    }

    override fun showCustomDialog(code: EventCode, apiAction: ApiAction, isSuccess: Boolean) {
        // Recorded so the dialog callbacks know which event they answer; whatever apiAction is
        // passed is replaced by ApiAction.DEFAULT.
        this.eventCode = code
        super.showCustomDialog(code, ApiAction.DEFAULT, isSuccess)
    }

    override  fun showCustomDialogOnUi(code: EventCode, apiAction: ApiAction, isSuccess: Boolean) {
        // Same recording and ApiAction.DEFAULT substitution as showCustomDialog.
        this.eventCode = code
        super.showCustomDialogOnUi(code, ApiAction.DEFAULT, isSuccess)
    }

    private fun clearDealBackPressed() {
        // Once verification has succeeded, the activity's handler is left untouched.
        if (!disableBackPressed) {
            (activity as? IHandleDealBackPressed)?.setDealBackPressed(null)
        }
    }

    /**
     * 倒數計時
     */
    private fun startResendCountdown() {
        // The check runs before each tick. For example, duration 300 and interval 60 give 60 ticks
        // until resend unlocks and 300 until expiry; after the last tick this call finds 0 and
        // ends the chain.
        if (isVerifyCodeExpired()) {
            countdownFlag.enabled = false
        } else {
            // Captured locally so the tick checks the flag it was scheduled under, not whatever
            // countdownFlag holds when it fires.
            val flag = countdownFlag
            handler.postDelayed({
                if (flag.enabled) {
                    verifyCodeDuration--
                    verifyCodeResendInterval--
                    updateResendButton()
                    // The next tick is scheduled only after this update, so each chain has at most
                    // one runnable pending.
                    startResendCountdown()
                }
            }, 1000)
        }
    }

    /**
     * 離開頁面
     */
    internal fun exitPage() {
        (activity as? IHandleDealBackPressed)?.run {
            (getDealBackPressed() as? RegistryCellphoneDealBackPressed)?.also {
                // Flags off the handler installed in onResume, whose action is this method, before
                // the back press is dispatched.
                it.canDealEvent = false
            }
        }

        activity?.onBackPressed()
    }

    /**
     * 還原參數
     * @param bundle Bundle?
     */
    private fun restoreArguments(bundle: Bundle?) {
        // A null bundle, such as the missing saved state on first creation, leaves the fields
        // unchanged.
        bundle ?: return
        // Missing keys fall back to type 1 and to -1 for every duration; -1 leaves the code
        // expired and the countdown stopped.
        this.verifyType = bundle.getInt("VerifyTypeKey", REGISTRY_CELLPHONE)
        this.verifyCodeDuration = bundle.getInt(
            "verify_code_duration_key",
            -1
        )
        this.verifyCodeDurationNum =
            bundle.getInt("verify_code_duration_num_key", -1)
        this.verifyCodeResendInterval = bundle.getInt(
            "verify_code_resend_interval_key",
            -1
        )
        // A getString default is also returned when the stored value is null, so these fields
        // never hold null.
        this.countryCode = bundle.getString("country_code_key", "")
        this.cellphone = bundle.getString("cellphone_key", "")
        this.password = bundle.getString("password_key", "")
        this.pageTitle = bundle.getString(
            "verify_page_title_key",
            ""
        )

    }

    /**
     * Refreshes the whole screen from the fields and restarts the countdown; it runs on resume, on
     * new view model data and on new arguments.
     */
    private fun applyVerifyCodeStyle() {
        (activity as? IGetUseParam)?.getVerifyCodeStyle()?.let { style ->
            if (!style.isDefault) {
                // These colours apply only if the activity implements IGetUseParam and its style
                // is not the default; otherwise the layout's own colours remain.
                binding!!.toolbarInclude.toolbarTitleTextView.setTextColor(
                    requireContext().getColorCompat(
                        style.titleTextColor
                    )
                )

                binding!!.verifyPageConstraintLayout.setBackgroundResource(style.backgroundColor)

                binding!!.verifyMessageInfoTextView.setTextColor(
                    requireContext().getColorCompat(
                        style.verifyCodeSendHasDoneInfoTextColor
                    )
                )
                binding!!.verifyAccountTextView.setTextColor(
                    requireContext().getColorCompat(
                        style.cellphoneTextColor
                    )
                )
                binding!!.verifyCodeInputInfoTextView.setTextColor(
                    requireContext().getColorCompat(style.editTextInputInfoTextColor)
                )
                binding!!.verifyCodeEditText.setTextColor(
                    ColorStateList.valueOf(
                        requireContext().getColorCompat(style.editTextTextColor)
                    )
                )
                binding!!.verifyCodeEditText.setHintTextColor(
                    requireContext().getColorCompat(
                        style.editTextHintTextColor
                    )
                )
                //background
                (binding!!.verifyEditTextBackgroundTextView.background?.mutate() as? GradientDrawable)?.also { drawable ->
                    drawable.setColor(requireContext().getColorCompat(style.editTextBackgroundColor))
                }
                //border
                binding!!.verifyEditTextBackgroundTextView.let { editTextBackgroundTextView ->
                    requireContext().setEditTextBorderColorAndWidth(
                        view = editTextBackgroundTextView,
                        borderColor = style.editTextBorderColor,
                        borderWidth = style.editTextBorderWidth
                    )
                }
                //submit button
                binding!!.sendRequestButton.background =
                    requireContext().getRequestButtonBackground(
                        style = style.requestButtonStyleSetting
                    )
                //submit text color
                binding!!.sendRequestButton.setTextColor(
                    requireContext().getRequestButtonTextColor(
                        style = style.requestButtonStyleSetting
                    )
                )
            }
        }

        countdownFlag.enabled = false
        // Turning the old flag off before creating a new one stops any pending tick of the
        // previous chain, so repeated calls never run two countdowns at once.
        countdownFlag = CountdownFlag(true)

        //設定簡訊驗證碼號碼
        binding!!.verifyAccountTextView.text = getString(
            R.string.visit_bind_verify_cellphone_text,
            countryCode,
            cellphone.trimStart('0')
        )
        //設定簡訊驗證碼輸入資訊
        binding!!.verifyCodeInputInfoTextView.text = getString(
            R.string.visit_bind_verify_code_editInfo_textView,
            verifyCodeDurationNum / 60
        )


        // Sets the button for the current interval right away, since the first tick comes only a
        // second later.
        updateResendButton()
        binding!!.reSendVerifyCodeButton.setOnClickListener {
            // Resend passes countryCode as stored, while submitVerifyCode strips a leading plus;
            // new durations come back through showVerifyData.
            verifyViewModel.reSendGetVerifyCode(countryCode, cellphone)
        }
        startResendCountdown()
    }

    private fun isVerifyCodeExpired(): Boolean {
        // Zero counts as expired, so a code whose last second has just run out cannot be
        // submitted.
        return verifyCodeDuration <= 0
    }


    /**
     * 按下送出註冊需求按鈕
     */
    internal fun submitVerifyCode() {
        LoggerAdapter.logEvent(Click.verifyCode())
        // An expired code is not sent. Instead, the OPERATION_OVERTIME dialog lets onConfirmClick
        // request a new code or onCancelClick leave the page.
        if (isVerifyCodeExpired()) {
            binding!!.sendRequestButton.isEnabled = false
            showCustomDialogOnUi(EventCode.OPERATION_OVERTIME, ApiAction.DEFAULT, false)
        } else {
            val verifyCode = binding!!.verifyCodeEditText.text.toString()
            // The plus sign is dropped only here; for example, "+44" is sent as "44".
            verifyViewModel.verifyCode(countryCode.removePrefix("+"), cellphone, verifyCode)
        }
    }

    private fun updateResendButton() {
        // Above zero the button shows the wait in seconds, in plain text and disabled. At zero or
        // below it turns bold, underlined and enabled. Text colours fall back to app colours when
        // the activity provides no style.
        if (verifyCodeResendInterval > 0) {
            binding!!.reSendVerifyCodeButton.typeface = Typeface.DEFAULT
            binding!!.reSendVerifyCodeButton.paintFlags =
                binding!!.reSendVerifyCodeButton.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            binding!!.reSendVerifyCodeButton.text =
                getString(R.string.visit_bind_reSend_waitingTime_text, verifyCodeResendInterval)
            binding!!.reSendVerifyCodeButton.setTextColor(
                requireContext().getColorCompat(
                    (activity as? IGetUseParam)?.getVerifyCodeStyle()?.resendButtonUnableTextColor
                        ?: R.color.visit_bind_reSend_verifyCode_waiting_textColor
                )
            )
            binding!!.reSendVerifyCodeButton.isEnabled = false
        } else {
            binding!!.reSendVerifyCodeButton.typeface = Typeface.DEFAULT_BOLD
            binding!!.reSendVerifyCodeButton.paintFlags =
                binding!!.reSendVerifyCodeButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            binding!!.reSendVerifyCodeButton.text =
                getString(R.string.visit_bind_reSend_verifyCode_text)
            binding!!.reSendVerifyCodeButton.setTextColor(
                requireContext().getColorCompat(
                    (activity as? IGetUseParam)?.getVerifyCodeStyle()?.resendButtonEnableTextColor
                        ?: R.color.visit_bind_reSend_verifyCode_textColor
                )
            )
            binding!!.reSendVerifyCodeButton.isEnabled = true
        }
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //do nothing
    }

    override fun afterTextChanged(s: Editable?) {
        // Expiry takes precedence over input: once the duration reaches 0 the button stays
        // disabled whatever was typed. Otherwise any non-empty text, including a code filled in
        // from SMS, enables it.
        val isVerifyCodeExpired = isVerifyCodeExpired()
        if (isVerifyCodeExpired) {
            binding!!.sendRequestButton.isEnabled = false
        } else {
            val length = s?.length ?: 0
            binding!!.sendRequestButton.isEnabled = length != 0
        }
    }


    override fun onConfirmClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        // Ignored after a successful verification, so a late dialog cannot trigger a resend or a
        // page exit.
        if (!disableBackPressed) {
            when (eventCode) {
                EventCode.OPERATION_OVERTIME -> {
                    // Confirming the overtime dialog requests a new code; the two
                    // already-registered events leave the page instead.
                    verifyViewModel.reSendGetVerifyCode(countryCode, cellphone)
                }
                EventCode.CELLPHONE_IS_ALREADY_REGISTRY -> {
                    exitPage()
                }
                EventCode.ALREADY_REGISTRY_MOBILE -> {
                    exitPage()
                }
                else -> {

                }
            }
        }
    }

    override fun onCancelClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        if (!disableBackPressed) {
            when (eventCode) {
                EventCode.OPERATION_OVERTIME -> {
                    // Cancelling the overtime dialog leaves the page; cancelling any other event
                    // keeps it.
                    exitPage()
                }
                else -> {

                }
            }
        }
    }

    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        //do nothing
    }

    companion object {

        /**
         * Tag that createFragment looks up to reuse an existing instance.
         */
        const val TAG = "VerifyFragment"

        /**
         * Default verify type when the arguments or saved state lack one.
         */
        const val REGISTRY_CELLPHONE = 1
        const val BINDING_CELLPHONE = 2

        fun createFragment(
            manager: FragmentManager,
            type: Int,
            verifyCodeDurationMaxNum: Int,
            verifyCodeDuration: Int,
            verifyCodeResendInterval: Int,
            countryCode: String,
            cellphone: String,
            password: String?,
            pageTitle: String?
        ): Fragment {
            // An existing fragment under TAG gets the new values through setMyArguments and is
            // returned. Otherwise a new one receives them as arguments, which onCreate reads.
            return (manager.findFragmentByTag(TAG) as? VerifyFragment)?.also {
                it.setMyArguments(
                    type,
                    verifyCodeDurationMaxNum,
                    verifyCodeDuration,
                    verifyCodeResendInterval,
                    countryCode,
                    cellphone,
                    password,
                    pageTitle
                )
            } ?: VerifyFragment().apply {
                arguments = Bundle().apply {
                    putInt("VerifyTypeKey", type)
                    putInt("verify_code_duration_key", verifyCodeDuration)
                    putInt("verify_code_duration_num_key", verifyCodeDurationMaxNum)
                    putInt("verify_code_resend_interval_key", verifyCodeResendInterval)
                    putString("country_code_key", countryCode)
                    putString("cellphone_key", cellphone)
                    putString("password_key", password)
                    putString("verify_page_title_key", pageTitle)
                }
            }
        }

    }


}
