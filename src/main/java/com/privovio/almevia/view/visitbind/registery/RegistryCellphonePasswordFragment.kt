/*
 * Password step of cellphone registration: the fragment is built with a country code, cellphone
 * and SMS code, checks two password fields through BindInputManager, and asks
 * RegisterCellphonePasswordViewModel to convert the guest by SMS. Results come back through two
 * LiveData streams: error events open a CustomDialogFragment whose confirm may return to the
 * previous step, and success replaces this page with SuccessUseFragment. Text watchers, the IME
 * action and the activity's back handler are installed in onResume and removed in onPause. The
 * binding exists only between onCreateView and onDestroyView. An optional style from the host
 * activity recolours the views in onViewCreated.
 */
package com.privovio.almevia.view.visitbind.registery

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.privovio.almevia.R
import com.privovio.almevia.databinding.VisitBindFragmentRegistryCellphonePasswordBinding
import com.privovio.almevia.extension.getColorCompat
import com.privovio.almevia.extension.getEditTextBackgroundDrawable
import com.privovio.almevia.extension.getRequestButtonBackground
import com.privovio.almevia.extension.getRequestButtonTextColor
import com.privovio.almevia.extension.setEditTextBorderColorAndWidth
import com.privovio.almevia.extension.setToolbar
import com.privovio.almevia.module.callback.IGetUseParam
import com.privovio.almevia.module.callback.IHandleDealBackPressed
import com.privovio.almevia.module.manager.BindInputManager
import com.privovio.almevia.module.style.VisitRegisterStyleSetting
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.ErrorCode
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.almevia.view.base.BaseFragment
import com.privovio.tools_android.extension.hideKeyBoard
import com.privovio.almevia.extension.replaceFragment
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.util.AlmeViaCommandMethod
import com.privovio.almevia.view.customdialog.CustomDialogFragment
import com.privovio.almevia.view.visitbind.verify.SuccessUseFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 輸入密碼 步驟
 */
class RegistryCellphonePasswordFragment : BaseFragment(), TextWatcher {

    companion object {
        const val TAG = "RegistryCPFull"
        /**
         * Creates a new instance of this fragment.
         */
        @JvmStatic
        fun newInstance(
            countryCode: String,
            cellphone: String,
            smsCode: String
        ): RegistryCellphonePasswordFragment {
            // The three bundle keys must match the ones read back in onCreate and in
            // checkAndSubmit. The SMS code is not copied to a field; it is read from the arguments
            // only at submit time.
            return RegistryCellphonePasswordFragment().apply {
                arguments = Bundle().apply {
                    putString("argument_country_code_key", countryCode)
                    putString("argument_cellphone", cellphone)
                    putString("argument_sms_code", smsCode)
                }
            }
        }
    }

    /**
     * Null outside the view lifecycle; every binding!! below relies on being called between
     * onCreateView and onDestroyView.
     */
    private var binding: VisitBindFragmentRegistryCellphonePasswordBinding? = null

    private lateinit var styleSetting: VisitRegisterStyleSetting

    private val bindInputManager: BindInputManager by lazy {
        BindInputManager()
    }

    /**
     * 國碼
     */
    private var countryCode: String? = null

    /**
     * 手機號碼
     */
    internal var cellphone: String? = null

    /**
     * 以ViewModel處理事件
     */
    private val viewModel: RegisterCellphonePasswordViewModel by viewModel()

    /**
     * SharePreference 存取
     */
    private val sharedPreferenceManager: AlmeViaSharedPreferenceManager by inject()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Enables the next button only when both fields hold text. For example, "abc" and "" gives
     * false, so the button stays disabled. Format and match checks are left to checkAndSubmit.
     */
    override fun afterTextChanged(s: Editable?) {
        val nextEnable = binding!!.registryPasswordEditText.text.isNotEmpty() &&
                binding!!.registryPasswordAgainEditText.text.isNotEmpty()
        binding!!.nextStepButton.isEnabled = nextEnable
    }

