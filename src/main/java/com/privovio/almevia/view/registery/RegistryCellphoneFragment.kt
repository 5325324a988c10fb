/*
 * Runs the cellphone registration screen: it checks a typed phone number, asks
 * RegistryCellphoneViewModel for a verification code and, when that succeeds, opens
 * VerifyFragment; it also offers Facebook, Google, guest and email registration. Views come from a
 * binding that exists only from onCreateView to onDestroyView, and every binding!! access relies
 * on being called inside that window. The fragment is its own TextWatcher and spinner listener.
 * The watcher is attached in onResume and detached in onPause, and each edit refreshes the next
 * button and reformats the number. Outcomes arrive through two streams observed in onViewCreated,
 * and dialog callbacks pass failures to notifyRegisterResult, which routes them by the register
 * type that the last click set.
 */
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
import android.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import com.privovio.almevia.di.RegistryQualifier
import com.privovio.almevia.module.callback.IHandleSmsBroadcast
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.sms.SmsVerifyUtil
import com.privovio.almevia.module.variable.event.chinese.ClickChinese
import com.privovio.almevia.module.variable.event.chinese.WriteChinese
import com.privovio.almevia.module.variable.event.english.Click
import com.privovio.almevia.module.variable.event.english.Write
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.module.variable.loginlibraryenum.FragmentType
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.almevia.view.registery.cellphone.data.GetVerifyCodeEvent
import com.privovio.almevia.view.registery.cellphone.data.GoogleSignInEvent
import com.privovio.almevia.view.verifycode.VerifyFragment
import com.privovio.almevia.view.web.WebFragment
import com.privovio.backend2.base.model.exception.ServerException
import kotlinx.coroutines.launch
import login.registry.AnonymousAccountLogin
import login.registry.AnonymousSignInCompleteListener
import login.registry.CellphoneToEmailTouchListener
import login.registry.FacebookLogin
import login.registry.GoogleLoginFailure
import login.registry.GoogleLoginSuccess
import login.registry.HideLoadingRunnable
import login.registry.NextStepEditorActionListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegistryCellphoneFragment : BaseFragment(), AdapterView.OnItemSelectedListener,
    TextWatcher {

    /**
     * Non-null only between onCreateView and onDestroyView. Code that may run outside that window,
     * such as posted runnables, reads it with ?. instead of !!.
     */
    var binding: FragmentRegistryCellphoneAlmeviaBinding? = null
    /**
     * Filled in onViewCreated from the email button's left, top, right and bottom at that moment.
     * Because it is lateinit, reading it before onViewCreated throws.
     */
    lateinit var touchBounds: Rect
    var isLayoutReady: Boolean = false
    var isTouchOutside: Boolean = false
    /**
     * Resolved lazily by Koin on first access and scoped to this fragment, so the same view model
     * survives view re-creation while the fragment lives.
     */
    val viewModel: RegistryCellphoneViewModel by viewModel()

    /**
     * One instance is shared by four views, told apart by the clicked view.
     */
    private val buttonClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.privacy_license_text_textView -> parentActivity?.changeFragment(
                this,
                WebFragment.newInstance(
                    getString(R.string.almevia_privacy_policy_url),
                    getString(R.string.almevia_privacy_web_page_title)
                ),
                "WebFragment"
            )
            // Clears any earlier error state before validating, so a red border or error text from
            // a previous bad attempt never lingers after a good one.
            R.id.next_step_button -> {
                val viewBinding = binding!!
                viewBinding.cellphoneAccountErrorInfoTextView.visibility = View.GONE
                // Rebuilds the normal background, using white when no style setting is present.
                // setEditTextBorder then draws the default border on top of it.
                viewBinding.cellphoneAccountEditTextBackgroundTextView.background = Tools.getEditTextBackgroundDrawable(
                    requireContext(),
                    R.drawable.shape_edittext_normal_background,
                    parentActivity?.registerStyleSetting?.editTextBackgroundColor ?: android.R.color.white
                )
                setEditTextBorder(viewBinding.cellphoneAccountEditTextBackgroundTextView)
                // Validation runs on the raw text. Only the request strips it to digits.
                if (!Tools.isPhone(viewBinding.registryCellphoneAccountEditText.text.toString())) {
                    // On invalid input the error text is shown and the border stroke is redrawn
                    // with the invalid color. No request is sent.
                    viewBinding.cellphoneAccountErrorInfoTextView.visibility = View.VISIBLE
                    //判斷edit text 的border是否該顯示紅色 依據錯誤的狀況決定要不要顯示紅色
                    (viewBinding.cellphoneAccountEditTextBackgroundTextView.background?.mutate() as? GradientDrawable)?.setStroke(
                        resources.getDimension(R.dimen.almevia_editText_error_border_width).toInt(),
                        Tools.getXmlColorResource(
                            parentActivity?.registerStyleSetting?.editTextInvalidBorderColor ?: R.color.almevia_editText_error_color,
                            requireContext()
                        )
                    )
                } else {
                    // Every run of non-digits is removed before sending, so "0912-345 678" becomes
                    // "0912345678". The result arrives through getVerifyCodeEvent.
                    viewModel.requestVerifyCode(viewBinding.registryCellphoneAccountEditText.text.toString().replace("\\D+".toRegex(), ""))
                }
            }
            R.id.fb_sign_in_constraintLayout -> {
                LoggerAdapter.logEvent(Click.onRegisterForFacebook())
                LoggerAdapter.logEvent(ClickChinese.onRegisterForFacebook())
                // The register type is set before the login starts. notifyRegisterResult reads it
                // later to choose which failure callback to call.
                setModuleUiResponse()
                parentActivity?.loginModule?.registerManager?.setRegisterType(RegisterType.FACEBOOK)
                loginType = LoginType.FACEBOOK_REGISTER
                // Launched in the view's lifecycle scope, so the Facebook login coroutine is
                // cancelled if the view is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch { FacebookLogin(this@RegistryCellphoneFragment).login() }
            }
            R.id.google_sign_in_constraintLayout -> {
                LoggerAdapter.logEvent(Click.onRegisterForGoogle())
                setModuleUiResponse()
                parentActivity?.loginModule?.registerManager?.setRegisterType(RegisterType.GOOGLE)
                loginType = LoginType.GOOGLE_REGISTER
                // The fragment is passed to the view model. onActivityResult passes every activity
                // result on to the view model unchanged.
                viewModel.googleSignIn(this)
            }
        }
    }

    companion object {
        const val TAG: String = "RegistryCellphonePage"

        fun newInstance(): RegistryCellphoneFragment {
            // Takes no arguments, so the fragment is created without an arguments bundle.
            return RegistryCellphoneFragment()
        }
    }

    /**
     * Runs after every edit, including edits made by reformatPhone itself.
     */
    override fun afterTextChanged(s: Editable?) {
        // Updates the button from the current text first, then reformats.
        updateNextStepButtonState()

        binding!!.registryCellphoneAccountEditText.let {
            // The watcher is detached while reformatPhone runs. If reformatPhone edits the text,
            // that edit would otherwise call afterTextChanged again and keep re-entering it.
            it.removeTextChangedListener(this)
            it.reformatPhone()

            it.addTextChangedListener(this)
        }
    }


    /**
     * The button is enabled as soon as there is any text. Typing "1" enables it, and the full
     * phone check only happens on click.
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
        // Forwarded after super, with the request code, result code and data unchanged.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCancelClick(
        isSuccess: Boolean,
        errorCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        // apiAction is ignored. Cancel, confirm and dismiss all go through the same routing.
        notifyRegisterResult(isSuccess, errorCode)
    }

    /**
     * Does nothing on success. It also does nothing when errorCode is null, even if the attempt
     * failed.
     */
    fun notifyRegisterResult(isSuccess: Boolean, errorCode: ErrorCode?) {
        errorCode ?: return

        if (!isSuccess) {
            // Read at call time, so whichever register type the last clicked button set decides
            // the route. Any type other than CELLPHONE, including null, goes to the Facebook
            // failure callback.
            val registerType: RegisterType? = parentActivity?.loginModule?.registerManager?.registerType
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
        // The fragment can outlive its view, so the binding is dropped here. After this,
        // ?.-guarded calls become no-ops and !! calls would throw.
        binding = null
    }

    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        notifyRegisterResult(isSuccess, errorCode)
    }

    /**
     * position indexes R.array.cellphone_countryCode_drawables_almevia, which must be in the same
     * order as the country-code strings.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val iconArray = resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_almevia)
        // May return null. In that case the selected text is shown with no left icon.
        val drawable = iconArray.getDrawable(position)

        (view as? TextView)?.apply {
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            setTextColor(
                Tools.getXmlColorResource(
                    parentActivity?.registerStyleSetting?.countryCodeTextColor ?: R.color.almevia_countryCode_spinner_textColor,
                    requireContext()
                )
            )
        }


        // The TypedArray is recycled on every selection, because a new one is obtained on each
        // call.
        iconArray.recycle()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onPause() {
        // Mirrors the add in onResume. Without this, each pause and resume cycle would attach one
        // more copy of the watcher.
        binding!!.registryCellphoneAccountEditText.removeTextChangedListener(this)

        AlmeViaCommandMethod.closeKeyBoard(activity = activity ?: return)
        super.onPause()
    }

    override fun onResume() {
        binding!!.let {
            // Added here, not in onViewCreated, so the watcher is active only while the fragment
            // is resumed.
            it.registryCellphoneAccountEditText.addTextChangedListener(this)
            it.registryCellphoneAccountEditText.setOnEditorActionListener(
                NextStepEditorActionListener(
                    this
                )
            )

        }
        // Also covers text restored while the fragment was paused, which would not have fired the
        // watcher.
        updateNextStepButtonState()
        super.onResume()
    }

    /**
     * Falls back to a transparent border at the library's default border width when no style
     * setting exists.
     */
    fun setEditTextBorder(view: View) {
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

        // A click on the page background closes the keyboard.
        view.setOnClickListener { AlmeViaCommandMethod.closeKeyBoard(requireActivity()) }

        // Everything below runs once per view creation and reads the binding that onCreateView
        // just set.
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
                    // Only colors, backgrounds and images that the custom style names are applied
                    // here. Without a custom style, the layout's own values stay.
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
                        // mutate keeps the color change local to this view, so other views built
                        // from the same drawable resource keep the original fill.
                        val cellPhoneInputBar =
                            fragmentLoginCellphoneAlmeviaBinding.cellphoneAccountEditTextBackgroundTextView.background.mutate()
                        (cellPhoneInputBar as? GradientDrawable)?.setColor(
                            Tools.getXmlColorResource(
                                customLoginDialogStyle.editTextBackgroundColor, requireContext()))
                        // Applied after the fill color, so the border is drawn on the recolored
                        // background.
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
                        // Tints the guest icon with a single color for every state.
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

                        // The guest entry is hidden entirely when the style does not ask for one.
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
                        fragmentLoginCellphoneAlmeviaBinding.suggestionWordTextView.setText(customLoginDialogStyle.registryCellphoneSuggestText)
                        fragmentLoginCellphoneAlmeviaBinding.suggestionWordTextView.setTextColor(
                            Tools.getXmlColorResource(
                                customLoginDialogStyle.registryCellphoneSuggestTextColor,
                                requireContext()
                            )
                        )
                        // Picks between a bordered and a plain light background for the Google
                        // button.
                        fragmentLoginCellphoneAlmeviaBinding.googleSignInConstraintLayout.setBackgroundResource(
                            if (customLoginDialogStyle.borderForGoogleLoginButton)
                                R.drawable.login_library_selector_google_sign_in_light_background_with_boder
                            else
                                R.drawable.login_library_selector_google_sign_in_light_background
                        )
                    }
                }
            }

            // The same listener instance handles four views. guestButton and
            // serviceLicenseTextTextView get their own lambdas.
            safeBinding.nextStepButton.setOnClickListener(buttonClickListener)
            safeBinding.googleSignInConstraintLayout.setOnClickListener(buttonClickListener)
            safeBinding.fbSignInConstraintLayout.setOnClickListener(buttonClickListener)
            safeBinding.privacyLicenseTextTextView.setOnClickListener(buttonClickListener)
            safeBinding.guestButton.setOnClickListener {
                LoggerAdapter.logEvent(Click.visitRegister())
                setModuleUiResponse()
                // Guest credentials are read from shared preferences on every click, so a pair
                // stored by an earlier sign-in is picked up.
                val almeViaShare = AlmeViaSharedPreferenceManager.getInstance(requireContext())
                val account = almeViaShare.guestAccount
                val password = almeViaShare.guestPassword
                // No stored guest account yet: create one through anonymous Firebase sign-in
                if (account.isBlank() && password.isBlank()) {
                    // Loading is shown before the Firebase call, which completes asynchronously
                    // through AnonymousSignInCompleteListener.
                    startLoading()
                    val firebaseAuth = FirebaseAuth.getInstance()
                    firebaseAuth.signInAnonymously()
                        .addOnCompleteListener(AnonymousSignInCompleteListener(this, firebaseAuth, almeViaShare))
                } else {
                    // Runs when either stored value is non-blank. If only one of the two is blank,
                    // this branch still logs in with the stored pair.
                    viewLifecycleOwner.lifecycleScope.launch { AnonymousAccountLogin(this@RegistryCellphoneFragment, account, password).login() }
                }
            }

            safeBinding.serviceLicenseTextTextView.setOnClickListener {
                parentActivity?.changeFragment(
                    this,
                    WebFragment.newInstance(getString(R.string.almevia_service_policy_url), getString(R.string.almevia_service_web_page_title)),
                    "WebFragment"
                )
            }

            // The number of codes sets how many icons are read from the drawable array.
            val countryCodeArray: Array<String> =
                resources.getStringArray(R.array.cellphone_countryCodes_almevia)
            val iconArray =
                resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_almevia)

            // A null drawable is skipped rather than added. The list matches the codes index for
            // index only when every icon resolves.
            val drawableList = ArrayList<Drawable>()
            (0 until countryCodeArray.count()).forEach { index ->
                iconArray.getDrawable(index)?.let { drawable ->
                    drawableList.add(drawable)
                }
            }
            // Recycled once the drawables have been copied into drawableList.
            iconArray.recycle()

            val adapter: ArrayAdapter<String> =
                CustomSpinnerAdapter(
                    requireContext(),
                    R.layout.textview_countrycode_spinner_item_almevia,
                    android.R.id.text1,
                    countryCodeArray,
                    drawableList
                )

            // The dropdown rows use their own layout. The collapsed view keeps the item layout
            // given to the adapter.
            adapter.setDropDownViewResource(R.layout.textview_countrycode_spinner_dropdown_item_almevia)

            safeBinding.cellphoneCountryCodeSpinner.adapter = adapter
            safeBinding.cellphoneCountryCodeSpinner.onItemSelectedListener = this@RegistryCellphoneFragment
            // Posted so the spinner has laid out its selected view. The listener alone might not
            // style the first item. The binding?. check skips the call if the view was destroyed
            // before the post ran.
            safeBinding.cellphoneCountryCodeSpinner.post {
                binding?.cellphoneCountryCodeSpinner?.let { onItemSelected(it, it.selectedView, it.selectedItemPosition, 0) }
            }
            // 只有一个区号，则不让选
            if(countryCodeArray.count() == 1){
                safeBinding.cellphoneCountryCodeSpinner.isEnabled = false
            }

            // Holds the email button's bounds as they are at this moment.
            // CellphoneToEmailTouchListener is given the fragment itself.
            touchBounds = Rect(
                safeBinding.cellphoneGoToEmailButton.left,
                safeBinding.cellphoneGoToEmailButton.top,
                safeBinding.cellphoneGoToEmailButton.right,
                safeBinding.cellphoneGoToEmailButton.bottom
            )
            safeBinding.cellphoneGoToEmailButton.setOnTouchListener(CellphoneToEmailTouchListener(this))

            safeBinding.cellphoneGoToEmailButton.setOnClickListener {
                LoggerAdapter.logEvent(Click.onRegisterForEmail())
                LoggerAdapter.logEvent(ClickChinese.onRegisterForEmail())
                // The boolean is true when the back stack already has entries, and false when this
                // screen is the first one.
                parentActivity?.replaceFragment(FragmentType.REGISTRY_EMAIL, parentFragmentManager.backStackEntryCount != 0)
            }


            // Observed with the view's lifecycle, so events are delivered only while the view
            // exists and stop after onDestroyView.
            viewModel.getVerifyCodeEvent.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is GetVerifyCodeEvent.Success -> {
                        // Logs the English event and the Chinese event before navigating.
                        LoggerAdapter.logEvent(Write.phoneNumberForRegistry())
                        LoggerAdapter.logEvent(WriteChinese.phoneNumber())
                        // Navigation happens only while the fragment is attached to an activity.
                        // Otherwise the success is logged and nothing else happens.
                        activity?.let {
                            AlmeViaCommandMethod.closeKeyBoard(it)
                            // The SMS consent receiver is registered only when the host activity
                            // implements IHandleSmsBroadcast.
                            (activity as? IHandleSmsBroadcast)?.let { broadcast -> SmsVerifyUtil.registerSmsConsentReceiver(broadcast) }
                            // state.cellphone comes from the event, not from the edit text, and is
                            // passed on together with the cellphone qualifier and the screen
                            // title.
                            val verifyFragment = VerifyFragment.createFragment(
                                parentFragmentManager,
                                RegistryQualifier.CELLPHONE.value,
                                state.cellphone,
                                getString(R.string.almevia_registry_cellphone_title)
                            )
                            // changeFragment is given this fragment as the current one, so the
                            // verify step stacks on top of this screen.
                            parentActivity?.changeFragment(this, verifyFragment, "VerifyFragment")
                        }
                    }
                    is GetVerifyCodeEvent.Failure -> when (val throwable = state.throwable) {
                        is ServerException -> AlertDialog.Builder(requireContext())
                            .setMessage(throwable.message)
                            .setPositiveButton(R.string.login_library_dialog_confirm, null)
                            .show()
                        else -> showCustomDialogOnUi(EventCode.SERVER_ERROR, ApiAction.DEFAULT)
                    }
                }
            }
            // Each event starts a new coroutine in the view's scope, so a login still in progress
            // is cancelled if the view goes away.
            viewModel.googleSignInEvent.observe(viewLifecycleOwner) { event ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // Both handlers receive the fragment together with the event.
                    when (event) {
                        is GoogleSignInEvent.Success -> GoogleLoginSuccess(this@RegistryCellphoneFragment, event).login()
                        is GoogleSignInEvent.Failure -> GoogleLoginFailure(event, this@RegistryCellphoneFragment).login()
                    }
                }
            }

        }
    }

    /**
     * Posted to the loading view, so the hide runs on the UI thread after any pending view work.
     * It is skipped when the binding is already null.
     */
    override fun closeLoading() {
        binding?.loadingInclude?.root?.post(HideLoadingRunnable(this))
    }


    override fun startLoading() {
        // The binding is read again inside the runnable, so a show posted just before
        // onDestroyView does nothing.
        binding?.loadingInclude?.root?.post { binding?.loadingInclude?.root?.visibility = View.VISIBLE }
    }
}
