/*
 * Runs the password step of cellphone registration: it collects a password and its confirmation,
 * hands them to a PasswordViewModel chosen by an optional Koin qualifier, and reacts to the result
 * the view model emits. Arguments packed by newInstance are read in onCreate, the view binding
 * lives from onCreateView to onDestroyView, and onResume and onPause attach and detach the text
 * watchers and the back-press handler as a pair. The next button calls submitPassword, which
 * clears earlier error marks and calls finishPassword. The observed finishPasswordEvent then moves
 * to FlowSuccessFragment, marks the failing field, or shows a dialog. Dialog callbacks report
 * coded failures to the register manager's listener and leave registration for two specific error
 * codes.
 */
package com.privovio.almevia.view.password

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import android.app.AlertDialog
import app.login.dialog2.GiveUpDialogAction
import app.login.dialog2.LoginDialogClickListener
import com.privovio.almevia.module.exception.PasswordFormatException
import com.privovio.almevia.module.exception.PasswordNotTheSameException
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.module.variable.loginlibraryenum.RegisterType
import com.privovio.almevia.view.flowsuccess.FlowSuccessFragment
import com.privovio.almevia.view.password.data.FinishPasswordEvent
import com.privovio.backend2.base.model.exception.ServerException
import app.login.dialog2.PasswordEditorActionListener
import com.privovio.almevia.R
import com.privovio.almevia.databinding.FragmentRegistryCellphonePasswordAlmeviaBinding
import com.privovio.almevia.module.style.RegisterStyleSetting
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.ErrorCode
import com.privovio.almevia.util.AlmeViaCommandMethod
import com.privovio.almevia.util.Tools
import com.privovio.almevia.view.base.BaseFragment
import com.privovio.almevia.view.registery.cellphone.RegistryCellphoneDealBackPressed
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named

class PasswordFragment : BaseFragment() {

    companion object {
        const val TAG = "RegistryCellphonePasswordFragment"

        /**
         * Packs the title, the qualifier and the optional bundle under the three keys that
         * onCreate reads back; a null bundle is stored as null and is skipped there.
         */
        fun newInstance(
            pageTitle: String,
            qualifier: String,
            bundle: Bundle?
        ): Fragment {
            return PasswordFragment().apply {
                arguments = bundleOf(
                    "argument_bundle" to bundle,
                    "argument_qualifier_param" to qualifier,
                    "argument_page_title" to pageTitle
                )
            }
        }
    }

    /**
     * Non-null only from onCreateView until onDestroyView; every binding!! below assumes it runs
     * inside that window, or it throws a NullPointerException.
     */
    private var binding: FragmentRegistryCellphonePasswordAlmeviaBinding? = null
    private lateinit var viewModel: PasswordViewModel
    /**
     * Recomputes the next button's enabled state after every edit in either password field, so the
     * button can only be used while both fields hold text.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding?.nextStepButton?.isEnabled = isAllEditTextHasInput()
        }
    }
    /**
     * Both fields stay empty when arguments are absent; an empty qualifier selects the unqualified
     * view model.
     */
    private var pageTitle: String = ""
    private var qualifier: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The qualifier is read before the view model is resolved because it picks the Koin
        // definition: for example "" gives the default PasswordViewModel, while "x" asks Koin for
        // the one named "x".
        arguments?.let {
            qualifier = it.getString("argument_qualifier_param", "")
        }

        //設定qualifier
        viewModel = if (qualifier.isBlank()) {
            getViewModel<PasswordViewModel>()
        } else {
            getViewModel<PasswordViewModel>(named(qualifier))
        }