    /**
     * 返回上一頁
     */
    fun goBackToPrevious() {
        ((activity as? IHandleDealBackPressed)?.dealBackPressed as? RegistryCellphoneDealBackPressed)
            ?.canDealEvent = false
        // canDealEvent is set to false before this call, on the handler that onResume created with
        // true, so the flag is already lowered when the activity handles the back press.
        activity?.onBackPressed()
    }

    private fun getRegisterViewModel(): RegisterCellphonePasswordViewModel {
        return viewModel
    }

    /**
     * Only the country code and cellphone are cached. If arguments is null, both stay null and
     * checkAndSubmit later sends no request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            countryCode = it.getString("argument_country_code_key")
            cellphone = it.getString("argument_cellphone")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = VisitBindFragmentRegistryCellphonePasswordBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the binding does not outlive the destroyed view hierarchy.
        binding = null
    }

    /**
     * Undoes what onResume installed: the watchers, and the activity's back handler set back to
     * null, so a paused fragment neither reacts to text nor intercepts back.
     */
    override fun onPause() {
        binding!!.registryPasswordEditText.removeTextChangedListener(this)
        binding!!.registryPasswordAgainEditText.removeTextChangedListener(this)

        (activity as? IHandleDealBackPressed)?.dealBackPressed = null
        activity?.hideKeyBoard()

        super.onPause()
    }

