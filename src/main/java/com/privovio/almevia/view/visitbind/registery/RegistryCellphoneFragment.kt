/*
 * Runs the phone-number step of registration: a country-code spinner and a phone field, styled
 * from the hosting activity, send the entered number to the view model. Validation happens in
 * onClick, and only a valid number reaches nextStep. After that, the verifyData observer moves to
 * VerifyFragment. The isLoading observer drives the loading overlay, and the error observer shows
 * a dialog. The text watcher is attached in onResume and removed in onPause. The binding exists
 * only between onCreateView and onDestroyView, so every binding!! access assumes the view is
 * alive.
 */
package com.privovio.almevia.view.visitbind.registery

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.privovio.almevia.R
import com.privovio.almevia.databinding.VisitBindFragmentRegistryCellphoneBinding
import com.privovio.almevia.extension.getColorCompat
import com.privovio.almevia.extension.getEditTextBackgroundDrawable
import com.privovio.almevia.extension.getRequestButtonBackground
import com.privovio.almevia.extension.getRequestButtonTextColor
import com.privovio.almevia.extension.isPhone
import com.privovio.almevia.extension.reformatPhone
import com.privovio.almevia.extension.setEditTextBorderColorAndWidth
import com.privovio.almevia.extension.setToolbar
import com.privovio.almevia.module.adapter.CustomSpinnerAdapter
import com.privovio.almevia.module.callback.IGetUseParam
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.style.VisitRegisterStyleSetting
import com.privovio.almevia.module.variable.event.english.Click
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.ErrorCode
import com.privovio.almevia.view.base.BaseFragment
import com.privovio.tools_android.extension.hideKeyBoard

import android.view.inputmethod.EditorInfo
import com.privovio.almevia.extension.changeFragment
import com.privovio.almevia.module.callback.IHandleSmsBroadcast
import com.privovio.almevia.module.sms.SmsVerifyUtil
import com.privovio.almevia.view.common.loading.LoadingViewImpl
import com.privovio.almevia.view.customdialog.CustomDialogFragment
import com.privovio.almevia.view.visitbind.verify.VerifyFragment
import com.privovio.almevia.view.web.WebFragment

import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 註冊畫面-手機號碼輸入頁面
 */
