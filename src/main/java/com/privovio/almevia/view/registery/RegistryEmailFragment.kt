/*
 * Runs the email registration screen and styles it from the host activity's registerStyleSetting.
 * It wires the screen's actions: sending a verification code, opening the policy pages, Facebook
 * and Google sign-up, switching to cellphone registration and guest login. Typed email text goes
 * through the text watcher to viewModel.checkEmailFormat, and the resulting emailEvent either
 * enables the next-step button or shows the error state. The button calls requestVerifyCode, and
 * getVerifyCodeEvent then opens VerifyFragment or shows an error dialog. The class implements
 * IDoWithLogin and sets itself as the login module's uiResponser before each login path, so that
 * module can drive loading, dialogs and activity starts here. Views are reached through binding,
 * which exists only between onCreateView and onDestroyView.
 */
package com.privovio.almevia.view.registery

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.privovio.almevia.R
import com.privovio.almevia.databinding.FragmentRegistryEmailLoginlinbraryBinding
import com.privovio.almevia.extension.getColorCompat
import com.privovio.almevia.extension.setRegistryNormalBackgroundDrawable
import com.privovio.almevia.module.callback.IDoWithLogin
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.util.AlmeViaCommandMethod
import com.privovio.almevia.util.Tools
import com.privovio.almevia.view.base.AlmeViaMainActivity
import com.privovio.almevia.view.common.TextWatcherAdapter
import com.privovio.almevia.view.common.loading.LoadingViewImpl
import com.privovio.almevia.view.customdialog.CustomDialogFragment
import com.privovio.almevia.view.registery.email.RegistryEmailViewModel
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import com.privovio.almevia.di.RegistryQualifier
import com.privovio.almevia.extension.setRegistryErrorBackgroundDrawable
import com.privovio.almevia.module.exception.ThirdPartySignInException
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.variable.event.chinese.ClickChinese
import com.privovio.almevia.module.variable.event.english.Click
import com.privovio.almevia.module.variable.event.english.Write
import com.privovio.almevia.module.variable.loginlibraryenum.FragmentType
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import com.privovio.almevia.module.variable.loginlibraryenum.RegisterType
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.almevia.view.common.SampleDialogFragment
import com.privovio.almevia.view.registery.email.data.EmailEvent
import com.privovio.almevia.view.registery.email.data.GetVerifyCodeEvent
import com.privovio.almevia.view.registery.email.data.GoogleSignInEvent
import com.privovio.almevia.view.verifycode.VerifyFragment
import com.privovio.almevia.view.web.WebFragment
import com.privovio.tools_android.extension.gone
import kotlinx.coroutines.launch
import login.registry.AnonymousLoginWithPasswordCoroutine
import login.registry.FacebookLoginCoroutine
import login.registry.FirebaseUserListener
import login.registry.GoToCellphoneTouchListener
import login.registry.ShowLoadingRunnable
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The IDoWithLogin overrides below are the callbacks the host's login module uses once this
 * fragment is set as its uiResponser.
 */
class RegistryEmailFragment : Fragment(), IDoWithLogin {

    /**
     * newInstance passes no arguments bundle, so all state comes from the host activity and the
     * view model.
     */
    companion object {
        const val TAG = "RegistryEmailPage"
        fun newInstance() = RegistryEmailFragment()
    }