        arguments?.let { arguments ->
            pageTitle = arguments.getString(
                "argument_page_title",
                ""
            )
            // The nested bundle is optional; when present, it is handed to the view model here,
            // before any view is created.
            arguments.getBundle("argument_bundle")?.let {
                viewModel.setBundle(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the fragment framework adds the returned root to the
        // container.
        binding =
            FragmentRegistryCellphonePasswordAlmeviaBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed, since views can be
        // recreated while this fragment instance survives.
        binding = null
    }

    override fun onPause() {
        // Mirrors onResume: removing the watchers here keeps one watcher per field, because
        // onResume adds them again on every resume.
        binding!!.registryPasswordEditText.removeTextChangedListener(textWatcher)
        binding!!.registryPasswordAgainEditText.removeTextChangedListener(textWatcher)
        // The back handler is dropped while the page is paused; onResume installs a fresh one.
        parentActivity?.iDealBackPressed = null
        activity?.let {
            AlmeViaCommandMethod.closeKeyBoard(it)
        }
        super.onPause()
    }

    override fun onResume() {
        binding!!.registryPasswordEditText.addTextChangedListener(textWatcher)
        binding!!.registryPasswordAgainEditText.addTextChangedListener(textWatcher)

        // Only the confirmation field gets the editor-action listener; setOnEditorActionListener
        // replaces any earlier one, so repeated resumes do not stack it.
        binding!!.registryPasswordAgainEditText.setOnEditorActionListener(
            PasswordEditorActionListener(
                this
            )
        )

        // While this page is resumed, back presses go through a handler whose callback is a
        // GiveUpDialogAction for this fragment; exitRegistry later switches canDealEvent off on
        // this same object.
        parentActivity?.iDealBackPressed = RegistryCellphoneDealBackPressed(
            canDealEvent = true,
            callback = GiveUpDialogAction(this)
        )

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping anywhere on the root view closes the soft keyboard.
        view.setOnClickListener { activity?.let { AlmeViaCommandMethod.closeKeyBoard(it) } }

        //設定toolbar
        val parentActivity = parentActivity
        AlmeViaCommandMethod.setToolbar(
            pageTitle,
            parentActivity,
            binding!!.toolbarInclude.normalToolbar,
            binding!!.toolbarInclude.toolbarTitleTextView
        )

        //設定按鈕
        binding!!.nextStepButton.text = getString(viewModel.getNextStepButtonText())

        // Custom styling applies only when the activity has a style setting and that setting is
        // not the default; otherwise the layout keeps its own look.
        parentActivity?.registerStyleSetting?.let {
            if (!it.isDefault) {
                //更換樣式
                //背景色
                binding!!.registryCellphoneFullConstraintLayout.setBackgroundResource(
                    it.backgroundColor
                )

                //toolbar
                binding!!.toolbarInclude.toolbarTitleTextView.setTextColor(
                    Tools.getXmlColorResource(
                        it.titleTextColor,
                        requireContext()
                    )
                )

                //EditText
                setEditTextColors(binding!!.registryPasswordEditText, it)
                setEditTextColors(binding!!.registryPasswordAgainEditText, it)

                //EditText背景色
                val backgroundColor = Tools.getXmlColorResource(
                    it.editTextBackgroundColor,
                    requireContext()
                )
                (binding!!.registryPasswordEditText.background.mutate() as? GradientDrawable)
                    ?.setColor(backgroundColor)
                (binding!!.registryPasswordAgainEditText.background.mutate() as? GradientDrawable)
                    ?.setColor(backgroundColor)

                // edittext border
                setEditTextBorder(binding!!.registryPasswordEditText)
                setEditTextBorder(binding!!.registryPasswordAgainEditText)

                //錯誤訊息
                binding!!.passwordAgainErrorInfoTextView.setTextColor(
                    Tools.getXmlColorResource(
                        it.editTextInvalidTextColor,
                        requireContext()
                    )
                )
                binding!!.passwordErrorInfoTextView.setTextColor(
                    Tools.getXmlColorResource(
                        it.editTextInvalidTextColor,
                        requireContext()
                    )
                )

                //按鈕
                binding!!.nextStepButton.background =
                    Tools.getRequestButtonBackground(context ?: return@let, it.registerButtonStyleSetting)
                // Each context ?: return@let abandons the rest of this style block when the
                // fragment has no context, which skips the remaining button and info-label colors.
                binding!!.nextStepButton.setTextColor(
                    Tools.getRequestButtonTextColor(context ?: return@let, it.registerButtonStyleSetting)
                )

                //提示
                val infoColor =
                    Tools.getXmlColorResource(it.editTextTitleInfoTextColor, requireContext())
                // Both input info labels share one resolved color.
                binding!!.passwordInputInfoTextView.setTextColor(infoColor)
                binding!!.passwordAgainInputInfoTextView.setTextColor(infoColor)
            }
        }

        // The click only starts validation; the result comes back through finishPasswordEvent
        // below.
        binding!!.nextStepButton.setOnClickListener { submitPassword() }
        // Observed with viewLifecycleOwner, so the observer is removed together with the view, and
        // the binding!! calls in the branches do not run after onDestroyView.
        viewModel.finishPasswordEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is FinishPasswordEvent.Success -> {
                    // On success, the view model's login event is logged if there is one, the
                    // register type is recorded, the register listener is told of the success, and
                    // only then is FlowSuccessFragment swapped in.
                    viewModel.getLoginEvent()?.let { LoggerAdapter.logEvent(it) }
                    //設定 註冊類型 為 手機
                    parentActivity?.loginModule?.registerManager?.setRegisterType(RegisterType.CELLPHONE)
                    parentActivity?.loginModule?.registerManager?.onRegisterResultListener?.onRegisterCellphoneSuccess()
                    // FlowSuccessFragment.newInstance takes the qualifier before the title, the
                    // reverse of this class's own newInstance.
                    val flowSuccessFragment = FlowSuccessFragment.newInstance(qualifier, pageTitle, event.bundle)
                    // The replacement is posted to the UI thread and is skipped when the fragment
                    // is no longer attached to an activity.
                    activity?.runOnUiThread { parentActivity?.replaceFragment(flowSuccessFragment, FlowSuccessFragment.TAG) }
                }
                is FinishPasswordEvent.Failure -> when (val exception = event.exception) {
                    // Format and mismatch errors mark the matching field.
                    is PasswordFormatException ->
                        showInvalidState(binding!!.passwordErrorInfoTextView, binding!!.registryPasswordEditText)
                    is PasswordNotTheSameException ->
                        showInvalidState(binding!!.passwordAgainErrorInfoTextView, binding!!.registryPasswordAgainEditText)
                    // Server errors show their own message.
                    is ServerException -> AlertDialog.Builder(requireContext())
                        .setMessage(exception.message)
                        .setPositiveButton(R.string.login_library_dialog_confirm, LoginDialogClickListener.INSTANCE)
                        .show()
                    else -> showCustomDialogOnUi(EventCode.SERVER_ERROR, ApiAction.DEFAULT)
                }
            }
        }
    }