    /**
     * CallBack
     * 對話框確認時執行，特定錯誤時返回上一頁
     */
    override fun onConfirmClick(
        isSuccess: Boolean,
        errorCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        when (errorCode) {
            // Only these three error codes leave the step on confirm. Any other code just closes
            // the dialog, so the user can edit the passwords and try again.
            ErrorCode.OPERATION_OVERTIME, ErrorCode.ALREADY_REGISTRY_MOBILE, ErrorCode.CELLPHONE_IS_ALREADY_REGISTRY -> {
                goBackToPrevious()
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        binding!!.registryPasswordEditText.addTextChangedListener(this)
        binding!!.registryPasswordAgainEditText.addTextChangedListener(this)
        val editorActionListener = object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // With the soft keyboard's Done, the event is usually null, so the keyCode check
                // passes: the press is consumed, and it submits only if the button is enabled. A
                // hardware Enter key event returns false and is left to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (event?.keyCode != KeyEvent.KEYCODE_ENTER) {
                        if (binding!!.nextStepButton.isEnabled) {
                            checkAndSubmit()
                        }
                        return true
                    }
                }
                return false
            }
        }
        binding!!.registryPasswordAgainEditText.setOnEditorActionListener(editorActionListener)

        // Created with true on every resume and registered on the activity. goBackToPrevious
        // lowers the flag when the dialog's cancel is chosen.
        val dealBackPressed = RegistryCellphoneDealBackPressed(true) {
            // Back asks first: only the dialog's cancel leaves this step.
            activity?.let { AlmeViaCommandMethod.closeKeyBoard(it) }
            CustomDialogFragment.newInstance(
                EventCode.GIVE_UP_REGISTRY_PASSWORD, false, ApiAction.DEFAULT, GiveUpDialogDismissListener(this)
            ).show(parentFragmentManager, "Error_CustomDialog", true)
        }
        (activity as? IHandleDealBackPressed)?.dealBackPressed = dealBackPressed
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping empty space in the page hides the soft keyboard.
        view.setOnClickListener { activity?.hideKeyBoard() }
        // styleSetting is lateinit. checkAndSubmit and showErrorState read it, which works because
        // the button and fields that call them exist only after this assignment.
        styleSetting = (activity as? IGetUseParam)?.cellphoneBindStyle
            ?: VisitRegisterStyleSetting.Builder().build()
        (activity as? AppCompatActivity)?.also { activity ->
            val title = getString(R.string.visit_bind_registry_cellphone_title)
            activity.setToolbar(
                title = title,
                toolbar = binding!!.toolbarInclude.normalToolbar,
                titleTextView = binding!!.toolbarInclude.toolbarTitleTextView
            )
        }
        // With the default style, the layout's own colours and drawables are kept, and none of the
        // recolouring below runs.
        if (!styleSetting.isDefault) {
            binding!!.registryCellphoneFullConstraintLayout.setBackgroundResource(styleSetting.backgroundColor)
            binding!!.toolbarInclude.toolbarTitleTextView.setTextColor(
                requireContext().getColorCompat(
                    styleSetting.titleTextColor
                )
            )
            binding!!.registryPasswordEditText.apply {
                applyTextColors(this, styleSetting)
            }
            binding!!.registryPasswordAgainEditText.apply {
                applyTextColors(this, styleSetting)
            }

            // mutate() gives each field its own drawable state, so setting the colour on one field
            // does not change other views that share the same background resource.
            val editTextBackgroundColor =
                requireContext().getColorCompat(styleSetting.editTextBackgroundColor)
            (binding!!.registryPasswordEditText.background.mutate() as? GradientDrawable)?.setColor(
                editTextBackgroundColor
            )
            (binding!!.registryPasswordAgainEditText.background.mutate() as? GradientDrawable)?.setColor(
                editTextBackgroundColor
            )
            applyBorderStyle(binding!!.registryPasswordEditText)
            applyBorderStyle(binding!!.registryPasswordAgainEditText)

            binding!!.passwordAgainErrorInfoTextView.setTextColor(
                requireContext().getColorCompat(
                    styleSetting.editTextInvalidTextColor
                )
            )
            binding!!.passwordErrorInfoTextView.setTextColor(
                requireContext().getColorCompat(
                    styleSetting.editTextInvalidTextColor
                )
            )

            binding!!.nextStepButton.apply {
                background = requireContext().getRequestButtonBackground(
                    styleSetting.registerButtonStyleSetting
                )
                setTextColor(
                    requireContext().getRequestButtonTextColor(
                        styleSetting.registerButtonStyleSetting
                    )
                )
            }
            val editTextTitleInfoColor =
                requireContext().getColorCompat(styleSetting.editTextTitleInfoTextColor)
            binding!!.passwordInputInfoTextView.setTextColor(editTextTitleInfoColor)
            binding!!.passwordAgainInputInfoTextView.setTextColor(editTextTitleInfoColor)

        }
        // 點選
        binding!!.nextStepButton.setOnClickListener { checkAndSubmit() }

        // ViewModel 異常監聽
        getRegisterViewModel().error.observe(viewLifecycleOwner) { eventCode ->
            eventCode ?: return@observe
            activity?.hideKeyBoard()
            // This fragment is passed as the dialog listener, so confirming leads to
            // onConfirmClick above.
            CustomDialogFragment.newInstance(eventCode, false, ApiAction.DEFAULT, this)
                .show(parentFragmentManager, "Error_CustomDialog", true)
        }
        // ViewModel 轉會員成功
        getRegisterViewModel().registerSuccess.observe(viewLifecycleOwner) { result ->
            if (result?.first == true) {
                // Navigation needs the cellphone from the arguments. If it is null, a successful
                // result does nothing on screen.
                cellphone?.let { cellphone ->
                    val successUsePage = SuccessUseFragment.newInstance(
                        cellphone,
                        result.second,
                        getString(R.string.visit_bind_registry_cellphone_title)
                    )
                    (activity as? AppCompatActivity)?.replaceFragment(successUsePage, SuccessUseFragment.TAG)
                }
            }
        }
    }

    /**
     * 為EditText設定邊框屬性
     * @param view 設定的View
     */
    private fun applyBorderStyle(view: View) {
        // Reads the style from the activity again instead of using the styleSetting field. Both
        // use the same source and fall back to the same default builder.
        val style = (activity as? IGetUseParam)?.cellphoneBindStyle
            ?: VisitRegisterStyleSetting.Builder().build()
        val borderColor = style.editTextBorderColor
        val borderWidth = style.editTextBorderWidth
        requireContext().setEditTextBorderColorAndWidth(view, borderColor, borderWidth)
    }

    /**
     * 為EditText設定文字顏色屬性
     * @param editText 設定EditText
     */
    private fun applyTextColors(editText: EditText, styleSetting: VisitRegisterStyleSetting) {
        editText.apply {
            setTextColor(requireContext().getColorCompat(styleSetting.editTextTextColor))
            setHintTextColor(requireContext().getColorCompat(styleSetting.editTextHintTextColor))
        }
    }

    /**
     * 顯示錯誤狀態限制
     * @param errorTextView 要顯示的View
     * @param errorEdit 發生錯誤狀態的Edit
     */
    private fun showErrorState(errorTextView: View?, errorEdit: EditText?) {
        // The error state sets a mutated background's fill and a thicker invalid-coloured stroke.
        // checkAndSubmit undoes it by replacing the whole background drawable.
        errorTextView?.visibility = View.VISIBLE
        // error background color
        (errorEdit?.background?.mutate() as? GradientDrawable)?.apply {
            setColor(requireContext().getColorCompat(styleSetting.editTextBackgroundColor))
            setStroke(
                resources.getDimension(R.dimen.visit_bind_editText_error_border_width).toInt(),
                requireContext().getColorCompat(styleSetting.editTextInvalidBorderColor)
            )
        }
    }

    /**
     * Validates the two fields and, only if every check passes, starts the conversion request.
     * Both callers, the button click and the IME Done action, come through here.
     */
    private fun checkAndSubmit() {
        // Each field is first reset to its normal look, with the error text hidden and a fresh
        // background and border applied, so marks from an earlier attempt do not stay after it is
        // corrected.
        binding!!.passwordErrorInfoTextView.visibility = View.GONE
        binding!!.registryPasswordEditText.background = requireContext().getEditTextBackgroundDrawable(
            R.drawable.visit_bind_shape_edittext_normal_background,
            styleSetting.editTextBackgroundColor
        )
        applyBorderStyle(binding!!.registryPasswordEditText)

        binding!!.passwordAgainErrorInfoTextView.visibility = View.GONE
        binding!!.registryPasswordAgainEditText.background = requireContext().getEditTextBackgroundDrawable(
            R.drawable.visit_bind_shape_edittext_normal_background,
            styleSetting.editTextBackgroundColor
        )
        applyBorderStyle(binding!!.registryPasswordAgainEditText)

        // Stays false when cellphone is null, so no check runs and nothing is submitted.
        var isCanStartRegister = false
        cellphone?.let {
            val result = bindInputManager.checkCellphoneInput(
                account = it,
                password = binding!!.registryPasswordEditText.text.toString(),
                passwordAgain = binding!!.registryPasswordAgainEditText.text.toString()
            )
            // The result starts from the account check. Each failed password check then forces
            // false without skipping the other, so both fields can be marked in one attempt.
            // Example: account ok, password ok, passwords different: only the second field is
            // marked and no request is sent.
            isCanStartRegister = result.isAccountOk
            if (!result.isPasswordOk) {
                showErrorState(
                    errorTextView = binding!!.passwordErrorInfoTextView,
                    errorEdit = binding!!.registryPasswordEditText
                )
                isCanStartRegister = false
            }
            if (!result.isPasswordSameAgain) {
                showErrorState(
                    errorTextView = binding!!.passwordAgainErrorInfoTextView,
                    errorEdit = binding!!.registryPasswordAgainEditText
                )
                isCanStartRegister = false
            }

            if (isCanStartRegister) {
                val password = binding!!.registryPasswordEditText.text.toString()
                // The SMS code falls back to "" if the argument is missing. If countryCode or
                // cellphone is null, the function returns before the request is made.
                getRegisterViewModel().convertGuestBySms(
                    smsCode = arguments?.getString("argument_sms_code", "") ?: "",
                    newPassword = password,
                    countryCode = countryCode ?: return,
                    cellphone = cellphone ?: return
                )
            }
        }
    }

    /**
     * Cancel and dismiss of the error dialog take no action, so the user stays on the step.
     */
    override fun onCancelClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {}

    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {}
}