class RegistryCellphoneFragment : BaseFragment(), AdapterView.OnItemSelectedListener,
    TextWatcher, View.OnClickListener {

    companion object {
        const val TAG: String = "RegistryCellphonePage"

        /**
         * Takes no arguments, so the fragment needs no bundle state.
         */
        fun newInstance(): RegistryCellphoneFragment {
            return RegistryCellphoneFragment()
        }
    }

    /**
     * Nulled in onDestroyView so the fragment does not keep views alive past its view lifecycle;
     * methods that use binding!! throw if they run outside that window.
     */
    internal var binding: VisitBindFragmentRegistryCellphoneBinding? = null

    /**
     * Unsynchronized lazy; the first access comes from the observers set up in onViewCreated,
     * which run on the main thread.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<RegisterCellphoneViewModel>()
    }

    /**
     * 頁面的樣式設定
     */
    private lateinit var styleSetting: VisitRegisterStyleSetting

    /**
     * Styles the closed spinner's visible view with the flag drawable at the selected position and
     * the style's text color; a null view or one that is not a TextView is skipped by the safe
     * casts, and styleSetting must already be set.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val drawables = resources.obtainTypedArray(R.array.visit_bind_cellphone_countryCode_drawables)
        //設定左邊icon
        val drawable = drawables.getDrawable(position)
        (view as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

        //設定字串顏色
        val styleSpinnerColor = requireContext().getColorCompat( styleSetting.countryCodeTextColor)
        (view as? TextView)?.setTextColor(styleSpinnerColor)

        // The TypedArray is released only after its drawable has been read.
        drawables.recycle()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = VisitBindFragmentRegistryCellphoneBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        // Pairs with the add in onResume, so repeated pause/resume cycles never register the
        // watcher twice.
        binding!!.registryCellphoneAccountEditText.removeTextChangedListener(this)
        activity?.hideKeyBoard()
        super.onPause()
    }

    override fun onResume() {
        binding!!.registryCellphoneAccountEditText.addTextChangedListener(this)
        // 重寫EditText 的確定鍵
        binding!!.registryCellphoneAccountEditText.setOnEditorActionListener { _, actionId, _ ->
            // Only Done is consumed and triggers the next-step button.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Routes Done through the button's click so the keyboard path gets the same
                // validation as a tap.
                binding!!.nextStepSendRequestButton.performClick()
                true
            } else {
                false
            }
        }

        // Re-syncs the button, since text restored while paused changed without the watcher
        // attached.
        updateNextButtonState()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tap outside the fields hides the keyboard; a detached fragment makes it a no-op.
        view.setOnClickListener { activity?.hideKeyBoard() }

        //開啟toolbar
        val actionBar = activity as? AppCompatActivity
        // The toolbar is set only when the activity is an AppCompatActivity; otherwise the safe
        // call skips it.
        val normalTitle = getString(R.string.visit_bind_registry_title_text)
        actionBar?.setToolbar(
            normalTitle,
            binding!!.toolbarInclude.normalToolbar,
            binding!!.toolbarInclude.toolbarTitleTextView
        )



        //從所有頁面取得註冊頁的自定義排版
        styleSetting =
            ((activity as? IGetUseParam)?.cellphoneBindStyle ?: VisitRegisterStyleSetting.Builder()
                .build())

        //設定排版
        //若為空就使用xml內預設的值
        styleSetting?.let { registerStyleSetting ->
            if (!registerStyleSetting.isDefault) {
                // With a non-default style, every styled view is overridden and each resolved
                // color is force-unwrapped; a default style leaves the XML values in place.
                binding!!.toolbarInclude.toolbarTitleTextView.setTextColor(
                    requireContext().getColorCompat(
                        registerStyleSetting.titleTextColor
                    )!!
                )
                binding!!.registryPhoneConstraintLayout.setBackgroundResource(
                    registerStyleSetting.backgroundColor
                )
                binding!!.divideLineCellphoneCountryCodeDivideLineView.setBackgroundResource(
                    registerStyleSetting.countryCodeSeparateLineColor
                )
                binding!!.cellphoneAccountInputInfoTextView.setTextColor(
                    requireContext().getColorCompat( registerStyleSetting.editTextTitleInfoTextColor)!!
                )
                binding!!.registryCellphoneAccountEditText.setTextColor(
                    requireContext().getColorCompat( registerStyleSetting.editTextTextColor)!!
                )
                binding!!.registryCellphoneAccountEditText.setHintTextColor(
                    requireContext().getColorCompat( registerStyleSetting.editTextHintTextColor)!!
                )
                (binding!!.cellphoneAccountEditTextBackgroundTextView.background.mutate() as? GradientDrawable)?.setColor(
                    requireContext().getColorCompat(
                        registerStyleSetting.editTextBackgroundColor
                    )!!
                )
                // The border is applied after the fill color, on the same background view.
                binding!!.cellphoneAccountEditTextBackgroundTextView.let {
                    applyEditTextBorderStyle(it)
                }
                binding!!.cellphoneAccountErrorInfoTextView.setTextColor(
                    requireContext().getColorCompat(
                        registerStyleSetting.editTextInvalidTextColor
                    )!!
                )
                // One policy color is resolved once and shared by all four policy text views.
                val policyTextColor = requireContext().getColorCompat(
                    registerStyleSetting.policyTextColor
                )
                binding!!.privacySecviceStartTextView.setTextColor(
                    policyTextColor!!
                )
                binding!!.serviceLicenseTextTextView.setTextColor(
                    policyTextColor!!
                )
                binding!!.servicePrivacyAndTextView.setTextColor(
                    policyTextColor!!
                )
                binding!!.privacyLicenseTextTextView.setTextColor(
                        policyTextColor!!
                )
                // Both the button background and its text color come from the nested button style.
                binding!!.nextStepSendRequestButton.let { requestButton ->
                    requestButton.background =
                        requireContext().getRequestButtonBackground(registerStyleSetting.registerButtonStyleSetting)
                    requestButton.setTextColor(
                        requireContext().getRequestButtonTextColor(registerStyleSetting.registerButtonStyleSetting)!!
                    )
                }
            }
        }

        //下一步
        binding!!.nextStepSendRequestButton.setOnClickListener(this)
        // Both policy links go through openWebPage with a URL and title resource pair.
        binding!!.serviceLicenseTextTextView.setOnClickListener {
            openWebPage(R.string.visit_bind_service_policy_url, R.string.visit_bind_service_web_page_title)
        }
        binding!!.privacyLicenseTextTextView.setOnClickListener {
            openWebPage(R.string.visit_bind_privacy_policy_url, R.string.visit_bind_privacy_web_page_title)
        }

        // Country codes and flag drawables are read from two arrays that are indexed by the same
        // position.
        val countryCodes =
            resources.getStringArray(R.array.visit_bind_cellphone_countryCodes)

        val drawables =
            resources.obtainTypedArray(R.array.visit_bind_cellphone_countryCode_drawables)

        // One drawable is read per country code; a position whose drawable is null adds nothing to
        // the list.
        val drawableList = ArrayList<Drawable>().apply {
            (0..countryCodes.lastIndex).forEach {
                drawables.getDrawable(it)?.let { drawable ->
                    this.add(
                        drawable
                    )
                }
            }
        }

        // Recycled only after every drawable has been copied into the list.
        drawables.recycle()

        val defaultSpinnerAdapter = CustomSpinnerAdapter(
            requireContext(),
            R.layout.visit_bind_textview_countrycode_spinner_item,
            android.R.id.text1,
            countryCodes,
            drawableList
        )

        defaultSpinnerAdapter.setDropDownViewResource(R.layout.visit_bind_textview_countrycode_spinner_dropdown_item)
        binding!!.cellphoneCountryCodeSpinner.adapter = defaultSpinnerAdapter

        binding!!.cellphoneCountryCodeSpinner.onItemSelectedListener = this
        // Posted so the spinner has laid out and selectedView exists; binding? turns the runnable
        // into a no-op if the view was destroyed before it runs.
        binding!!.cellphoneCountryCodeSpinner.post {
            binding?.cellphoneCountryCodeSpinner?.let { onItemSelected(it, it.selectedView, it.selectedItemPosition, 0) }
        }

        // With a single country there is nothing to choose, so the spinner is disabled.
        if (countryCodes.size == 1) {
            binding!!.cellphoneCountryCodeSpinner.isEnabled = false
        }

        //監聽網路請求
        getRegisterViewModel().verifyData.observe(viewLifecycleOwner) { verifyData ->
            verifyData ?: return@observe
            // Runs when the view model publishes verification data; the spinner and text are read
            // again here rather than captured at click time.
            val registryCellphoneBinding = binding!!
            val countryCode = registryCellphoneBinding.cellphoneCountryCodeSpinner.selectedItem.toString()
            // Strips every non-digit, e.g. "0912-345 678" becomes "0912345678".
            val accountDigitOnly = "\\D+".toRegex()
                .replace(registryCellphoneBinding.registryCellphoneAccountEditText.text.toString(), "")
            (activity as? IHandleSmsBroadcast)?.let { SmsVerifyUtil.registerSmsConsentReceiver(it) }
            // An activity that implements IHandleSmsBroadcast gets the SMS consent receiver
            // registered first; then this fragment is swapped for VerifyFragment, with
            // verifyCodeDuration passed in two argument slots.
            activity?.changeFragment(
                this,
                VerifyFragment.createFragment(
                    parentFragmentManager,
                    VerifyFragment.REGISTRY_CELLPHONE,
                    verifyData.verifyCodeDuration,
                    verifyData.verifyCodeDuration,
                    verifyData.verifyCodeResendInterval,
                    countryCode,
                    accountDigitOnly,
                    null,
                    getString(R.string.visit_bind_registry_cellphone_title)
                ),
                VerifyFragment.TAG
            )
        }

        //監聽網路等待
        getRegisterViewModel().isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading == true) loadingView.show() else loadingView.dismiss()
        }

        //監聽錯誤
        getRegisterViewModel().error.observe(viewLifecycleOwner) { statusCode ->
            statusCode ?: return@observe
            // The keyboard is hidden before the dialog opens; this fragment is its listener, and
            // its three callbacks below are empty.
            activity?.hideKeyBoard()
            CustomDialogFragment.newInstance(statusCode, false, ApiAction.DEFAULT, this)
                .show(parentFragmentManager, "Error_CustomDialog", true)
        }

    }

    /**
     * 判斷"發送"按鈕的狀態
     */
    fun updateNextButtonState() {
        // Only checks that the field is non-empty; the phone format is checked later in onClick.
        binding!!.nextStepSendRequestButton.let { button ->
            button.isEnabled =
                binding!!.registryCellphoneAccountEditText.text.isNotEmpty()
        }
    }

    fun getRegisterViewModel() = viewModelLazy.value

    /**
     * Each read builds a new LoadingViewImpl around the same included root, so show and dismiss
     * act on the same view.
     */
    private val loadingView get() = LoadingViewImpl(binding!!.loadingInclude.root)

    /** Opens a policy page in the activity's container; a detached fragment opens nothing. */
    private fun openWebPage(urlId: Int, titleId: Int) {
        // Pushes a WebFragment built from the two string resources under the tag "WebFragment".
        activity?.changeFragment(this, WebFragment.newInstance(getString(urlId), getString(titleId)), "WebFragment")
    }

    /**
     * 設定EditText框框
     */
    fun applyEditTextBorderStyle(targetView: View) {
        // Reads styleSetting, so it may only run after onViewCreated has assigned it.
        val borderColorId = styleSetting.editTextBorderColor
        val borderWidthDpId = styleSetting.editTextBorderWidth
        requireContext().setEditTextBorderColorAndWidth(targetView, borderColorId, borderWidthDpId)
    }

    /**
     * 監聽手機輸入框的輸入文字動作
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * 輸入文字變更後更新按鈕的狀態
     * 並reformat顯示文字
     */
    override fun afterTextChanged(s: Editable?) {
        // The button is updated first; then the watcher is detached while reformatPhone edits the
        // text, so that edit does not re-enter afterTextChanged endlessly.
        updateNextButtonState()
        binding!!.registryCellphoneAccountEditText.let {
            //remove textChange之後重新設置字串
            binding!!.registryCellphoneAccountEditText.removeTextChangedListener(this)
            binding!!.registryCellphoneAccountEditText.reformatPhone()
            //再次添加回去
            binding!!.registryCellphoneAccountEditText.addTextChangedListener(this)
        }
    }

    /**
     * Error-dialog callbacks take no action; closing the dialog just leaves the user on this page.
     */
    override fun onCancelClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
    }

    override fun onConfirmClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
    }

    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
    }

    /**
     * Logs the click, then clears any earlier error state before validating, so a corrected number
     * loses the red styling.
     */
    override fun onClick(v: View?) {
        LoggerAdapter.logEvent(
            event = Click.verifyCellphone()
        )
        //隱藏錯誤訊息
        binding!!.cellphoneAccountErrorInfoTextView.visibility = View.GONE
        // Rebuilds the normal background with the style's fill color, replacing any invalid-state
        // stroke set earlier.
        binding!!.cellphoneAccountEditTextBackgroundTextView.background = requireContext().getEditTextBackgroundDrawable(
            drawableId = R.drawable.visit_bind_shape_edittext_normal_background,
            backgroundColor = styleSetting.editTextBackgroundColor
        )
        binding!!.cellphoneAccountEditTextBackgroundTextView.let {
            applyEditTextBorderStyle(it)
        }

        //手機號碼不合法
        if(!binding!!.registryCellphoneAccountEditText.text.toString().isPhone()) {
            // Invalid input shows the error text and repaints the border in the invalid color; no
            // request is sent.
            binding!!.cellphoneAccountErrorInfoTextView.visibility = View.VISIBLE

            (binding!!.cellphoneAccountEditTextBackgroundTextView.background.mutate() as? GradientDrawable)?.let {
                it.setColor(requireContext().getColorCompat( styleSetting.editTextBackgroundColor)!!)
                // The border dimension is converted to pixels and truncated to an Int for
                // setStroke.
                val borderWidthPixel = resources.getDimension(R.dimen.visit_bind_editText_borderWidth).toInt()
                it.setStroke(borderWidthPixel, requireContext().getColorCompat(styleSetting.editTextInvalidBorderColor)!!)
            }
            return
        }

        //把鍵盤關閉
        activity?.hideKeyBoard()

        // The country code is read from the spinner's selected item text.
        val countryCode = binding!!.cellphoneCountryCodeSpinner.selectedItem.toString()
        var phone = binding!!.registryCellphoneAccountEditText.text.toString()
        // Digits only, e.g. "0912 345 678" becomes "0912345678".
        phone = phone.replace("\\D+".toRegex(), "")
        // The "+" is dropped from the code, so "+1" is sent as "1"; the outcome comes back through
        // the verifyData, isLoading and error observers.
        getRegisterViewModel().nextStep(
            countryCode = countryCode.removePrefix("+"),
            cellphone = phone
        )
    }

}