    /**
     * Reports the failure first, then leaves registration only for CELLPHONE_IS_ALREADY_REGISTRY
     * or ALREADY_REGISTRY_MOBILE; any other code keeps the user on this page.
     */
    override fun onConfirmClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        notifyRegisterFailed(isSuccess, errorCode)
        when (errorCode) {
            ErrorCode.CELLPHONE_IS_ALREADY_REGISTRY, ErrorCode.ALREADY_REGISTRY_MOBILE -> {
                exitRegistry()
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Cancel and dismiss only report the failure; neither one leaves the page.
     */
    override fun onCancelClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        notifyRegisterFailed(isSuccess, errorCode)
    }

    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        notifyRegisterFailed(isSuccess, errorCode)
    }

    /**
     * 顯示錯誤狀態
     */
    fun showInvalidState(invalidInfoTextView: View?, editText: EditText?) {
        // Shows the error label and recolors the field; mutate() gives this field its own drawable
        // state, so the error colors do not spill onto other views sharing the same background.
        // submitPassword undoes both marks on the next attempt.
        invalidInfoTextView?.visibility = View.VISIBLE
        //改背景色及border顏色
        (editText?.background?.mutate() as? GradientDrawable)?.also { gradientDrawable ->
            gradientDrawable.setColor(
                Tools.getXmlColorResource(
                    (parentActivity?.registerStyleSetting?.editTextBackgroundColor)
                        ?: -1,
                    requireContext()
                )
            )
            // The stroke width comes from the error border dimension. Without a style setting, the
            // stroke color falls back to almevia_editText_error_color, while the fill above falls
            // back to -1 as its color id.
            gradientDrawable.setStroke(
                resources.getDimension(R.dimen.almevia_editText_error_border_width).toInt(),
                Tools.getXmlColorResource(
                    (parentActivity?.registerStyleSetting?.editTextInvalidBorderColor)
                        ?: R.color.almevia_editText_error_color,
                    requireContext()
                )
            )
        }
    }

