package com.privovio.almevia.view.registery

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.privovio.almevia.R
import com.privovio.almevia.databinding.FragmentRegistryCellphoneAlmeviaBinding
import com.privovio.almevia.extension.reformatPhone
import com.privovio.almevia.module.adapter.CustomSpinnerAdapter
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.ErrorCode
import com.privovio.almevia.module.variable.loginlibraryenum.RegisterType
import com.privovio.almevia.util.AlmeViaCommandMethod
import com.privovio.almevia.util.Tools
import com.privovio.almevia.view.base.BaseFragment
import com.privovio.almevia.view.registery.cellphone.RegistryCellphoneViewModel
import app.listeners2.CancelDialogClickListener
import app.listeners2.ResendAndLoginClickListener
import app.listeners2.SignOutClickListener
import app.listeners2.VerifyAndCloseClickListener
import app.listeners3.MultiClickListener
import app.observer2.DataEventObserver
import app.observer2.StateObserver
import app.spinner.CountrySpinnerPostRunnable
import login.registry.CellphoneToEmailTouchListener
import login.registry.DeferredActionRunnable
import login.registry.HideLoadingRunnable
import login.registry.NextStepEditorActionListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegistryCellphoneFragment : BaseFragment(), AdapterView.OnItemSelectedListener,
    TextWatcher {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! below must only run
     * while the view exists.
     */
    var binding: FragmentRegistryCellphoneAlmeviaBinding? = null
    /**
     * lateinit: reading this before onViewCreated assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var touchBounds: Rect
    var isLayoutReady: Boolean = false
    val viewModel: RegistryCellphoneViewModel by viewModel()

    /**
     * One instance is shared by four views, so MultiClickListener must tell them apart by the
     * clicked view.
     */
    private val buttonClickListener: View.OnClickListener = MultiClickListener(this)

    companion object {
        const val TAG: String = "RegistryCellphonePage"

        fun newInstance(): RegistryCellphoneFragment {
            return RegistryCellphoneFragment()
        }
    }

    /**
     * Runs on every edit, so the next-step button follows the field even when it is cleared to
     * empty.
     */
    override fun afterTextChanged(s: Editable?) {
        updateNextStepButtonState()

        binding!!.registryCellphoneAccountEditText.let {
            // The watcher is detached while reformatPhone rewrites the text; otherwise its own
            // edit would call afterTextChanged again and recurse.
            it.removeTextChangedListener(this)
            it.reformatPhone()

            // Re-attached only after formatting, so exactly one registration remains, matching the
            // single removal in onPause.
            it.addTextChangedListener(this)
        }
    }


    /**
     * Enabled only for non-empty text; no format or length check is made here.
     */
    fun updateNextStepButtonState() {
        binding!!.let {
            it.nextStepButton.isEnabled =
                it.registryCellphoneAccountEditText.text.isNotEmpty()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after super so the view model sees every result, including ones this fragment
        // did not start.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Cancel, confirm and dismiss all route to notifyRegisterResult.
     */
    override fun onCancelClick(
        isSuccess: Boolean,
        errorCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        notifyRegisterResult(isSuccess, errorCode)
    }

    fun notifyRegisterResult(isSuccess: Boolean, errorCode: ErrorCode?) {
        // A null errorCode reports nothing, even when isSuccess is false.
        errorCode ?: return

        // Success is never reported from here; only failures reach the listener.
        if (!isSuccess) {
            val registerType: RegisterType? = parentActivity?.loginModule?.registerManager?.registerType
            // Any other type, including a null registerType or a missing parentActivity, falls
            // through to the Facebook callback.
            if (registerType == RegisterType.CELLPHONE) {
                parentActivity?.loginModule?.registerManager?.onRegisterResultListener?.onRegisterCellphoneFailed(errorCode)
            } else {
                //default is facebook
                parentActivity?.loginModule?.registerManager?.onRegisterResultListener?.onRegisterFacebookFailed(errorCode)
            }
        }

    }


    override fun onConfirmClick(
        isSuccess: Boolean,
        errorCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        notifyRegisterResult(isSuccess, errorCode)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRegistryCellphoneAlmeviaBinding.inflate(inflater, container, false)
        return binding!!.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep a destroyed view hierarchy
        // alive.
        binding = null
    }

    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        notifyRegisterResult(isSuccess, errorCode)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The spinner position indexes the drawable array, so it must list icons in the same order
        // as the country-code strings.
        val iconArray = resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_almevia)
        val drawable = iconArray.getDrawable(position)

        (view as? TextView)?.apply {
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            // Falls back to the library's default spinner color when no style setting is present.
            setTextColor(
                Tools.getXmlColorResource(
                    parentActivity?.registerStyleSetting?.countryCodeTextColor ?: R.color.almevia_countryCode_spinner_textColor,
                    requireContext()
                )
            )
        }


        // A TypedArray must be recycled once read; the drawable has already been taken out of it.
        iconArray.recycle()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onPause() {
        // Paired with the add in onResume, so the watcher is never registered twice across pause
        // and resume.
        binding!!.registryCellphoneAccountEditText.removeTextChangedListener(this)

        // If the fragment is detached, the method returns here without closing the keyboard.
        AlmeViaCommandMethod.closeKeyBoard(activity = activity ?: return)
        super.onPause()
    }

    override fun onResume() {
        binding!!.let {
            // Attached here rather than in onViewCreated so it is only active while the fragment
            // is resumed.
            it.registryCellphoneAccountEditText.addTextChangedListener(this)
            it.registryCellphoneAccountEditText.setOnEditorActionListener(
                NextStepEditorActionListener(
                    this
                )
            )

        }
        // Refreshes the button for text restored while the watcher was detached.
        updateNextStepButtonState()
        super.onResume()
    }

    fun setEditTextBorder(view: View) {
        // Without a style setting the border is transparent and uses the library's default width.
        val editTextBorderColor = parentActivity?.registerStyleSetting?.editTextBorderColor ?: android.R.color.transparent
        val editTextBorderWidth = parentActivity?.registerStyleSetting?.editTextBorderWidth ?: R.dimen.almevia_editText_borderWidth

        Tools.setEditTextBorderColorAndWidth(
            resources,
            requireContext(),
            view,
            editTextBorderColor,
            editTextBorderWidth)
    }


    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A click on the page background goes to VerifyAndCloseClickListener.
        view.setOnClickListener(VerifyAndCloseClickListener(this))

        binding!!.let { safeBinding ->
            val toolbarTitle =
                getString(R.string.almevia_registry_cellphone_title)
            AlmeViaCommandMethod.setToolbar(
                toolbarTitle = toolbarTitle,
                activity = parentActivity,
                toolbar = safeBinding.toolbarInclude.normalToolbar,
                toolbarTitleTextView = safeBinding.toolbarInclude.toolbarTitleTextView
            )

            // 套用 registerStyleSetting：isDefault 為 false 時才採用自訂樣式
            parentActivity?.registerStyleSetting?.let { customLoginDialogStyle ->
                if (!customLoginDialogStyle.isDefault) {
                    binding!!.let { fragmentLoginCellphoneAlmeviaBinding ->
                        fragmentLoginCellphoneAlmeviaBinding.toolbarInclude.toolbarTitleTextView.setTextColor(
                            Tools.getXmlColorResource(customLoginDialogStyle.titleTextColor, requireContext())
                        )
                        fragmentLoginCellphoneAlmeviaBinding.registryPhoneConstraintLayout.setBackgroundResource(
                            customLoginDialogStyle.backgroundColor)
                        fragmentLoginCellphoneAlmeviaBinding.divideLineCellphoneCountryCodeDivideLineView.setBackgroundResource(
                            customLoginDialogStyle.countryCodeSeparateLineColor)
                        fragmentLoginCellphoneAlmeviaBinding.cellphoneAccountInputInfoTextView.setTextColor(
                            Tools.getXmlColorResource(customLoginDialogStyle.editTextTitleInfoTextColor, requireContext())
                        )
                        fragmentLoginCellphoneAlmeviaBinding.registryCellphoneAccountEditText.setTextColor(
                            Tools.getXmlColorResource(customLoginDialogStyle.editTextTextColor, requireContext())
                        )
                        fragmentLoginCellphoneAlmeviaBinding.registryCellphoneAccountEditText.setHintTextColor(
                            Tools.getXmlColorResource(customLoginDialogStyle.editTextHintTextColor, requireContext())
                        )
                        val cellPhoneInputBar =
                            fragmentLoginCellphoneAlmeviaBinding.cellphoneAccountEditTextBackgroundTextView.background.mutate()
                        (cellPhoneInputBar as? GradientDrawable)?.setColor(
                            Tools.getXmlColorResource(
                                customLoginDialogStyle.editTextBackgroundColor, requireContext()))
                        setEditTextBorder(fragmentLoginCellphoneAlmeviaBinding.cellphoneAccountEditTextBackgroundTextView)
                        fragmentLoginCellphoneAlmeviaBinding.cellphoneAccountErrorInfoTextView.setTextColor(
                            Tools.getXmlColorResource(customLoginDialogStyle.editTextInvalidTextColor, requireContext())
                        )
                        fragmentLoginCellphoneAlmeviaBinding.cellphoneGoToEmailButton.background =
                            Tools.getRequestButtonBackground(
                                requireContext(),
                                customLoginDialogStyle.cellphoneToEmailButtonStyleSetting
                            )
                        fragmentLoginCellphoneAlmeviaBinding.guestButton.background =
                            Tools.getRequestButtonBackground(
                                requireContext(),
                                customLoginDialogStyle.guestButtonStyleSetting
                            )
                        fragmentLoginCellphoneAlmeviaBinding.guestButtonTextTextView.setTextColor(
                            ContextCompat.getColor(requireContext(),
                                customLoginDialogStyle.guestButtonStyleSetting.activeTextColor)
                        )
                        fragmentLoginCellphoneAlmeviaBinding.guestIconImageView.imageTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                customLoginDialogStyle.guestIconColor)
                        )
                        fragmentLoginCellphoneAlmeviaBinding.goToEmailInfoTextView.setTextColor(
                            Tools.getXmlColorResource(
                                customLoginDialogStyle.cellphoneToEmailButtonStyleSetting.enableTextColor,
                                requireContext()
                            )
                        )

                        // The guest entry is hidden unless the style asks for it; with default
                        // styling the layout's own visibility stands.
                        fragmentLoginCellphoneAlmeviaBinding.guestButtonGroup.visibility =
                            if (customLoginDialogStyle.registerIsNeedGuest)
                                View.VISIBLE
                            else
                                View.GONE

                        fragmentLoginCellphoneAlmeviaBinding.goToCellphoneButtonIconImageView.setImageResource(
                            customLoginDialogStyle.cellphoneToEmailButtonImage
                        )
                        fragmentLoginCellphoneAlmeviaBinding.otherWayInfoTextView.setTextColor(
                            Tools.getXmlColorResource(
                                customLoginDialogStyle.separateTextColor,
                                requireContext()
                            )
                        )
                        fragmentLoginCellphoneAlmeviaBinding.otherWayLeftDivideLineView.setBackgroundResource(
                            customLoginDialogStyle.separateLineColor)
                        fragmentLoginCellphoneAlmeviaBinding.otherWayRightDivideLineView.setBackgroundResource(
                            customLoginDialogStyle.separateLineColor)
                        val policyTextColor =
                            Tools.getXmlColorResource(customLoginDialogStyle.policyTextColor, requireContext())
                        fragmentLoginCellphoneAlmeviaBinding.privacyServiceStartTextView.setTextColor(policyTextColor)
                        fragmentLoginCellphoneAlmeviaBinding.serviceLicenseTextTextView.setTextColor(policyTextColor)
                        fragmentLoginCellphoneAlmeviaBinding.servicePrivacyAndTextView.setTextColor(policyTextColor)
                        fragmentLoginCellphoneAlmeviaBinding.privacyLicenseTextTextView.setTextColor(policyTextColor)
                        fragmentLoginCellphoneAlmeviaBinding.nextStepButton.background =
                            Tools.getRequestButtonBackground(
                                requireContext(),
                                customLoginDialogStyle.registerButtonStyleSetting
                            )
                        fragmentLoginCellphoneAlmeviaBinding.nextStepButton.setTextColor(
                            Tools.getRequestButtonTextColor(
                                requireContext(),
                                customLoginDialogStyle.registerButtonStyleSetting
                            )
                        )
                        fragmentLoginCellphoneAlmeviaBinding.suggestionWordTextView.text = customLoginDialogStyle.registryCellphoneSuggestText
                        fragmentLoginCellphoneAlmeviaBinding.suggestionWordTextView.setTextColor(
                            Tools.getXmlColorResource(
                                customLoginDialogStyle.registryCellphoneSuggestTextColor,
                                requireContext()
                            )
                        )
                        // The bordered variant is used only when borderForGoogleLoginButton is
                        // set.
                        fragmentLoginCellphoneAlmeviaBinding.googleSignInConstraintLayout.setBackgroundResource(
                            if (customLoginDialogStyle.borderForGoogleLoginButton)
                                R.drawable.login_library_selector_google_sign_in_light_background_with_boder
                            else
                                R.drawable.login_library_selector_google_sign_in_light_background
                        )
                    }
                }
            }

            safeBinding.nextStepButton.setOnClickListener(buttonClickListener)
            safeBinding.googleSignInConstraintLayout.setOnClickListener(buttonClickListener)
            safeBinding.fbSignInConstraintLayout.setOnClickListener(buttonClickListener)
            safeBinding.privacyLicenseTextTextView.setOnClickListener(buttonClickListener)
            // The guest button uses its own listener, not the shared one.
            safeBinding.guestButton.setOnClickListener(ResendAndLoginClickListener(this))

            safeBinding.serviceLicenseTextTextView.setOnClickListener(
                CancelDialogClickListener(
                    this
                )
            )

            val countryCodeArray: Array<String> =
                resources.getStringArray(R.array.cellphone_countryCodes_almevia)
            val iconArray =
                resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_almevia)

            // Reads icons by country-code index, so the icon array needs at least as many entries
            // as the code array; null icons are left out of the list.
            val drawableList = ArrayList<Drawable>()
            (0 until countryCodeArray.count()).forEach { index ->
                iconArray.getDrawable(index)?.let { drawable ->
                    drawableList.add(drawable)
                }
            }
            // Recycled right away because only the extracted drawables are kept.
            iconArray.recycle()

            val adapter: ArrayAdapter<String> =
                CustomSpinnerAdapter(
                    requireContext(),
                    R.layout.textview_countrycode_spinner_item_almevia,
                    android.R.id.text1,
                    countryCodeArray,
                    drawableList
                )

            adapter.setDropDownViewResource(R.layout.textview_countrycode_spinner_dropdown_item_almevia)

            safeBinding.cellphoneCountryCodeSpinner.adapter = adapter
            safeBinding.cellphoneCountryCodeSpinner.onItemSelectedListener = this@RegistryCellphoneFragment
            // Posted so it runs after the spinner has been attached and laid out.
            safeBinding.cellphoneCountryCodeSpinner.post(
                CountrySpinnerPostRunnable(
                    this@RegistryCellphoneFragment
                )
            )
            // 只有一个区号，则不让选
            if(countryCodeArray.count() == 1){
                safeBinding.cellphoneCountryCodeSpinner.isEnabled = false
            }

            // Copies the button's edges as they are now; nothing in this class updates the
            // rectangle later.
            touchBounds = Rect(
                safeBinding.cellphoneGoToEmailButton.left,
                safeBinding.cellphoneGoToEmailButton.top,
                safeBinding.cellphoneGoToEmailButton.right,
                safeBinding.cellphoneGoToEmailButton.bottom
            )
            // The touch listener and the click listener below are both set on the same button.
            safeBinding.cellphoneGoToEmailButton.setOnTouchListener(CellphoneToEmailTouchListener(this))

            safeBinding.cellphoneGoToEmailButton.setOnClickListener(SignOutClickListener(this))


            // Observed with viewLifecycleOwner so observers stop when the view is destroyed and
            // are not duplicated when it is recreated.
            viewModel.getVerifyCodeEvent.observe(viewLifecycleOwner, StateObserver(this))
            viewModel.googleSignInEvent.observe(viewLifecycleOwner, DataEventObserver(this))

        }
    }

    override fun closeLoading() {
        // Safe-call chain: nothing is posted once the view is gone; otherwise it runs on the UI
        // thread after pending layout work.
        binding?.loadingInclude?.root?.post(HideLoadingRunnable(this))
    }


    override fun startLoading() {
        // Posted to the same view as closeLoading, so both run in the order they were requested.
        binding?.loadingInclude?.root?.post(DeferredActionRunnable(this))
    }
}