    /**
     * Koin creates this view model lazily on first access and scopes it to this fragment, so it
     * outlives view recreation.
     */
    private val viewModel: RegistryEmailViewModel by viewModel()
    /**
     * One listener serves several views and dispatches on view id. When the host is not an
     * AlmeViaMainActivity, activity is null: navigation and login-module setup are skipped, but
     * the verify-code request and the Google sign-in call still run.
     */
    private val clickListener = View.OnClickListener { v ->
        val activity = activity as? AlmeViaMainActivity
        when (v.id) {
            // The error text and red border are reset before each request, so an earlier
            // FormatError display does not linger. The reset happens only when
            // registerStyleSetting is non-null.
            R.id.next_step_button -> {
                // Show Normal
                activity?.registerStyleSetting?.let { setting ->
                    binding!!.emailAccountErrorInfoTextView.gone()
                    binding!!.registryEmailAccountEditText.setRegistryNormalBackgroundDrawable(
                        setting.editTextBackgroundColor,
                        setting.editTextBorderColor,
                        setting.editTextBorderWidth
                    )
                }
                // The raw field text is sent unchanged, and the outcome comes back on
                // getVerifyCodeEvent.
                viewModel.requestVerifyCode(binding!!.registryEmailAccountEditText.text.toString())
            }
            // Both policy links open a WebFragment through the host.
            R.id.service_license_text_textView -> activity?.changeFragment(
                this,
                WebFragment.newInstance(getString(R.string.almevia_service_policy_url), getString(R.string.almevia_service_web_page_title)),
                "WebFragment"
            )
            R.id.privacy_license_text_textView -> activity?.changeFragment(
                this,
                WebFragment.newInstance(getString(R.string.almevia_privacy_policy_url), getString(R.string.almevia_privacy_web_page_title)),
                "WebFragment"
            )
            // Facebook registration logs two events, one from the English event set and one from
            // the Chinese event set.
            R.id.fb_sign_in_constraintLayout -> {
                LoggerAdapter.logEvent(Click.onRegisterForFacebook())
                LoggerAdapter.logEvent(ClickChinese.onRegisterForFacebook())
                // The responder, register type and login type are set before the sign-in starts.
                activity?.let {
                    it.loginModule.uiResponser = this
                    it.loginModule.registerManager.setRegisterType(RegisterType.FACEBOOK)
                    it.loginModule.loginManager.loginType = LoginType.FACEBOOK_REGISTER
                }
                // The coroutine runs in the view's lifecycle scope, so it is cancelled when the
                // view is destroyed. It receives activity even when that value is null.
                viewLifecycleOwner.lifecycleScope.launch { FacebookLoginCoroutine(activity).execute() }
            }
            // Google registration logs only the English event. Its outcome is observed on
            // googleSignInEvent in onViewCreated.
            R.id.google_sign_in_constraintLayout -> {
                LoggerAdapter.logEvent(Click.onRegisterForGoogle())
                activity?.let {
                    it.loginModule.uiResponser = this
                    it.loginModule.registerManager.setRegisterType(RegisterType.GOOGLE)
                    it.loginModule.loginManager.loginType = LoginType.GOOGLE_REGISTER
                }
                viewModel.googleSignIn(this)
            }
        }
    }
    /**
     * This field is non-null only while the view exists. Every binding!! in this class assumes the
     * view is alive and throws otherwise.
     */
    internal var binding: FragmentRegistryEmailLoginlinbraryBinding? = null
    /**
     * The watcher is held in a field so that onDestroyView can remove the same instance. A null
     * Editable is checked as an empty string.
     */
    private val emailTextWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable?) {
            viewModel.checkEmailFormat(s?.toString().orEmpty())
        }
    }

    private val loadingView: LoadingViewImpl
        // Built on each use from the current binding, so a view made again gets its own; an access
        // outside onCreateView..onDestroyView throws at the !!.
        get() = LoadingViewImpl(binding!!.loadingInclude.root)

    private var visibleFrameRect: Rect? = null
    private var keyboardVisible = false
    internal var movedOutOfButton = false
    internal var buttonRect = Rect()

    /**
     * Posting to the loading view's root queues the runnable on the main thread. If the view is
     * already destroyed, the safe-call chain does nothing.
     */
    override fun startLoading() {
        binding?.loadingInclude?.root?.post(ShowLoadingRunnable(this))
    }

    /**
     * binding is checked again inside the posted block because the view may be destroyed between
     * posting and running.
     */
    override fun closeLoading() {
        binding?.loadingInclude?.root?.post { binding?.loadingInclude?.root?.visibility = View.GONE }
    }

    /**
     * When the fragment is detached, getActivity() is null and the intent is dropped.
     */
    override fun startActivityIntent(intent: Intent) {
        getActivity()?.startActivity(intent)
    }

    /**
     * The error dialog is shown on the parent fragment manager under a fixed tag.
     */
    override fun showCustomDialog(code: EventCode, apiAction: ApiAction) {
        CustomDialogFragment.newInstance(code, false, apiAction, null).show(
            parentFragmentManager,
            "Error_CustomDialog",
            true
        )
    }

    /**
     * Every request code is forwarded after super, and the view model decides which results it
     * handles.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to container here because the fragment manager adds it.
        binding = FragmentRegistryEmailLoginlinbraryBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The watcher must be removed before binding is nulled, or the !! would throw. Closing the
        // keyboard keeps it from staying open over the next screen.
        binding!!.registryEmailAccountEditText.removeTextChangedListener(emailTextWatcher)
        AlmeViaCommandMethod.closeKeyBoard(requireActivity())
        binding = null
    }

    /**
     * The screen is set up in a fixed order: styling, then toolbar, then listeners, then
     * observers. Observers use viewLifecycleOwner, so they stop with this view and attach again to
     * a new one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        /**
         * style setting
         */
        (activity as? AlmeViaMainActivity)?.registerStyleSetting?.let {
            // A default setting skips every override below and keeps the layout's own colors,
            // including the layout's visibility for the guest button group.
            if (it.isDefault) return@let
            /**
             * 標題顏色
             */
            binding!!.toolbarInclude.toolbarTitleTextView.setTextColor(
                requireContext().getColorCompat(it.titleTextColor)
            )
            /**
             * 背景顏色
             */
            binding!!.registryEmailConstraintLayout.setBackgroundResource(it.backgroundColor)
            /**
             * editText容器的輸入資訊顏色
             */
            binding!!.emailAccountInputInfoTextView
                .setTextColor(requireContext().getColorCompat(it.editTextTitleInfoTextColor))
            /**
             * editText顏色
             */
            binding!!.registryEmailAccountEditText.setTextColor(
                requireContext().getColorCompat(it.editTextTextColor)
            )
            /**
             * editText的Hint顏色
             */
            binding!!.registryEmailAccountEditText
                .setHintTextColor(requireContext().getColorCompat(it.editTextHintTextColor))
            /**
             * editText的背景(選取狀態）
             */
            binding!!.registryEmailAccountEditText.setRegistryNormalBackgroundDrawable(
                it.editTextBackgroundColor,
                it.editTextBorderColor,
                it.editTextBorderWidth
            )

            /**
             * editText容器的錯誤資訊顏色
             */
            binding!!.emailAccountErrorInfoTextView
                .setTextColor(requireContext().getColorCompat(it.editTextInvalidTextColor))
            /**
             * 切換登入按鈕列的容器背景
             */
            binding!!.goToCellphoneButton.background = Tools.getRequestButtonBackground(
                requireContext(),
                it.emailToCellphoneButtonStyleSetting
            )
            /**
             * 切換登入按鈕列的提示顏色
             */
            binding!!.goToCellphoneButtonInfoTextView.setTextColor(
                requireContext()
                    .getColorCompat(it.emailToCellphoneButtonStyleSetting.enableTextColor)
            )
            /**
             * 使用email/Cellphone登入的icon
             */
            binding!!.goToCellphoneButtonIconImageView
                .setImageResource(it.emailToCellphoneButtonImage)
            /**
             * 暫時不帶入的背景色
             */
            binding!!.guestButton.background =
                Tools.getRequestButtonBackground(requireContext(), it.guestButtonStyleSetting)
            /**
             * 暫時不帶入的文字顏色
             */
            binding!!.guestButtonTextTextView.setTextColor(
                requireContext().getColorCompat(it.guestButtonStyleSetting.enableTextColor)
            )
            /**
             * 暫時不帶入的icon的顏色
             */
            binding!!.guestIconImageView.imageTintList = ColorStateList.valueOf(
                requireContext().getColorCompat(it.guestIconColor)
            )
            /**
             * 是否開啟 未登入按鈕
             */
            binding!!.guestButtonGroup.visibility =
                if (it.registerIsNeedGuest) View.VISIBLE else View.GONE
            /**
             * 其他方式登入提示文字顏色
             */
            binding!!.otherWayInfoTextView
                .setTextColor(requireContext().getColorCompat(it.separateTextColor))
            /**
             * 分隔線顏色
             */
            binding!!.otherWayLeftDivideLineView.setBackgroundResource(it.separateLineColor)
            // Both divider lines take the same separateLineColor.
            binding!!.otherWayRightDivideLineView.setBackgroundResource(it.separateLineColor)
            /**
             * 隱私權顏色
             */
            val privacyColor = requireContext().getColorCompat(it.policyTextColor)
            // The color is resolved once and applied to all four text views that make up the
            // policy sentence.
            binding!!.privacyServiceStartTextView.setTextColor(privacyColor)
            binding!!.serviceLicenseTextTextView.setTextColor(privacyColor)
            binding!!.servicePrivacyAndTextView.setTextColor(privacyColor)
            binding!!.privacyLicenseTextTextView.setTextColor(privacyColor)
            /**
             * 下一步按鈕以及其文字顏色
             */
            binding!!.nextStepButton.background =
                Tools.getRequestButtonBackground(requireContext(), it.registerButtonStyleSetting)
            // The text color comes from the same registerButtonStyleSetting as the button
            // background.
            binding!!.nextStepButton.setTextColor(
                Tools.getRequestButtonTextColor(
                    requireContext(),
                    it.registerButtonStyleSetting
                )
            )
            /**
             * (Google 的註冊/登入按鈕)是否帶邊框
             */
            binding!!.googleSignInConstraintLayout.setBackgroundResource(
                if (it.borderForGoogleLoginButton) R.drawable.login_library_selector_google_sign_in_light_background_with_boder
                else R.drawable.login_library_selector_google_sign_in_light_background
            )
        }

        // Tapping empty space on the root view closes the keyboard.
        view.setOnClickListener { AlmeViaCommandMethod.closeKeyBoard(requireActivity()) }
        /**
         * 工具列標題
         */
        AlmeViaCommandMethod.setToolbar(
            getString(R.string.almevia_registry_email_title),
            activity as? AlmeViaMainActivity,
            binding!!.toolbarInclude.normalToolbar,
            binding!!.toolbarInclude.toolbarTitleTextView
        )
        /**
         * 點擊事件
         */
        binding!!.nextStepButton.setOnClickListener(clickListener)
        binding!!.googleSignInConstraintLayout.setOnClickListener(clickListener)
        binding!!.serviceLicenseTextTextView.setOnClickListener(clickListener)
        binding!!.privacyLicenseTextTextView.setOnClickListener(clickListener)
        // This button gets a touch listener, constructed with this fragment, as well as the click
        // listener set just below.
        binding!!.goToCellphoneButton.setOnTouchListener(GoToCellphoneTouchListener(this@RegistryEmailFragment))
        binding!!.fbSignInConstraintLayout.setOnClickListener(clickListener)
        /**
         * 變更登入轉換
         */
        binding!!.goToCellphoneButton.setOnClickListener {
            // replaceFragment's second argument is true only when the parent back stack has
            // entries, for example 0 entries gives false.
            LoggerAdapter.logEvent(Click.onRegisterForMobile())
            LoggerAdapter.logEvent(ClickChinese.onRegisterForMobile())
            (activity as? AlmeViaMainActivity)?.replaceFragment(FragmentType.REGISTRY_CELLPHONE, parentFragmentManager.backStackEntryCount != 0)
        }
        /**
         * 訪客登入
         */
        binding!!.guestButton.setOnClickListener {
            // Both guest paths make this fragment the login module's uiResponser before starting.
            LoggerAdapter.logEvent(Click.visitRegister())
            val almeViaMainActivity = activity as? AlmeViaMainActivity
            // The fragment is the UI responder of both login paths.
            almeViaMainActivity?.loginModule?.uiResponser = this
            // 訪客登入
            val sharedPreferenceManager = AlmeViaSharedPreferenceManager.getInstance(requireContext())
            // Both credentials are read from shared preferences on every tap.
            val guestAccount = sharedPreferenceManager.guestAccount
            val guestPassword = sharedPreferenceManager.guestPassword
            // Anonymous Firebase sign-in happens only when both stored guest credentials are blank.
            if (guestAccount.isBlank() && guestPassword.isBlank()) {
                // With account "" and password "", the loading view is shown and Firebase
                // anonymous sign-in starts. The completion listener receives the auth instance,
                // the preference manager, this fragment and the host.
                startLoading()
                val auth = FirebaseAuth.getInstance()
                auth.signInAnonymously()
                    .addOnCompleteListener(FirebaseUserListener(auth, sharedPreferenceManager, this, almeViaMainActivity))
            } else {
                // This branch handles every other case, including one blank credential: account
                // "a" with a blank password comes here, and the blank password is passed on.
                viewLifecycleOwner.lifecycleScope.launch {
                    AnonymousLoginWithPasswordCoroutine(almeViaMainActivity, guestAccount, guestPassword).execute()
                }
            }
        }
        /**
         * email 輸入事件
         */
        binding!!.registryEmailAccountEditText.addTextChangedListener(emailTextWatcher)


        // The getter builds a new LoadingViewImpl on each call, so show and dismiss each use a
        // fresh wrapper around the same included view.
        viewModel.isLoading.observe(viewLifecycleOwner) { if (it) loadingView.show() else loadingView.dismiss() }
        // Only InputLength and FormatError change the UI, and all other events are ignored.
        viewModel.emailEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                // The button is enabled exactly when canSendVerifyCode is true.
                is EmailEvent.InputLength -> binding!!.nextStepButton.isEnabled = event.canSendVerifyCode
                // Without a registerStyleSetting, a format error shows no error text and no error
                // border.
                EmailEvent.FormatError -> (activity as? AlmeViaMainActivity)?.registerStyleSetting?.let { style ->
                    binding!!.emailAccountErrorInfoTextView.visibility = View.VISIBLE
                    // The error border keeps the normal background color and only swaps in the
                    // invalid border color.
                    binding!!.registryEmailAccountEditText.setRegistryErrorBackgroundDrawable(
                        focusColor = style.editTextBackgroundColor,
                        errorColor = style.editTextInvalidBorderColor
                    )
                }
                else -> {}
            }
        }
        // The whole handler is skipped when the fragment is detached. Otherwise the keyboard is
        // closed before either outcome is handled.
        viewModel.getVerifyCodeEvent.observe(viewLifecycleOwner) { response ->
            activity?.let {
                AlmeViaCommandMethod.closeKeyBoard(it)
                // Success opens VerifyFragment through the host. Failure builds an error dialog
                // from the throwable and shows it on the child fragment manager, while
                // showCustomDialog uses the parent manager.
                when (response) {
                    is GetVerifyCodeEvent.Success -> {
                        // The email-entry event is logged only after the code request succeeds.
                        LoggerAdapter.logEvent(Write.emailForRegistry())
                        // The verify screen is opened for the EMAIL qualifier with the address
                        // carried by the success event.
                        val verifyFragment = VerifyFragment.createFragment(
                            parentFragmentManager,
                            RegistryQualifier.EMAIL.value,
                            response.email,
                            getString(R.string.almevia_registry_email_title)
                        )
                        (activity as? AlmeViaMainActivity)?.changeFragment(this, verifyFragment, "VerifyFragment")
                    }
                    is GetVerifyCodeEvent.Failure ->
                        SampleDialogFragment.ErrorMessageFactory.create(requireContext(), response.throwable)
                            .show(childFragmentManager)
                }
            }
        }
        // The host's login module is looked up on each event, so it is null when the host is not
        // an AlmeViaMainActivity.
        viewModel.googleSignInEvent.observe(viewLifecycleOwner) { event ->
            val loginModule = (activity as? AlmeViaMainActivity)?.loginModule
            // This uses the fragment's lifecycleScope, not the view's, so the coroutine survives
            // view destruction and is cancelled only when the fragment is destroyed.
            lifecycleScope.launch {
                // A successful idToken and any unlisted failure both go through the same
                // loginWithGoogle call, wrapped in a Result.
                when (event) {
                    is GoogleSignInEvent.Success -> loginModule?.loginWithGoogle(Result.success(event.idToken))
                    is GoogleSignInEvent.Failure -> when (val throwable = event.throwable) {
                        // A missing server client id is rethrown instead of going to the login module.
                        is ThirdPartySignInException.Company.GoogleServerClientIdNotExist -> throw throwable
                        // Authorization errors only show a toast.
                        is ThirdPartySignInException.Google.GetAuthorizationError ->
                            Toast.makeText(requireContext(), throwable.message, Toast.LENGTH_SHORT).show()
                        else -> loginModule?.loginWithGoogle(Result.failure<String>(throwable))
                    }
                }
            }
        }
    }

}