    /**
     * 設定 EditText 顏色
     */
    private fun setEditTextColors(
        editText: EditText,
        registerStyleSetting: RegisterStyleSetting
    ) {
        // Text and hint colors both come from resource ids in the style setting, resolved against
        // the current context.
        editText.setTextColor(
            Tools.getXmlColorResource(
                registerStyleSetting.editTextTextColor,
                requireContext()
            )
        )
        editText.setHintTextColor(
            Tools.getXmlColorResource(
                registerStyleSetting.editTextHintTextColor,
                requireContext()
            )
        )
    }

    /**
     * 設定border
     */
    private fun setEditTextBorder(view: View) {
        // Without a style setting, the border falls back to a transparent color and the default
        // border-width dimension.
        Tools.setEditTextBorderColorAndWidth(
            resources = resources,
            context = requireContext(),
            view = view,
            borderColor = parentActivity?.registerStyleSetting?.editTextBorderColor
                ?: android.R.color.transparent,
            borderWidth = parentActivity?.registerStyleSetting?.editTextBorderWidth
                ?: R.dimen.almevia_editText_borderWidth
        )
    }

    /**
     * 註冊失敗後, 通知 onRegisterResultListener 註冊失敗
     */
    private fun notifyRegisterFailed(
        isSuccess: Boolean,
        errorCode: ErrorCode?
    ) {
        // Only real failures are reported: a null code or isSuccess true returns early. For
        // example, (false, code) calls onRegisterCellphoneFailed(code), while (true, code) or
        // (false, null) does nothing.
        errorCode ?: return
        if (isSuccess) return

        val registerManager = parentActivity?.loginModule?.registerManager
        registerManager?.onRegisterResultListener?.onRegisterCellphoneFailed(errorCode)
    }

    //region OnClick Event

    /**
     * 檢查是否按鈕可否點選
     */
    private fun isAllEditTextHasInput(): Boolean {
        // Checks emptiness only, so a field holding just spaces still counts as input; for
        // example, "a" and "" give false and disable the button.
        return binding!!.registryPasswordEditText.text.isNotEmpty() && binding!!.registryPasswordAgainEditText.text.isNotEmpty()
    }

    /**
     * 註冊失敗示放棄註冊, 需要離開註冊page
     */
    fun exitRegistry() {
        // 註冊失敗會離開頁面，所以要取消back event
        (parentActivity?.iDealBackPressed as? RegistryCellphoneDealBackPressed)?.canDealEvent =
            false
        // Runs after canDealEvent is switched off on the handler from onResume;
        // GiveUpDismissListener reaches this method through its cancel click.
        parentActivity?.onBackPressed()
    }

    /**
     * 傳送password
     */
    fun submitPassword() {
        // Both fields are first reset to their normal look: the error labels are hidden, each
        // field gets a fresh background drawable, and the style border is reapplied, so marks from
        // a previous attempt do not linger.
        binding!!.passwordErrorInfoTextView.visibility = View.GONE
        binding!!.registryPasswordEditText.background = Tools.getEditTextBackgroundDrawable(
            requireContext(),
            R.drawable.shape_edittext_normal_background,
            parentActivity?.registerStyleSetting?.editTextBackgroundColor
                ?: android.R.color.white
        )
        setEditTextBorder(view = binding!!.registryPasswordEditText)
        binding!!.passwordAgainErrorInfoTextView.visibility = View.GONE
        binding!!.registryPasswordAgainEditText.background = Tools.getEditTextBackgroundDrawable(
            requireContext(),
            R.drawable.shape_edittext_normal_background,
            parentActivity?.registerStyleSetting?.editTextBackgroundColor
                ?: android.R.color.white
        )
        setEditTextBorder(view = binding!!.registryPasswordAgainEditText)

        // The raw text is passed on unchanged; the view model does the format and match checks,
        // and its failures come back as PasswordFormatException or PasswordNotTheSameException in
        // the observer.
        val password = binding!!.registryPasswordEditText.text.toString()
        val confirmPassword = binding!!.registryPasswordAgainEditText.text.toString()
        viewModel.finishPassword(password, confirmPassword)
    }
    //endregion

}
