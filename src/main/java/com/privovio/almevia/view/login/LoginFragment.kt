/*
 * Runs the login screen inside its host activity. It restores saved credentials, applies an
 * optional custom style, validates typed input, and starts email, cellphone, Facebook or Google
 * login. A tap on the login button goes through Tools.checkLoginType, then takes one of two
 * routes. If a captcha is showing, the captcha check launches login directly; otherwise a view
 * model check answers through checkInputEvent, which either launches login or reveals the captcha.
 * Text watching is attached in onResume and removed in onPause, keeping the start icons and button
 * enablement in step with the two fields. The inherited loginType, set by each entry point, labels
 * the result that dialog callbacks pass to the login listener.
 */
package com.privovio.almevia.view.login

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.privovio.almevia.R
import com.privovio.almevia.databinding.FragmentLoginAlmeviaBinding
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.style.LoginStyleSetting
import com.privovio.almevia.module.variable.event.chinese.LoginFailChinese
import com.privovio.almevia.module.variable.event.english.LoginFail
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.ErrorCode
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.module.variable.loginlibraryenum.FragmentType
import com.privovio.almevia.module.variable.loginlibraryenum.LoginAction
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.almevia.util.Tools
import com.privovio.almevia.util.AlmeViaCommandMethod
import com.privovio.almevia.module.variable.event.chinese.ClickChinese
import com.privovio.almevia.module.variable.event.english.Click
import com.privovio.almevia.module.variable.loginlibraryenum.LoginInputAction
import com.privovio.almevia.view.login.data.CheckInputEvent
import com.privovio.almevia.view.login.data.GoogleSignInEvent
import app.login.listener.FacebookLoginContinuation
import app.login.listener.GoogleLoginContinuation
import app.login.listener.GoogleSignInFailureContinuation
import com.privovio.almevia.view.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.launch

/**
 * Also acts as its own TextWatcher for the account and password fields; only afterTextChanged does
 * any work.
 */
class LoginFragment : BaseFragment(), TextWatcher {

    companion object {
        const val TAG = "LoginPage"
        /**
         * Extra key under which onResume looks for a bundle of freshly registered credentials; the
         * extra is removed once it has been read.
         */
        const val REGISTER_SUCCESS_BUNDLE_KEY = "register_success_bundle_key"

        /**
         * Builds the bundle that onResume unpacks: the two keys here must match the ones read
         * there, and a missing key reads back as an empty string.
         */
        fun createRegisterSuccessIntent(account: String, password: String): Bundle {
            val bundle = Bundle()
            bundle.putString("register_account_key", account)
            bundle.putString("register_password_key", password)
            return bundle
        }

        fun newInstance() = LoginFragment()
    }

    /**
     * Holds a value only between onCreateView and onDestroyView. Most members dereference it with
     * !!, so they must only run while the view exists; the loading methods use safe calls and
     * simply do nothing without a view.
     */
    private var binding: FragmentLoginAlmeviaBinding? = null
    private val viewModel: LoginViewModel by viewModel()
    /**
     * Read from string resources and stamped onto the two fields in onViewCreated;
     * updateEditTextStartDrawable tells the fields apart by comparing a view's tag with these.
     * They are assigned only when the host activity supplies an application context.
     */
    private lateinit var accountEditTextTag: String
    private lateinit var passwordEditTextTag: String

    /**
     * Enables the button only when both fields hold at least one character; for example, account
     * "0912" with an empty password leaves it disabled. Called from onViewCreated, from onResume
     * and after each text change.
     */
    private fun updateLoginButtonState(account: CharSequence, password: CharSequence) {
        binding!!.loginButton.let { view ->
            view.isEnabled = account.isNotEmpty() && password.isNotEmpty()
        }
    }

    private fun updateEditTextStartDrawable(
        text: CharSequence?,
        editText: EditText
    ) {
        val hasContent = !text.isNullOrEmpty()

        // Stays 0 when no style setting exists or the tag matches neither field, and a 0 passed
        // below removes the start drawable instead of setting one. Example: the password field
        // holding "abc" gets the password active icon, the same field emptied gets the no-input
        // icon, and a field with any other tag loses its icon.
        var resId = 0
        parentActivity?.loginStyleSetting?.let { setting ->
            resId = when (editText.tag) {
                accountEditTextTag -> {
                    if (hasContent) {
                        setting.editTextLoginAccountStartActiveDrawable
                    } else {
                        setting.editTextLoginAccountStartNoInputDrawable
                    }
                }
                passwordEditTextTag -> {
                    if (hasContent) {
                        setting.editTextLoginPasswordStartActiveDrawable
                    } else {
                        setting.editTextLoginPasswordStartNoInputDrawable
                    }
                }
                else -> {
                    0
                }
            }
        }
        // Only the start position is set; the top, end and bottom positions are cleared with 0.
        editText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
    }

    /**
     * 驗證圖形驗證碼
     */
    private fun verifyCaptcha(): Boolean {
        // Passes the typed captcha text to the captcha view and returns its verdict; an empty
        // field is passed as an empty string.
        return binding!!.captchaView.verify(binding!!.captchaInputEditText.text.toString())
    }

    /**
     * 手機登入
     *
     * @param account 帳號
     * @param password 密碼
     */
    private fun launchCellphoneLogin(account: String, password: String) {
        // Runs in the view's lifecycle scope, so the call is cancelled with the view; with no host
        // activity or login module nothing is started.
        viewLifecycleOwner.lifecycleScope.launch {
            parentActivity?.loginModule?.cellphoneLogin(
                account = account,
                password = password
            )
        }
    }

    /**
     * 帳號登入
     *
     * @param account 帳號
     * @param password 密碼
     */
    private fun launchLogin(account: String, password: String) {
        // Same pattern as the cellphone path, but it calls the module's account login.
        viewLifecycleOwner.lifecycleScope.launch {
            parentActivity?.loginModule?.login(
                account = account,
                password = password
            )
        }
    }

    /**
     * 通知登入結果
     */
    private fun notifyLoginResult(
        loginType: LoginType,
        isSuccess: Boolean,
        errorCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        // Failure events are built only when both apiAction and errorCode are present. If either
        // is null, for example a success with no error, nothing is logged, but the listener below
        // is still told.
        val (englishLoginFail, chineseLoginFail) = when {
            apiAction == null || errorCode == null -> {
                Pair(null, null)
            }
            else -> {
                LoginFail(
                    apiAction,
                    errorCode
                ) to LoginFailChinese(
                    apiAction,
                    errorCode
                )
            }
        }

        // Each failure is logged twice, once in the English event set and once in the Chinese one.
        englishLoginFail?.let {
            LoggerAdapter.logEvent(it)
        }
        chineseLoginFail?.let {
            LoggerAdapter.logEvent(it)
        }
        // The listener receives the result even when no failure was logged; any null link in the
        // chain from activity to listener drops the call silently.
        parentActivity?.loginModule?.loginManager?.onLoginResultListener
            ?.onLoginComplete(
                loginType = loginType,
                isSuccess = isSuccess,
                errorCode = errorCode,
                apiAction = apiAction
            )
    }

    private fun applyEditTextStyle(
        style: LoginStyleSetting,
        editText: EditText
    ) {
        // mutate() gives this field its own copy of the background state, so recoloring it does
        // not change other views sharing the same drawable. A background that is not a
        // GradientDrawable keeps its look, but the text and hint colors below are still applied.
        val mutateDrawable = editText.background.mutate()
        (mutateDrawable as? GradientDrawable)?.let {
            it.setColor(ColorStateList.valueOf(Tools.getXmlColorResource(style.editTextBackgroundColor, requireContext())))
            // Border width comes from a dimension resource in pixels, truncated to Int.
            it.setStroke(
                resources.getDimension(style.editTextBorderWidth).toInt(),
                Tools.getXmlColorResource(style.editTextBorderColor, requireContext())
            )
        }
        editText.setTextColor(Tools.getXmlColorResource(style.editTextTextColor, requireContext()))
        editText.setHintTextColor(
            Tools.getXmlColorResource(
                style.editTextHintColorLogin,
                requireContext()
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentLoginAlmeviaBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any touch on the page background hides the soft keyboard; returning false leaves the
        // event unconsumed, so normal touch handling continues.
        view.setOnTouchListener { touchedView, _ ->
            val inputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(touchedView.windowToken, 0)
            false
        }
        // Both social buttons share one listener, which branches on which view was clicked.
        binding!!.googleSignInConstraintLayout.setOnClickListener(signInClickListener)
        binding!!.fbSignInConstraintLayout.setOnClickListener(signInClickListener)

        // Custom styling is applied only when a style setting exists and isDefault is false;
        // otherwise the layout's own look stays.
        parentActivity?.loginStyleSetting?.let {
            if (!it.isDefault) {
                binding!!.loginPageContainerConstrainLayout.setBackgroundResource(it.backgroundImgResId)
                binding!!.customTopLayoutInclude.root.setBackgroundResource(it.topBackgroundImgResId)
                binding!!.customTopLayoutInclude.loginCustomTopImageView.setImageResource(it.topAppLogoImgResId)
                applyEditTextStyle(it, binding!!.accountEditText)
                applyEditTextStyle(it, binding!!.passwordEditText)
                applyEditTextStyle(it, binding!!.captchaInputEditText)

                // The switch background gets one drawable for the checked state and one for the
                // negated, unchecked state, so its image follows the toggle.
                val rememberPasswordSwitchBackground = StateListDrawable().apply {
                    addState(
                        intArrayOf(android.R.attr.state_checked),
                        ContextCompat.getDrawable(requireContext(), it.loginRememberPasswordSwitchOnBackground)
                    )
                    addState(
                        intArrayOf(-android.R.attr.state_checked),
                        ContextCompat.getDrawable(requireContext(), it.loginRememberPasswordSwitchOffBackground)
                    )
                }
                /**
                 * 文字設定
                 */
                binding!!.forgotPasswordTextView.setTextColor(
                    Tools.getXmlColorResource(
                        it.forgotPasswordTextColor,
                        requireContext()
                    )
                )
                // Unlike the neighbouring calls, a null context here leaves the let block,
                // skipping every remaining style step below.
                binding!!.registryTextView.setTextColor(
                    Tools.getXmlColorResource(
                        it.registryTextColor,
                        context ?: return@let
                    )
                )
                binding!!.rememberPasswordInfoTextView.setTextColor(
                    Tools.getXmlColorResource(
                        it.rememberTextColor,
                        requireContext()
                    )
                )

                /**
                 * 背景設定
                 */
                binding!!.rememberPasswordSwitch.background = rememberPasswordSwitchBackground
                // Button background and text color both come from the same request button setting,
                // so they change together.
                binding!!.loginButton.background = Tools.getRequestButtonBackground(requireContext(), it.loginRequestButtonStyleSetting)
                binding!!.loginButton.setTextColor(Tools.getRequestButtonTextColor(requireContext(), it.loginRequestButtonStyleSetting))

                /**
                 * 下方操作區塊
                 */
                (binding!!.loginOperationAreaView.background.mutate() as? GradientDrawable)?.let { gradientDrawable ->
                    gradientDrawable.setColor(Tools.getXmlColorResource(it.operationAreaBackgroundColor, requireContext()))
                }

                /**
                 * 關閉按鈕
                 */
                if (it.pageCanClose) {
                    // The close icon and its touch target are shown together; the click itself is
                    // handled on the touch view.
                    binding!!.pageCloseImageView.visibility = View.VISIBLE
                    binding!!.pageCloseTouchView.visibility = View.VISIBLE
                    binding!!.pageCloseImageView.setImageResource(it.pageCloseIconDrawable)
                }

                // One color serves both divider lines and the divider label.
                val lineAndTextColor = ContextCompat.getColor(requireContext(), it.loginMethodDividerAndTextColor)
                binding!!.loginMethodDividerLeftView.setBackgroundColor(lineAndTextColor)
                binding!!.loginMethodDividerTextView.setTextColor(lineAndTextColor)
                binding!!.loginMethodDividerRightTextView.setBackgroundColor(lineAndTextColor)

                binding!!.googleSignInConstraintLayout.setBackgroundResource(
                    when (it.borderForGoogleLoginButton) {
                        true -> R.drawable.login_library_selector_google_sign_in_light_background_with_boder
                        false -> R.drawable.login_library_selector_google_sign_in_light_background
                    }
                )
            }
        }

        /**
         * 初始化密碼、帳號是否要記住
         */
        parentActivity?.applicationContext?.let {
            // Saved account and password prefill the fields here. setText runs before the text
            // watcher is attached in onResume, so icons and button state are refreshed separately
            // there.
            val sharedPreferences = AlmeViaSharedPreferenceManager.getInstance(it)
            accountEditTextTag = getString(R.string.almevia_login_account_editText_tag)
            passwordEditTextTag = getString(R.string.almevia_login_password_editText_tag)

            val account = sharedPreferences.userAccount
            binding!!.accountEditText.run {
                setText(account)
                tag = accountEditTextTag
            }
            val password = sharedPreferences.userPassword
            binding!!.passwordEditText.run {
                setText(password)
                tag = passwordEditTextTag
            }
            // The keyboard's Go action on the password field acts as a tap on the login button.
            binding!!.passwordEditText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    binding!!.loginButton.performClick()
                    true
                } else {
                    false
                }
            }
        }

        binding!!.captchaReloadImageButton.setOnClickListener {
            binding!!.captchaView.refresh()
        }
        // Done on the captcha field also submits, so a user can finish the login from the
        // keyboard.
        binding!!.captchaInputEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding!!.loginButton.performClick()
                true
            } else {
                false
            }
        }

        // Sets the initial enablement before any text change has fired.
        updateLoginButtonState(
            account = binding!!.accountEditText.text!!,
            password = binding!!.passwordEditText.text!!
        )
        // If the host activity has no application context, this return leaves onViewCreated
        // entirely, so none of the listeners and observers below are set up.
        binding!!.rememberPasswordSwitch.let { switch ->
            switch.isChecked =
                AlmeViaSharedPreferenceManager.getInstance(
                    context = parentActivity?.applicationContext ?: return
                ).isNeedRememberPassword
            // Every toggle is written straight to preferences, so the choice persists without a
            // separate save step.
            switch.setOnCheckedChangeListener { buttonView, isChecked ->
                AlmeViaSharedPreferenceManager.getInstance(buttonView.context.applicationContext)
                    .isNeedRememberPassword = isChecked
            }
        }
        // Consumes every touch on the label and toggles on finger lift, so tapping the text acts
        // like tapping the switch.
        binding!!.rememberPasswordInfoTextView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                binding!!.rememberPasswordSwitch.toggle()
            }
            true
        }
        binding!!.loginButton.setOnClickListener {
            // Email and phone inputs share one flow. Set the login type and UI response first, then
            // take either the captcha path or the view model check. Both malformed cases only show the
            // returned message.
            when (
                val loginInputAction =
                    Tools.checkLoginType(binding!!.accountEditText.text.toString(), binding!!.passwordEditText.text.toString())
            ) {
                is LoginInputAction.EmailLogin -> {
                    loginType = LoginType.EMAIL
                    setModuleUiResponse()
                    // A visible captcha must verify before login. On success the login starts directly
                    // and skips the view model check.
                    if (binding!!.captchaGroup.visibility == View.VISIBLE) {
                        if (!verifyCaptcha()) {
                            showCustomDialogOnUi(EventCode.CAPTCHA_VERIFY_FAILED, ApiAction.DEFAULT)
                            return@setOnClickListener
                        }
                        launchLogin(loginInputAction.account, loginInputAction.password)
                        return@setOnClickListener
                    }
                    viewModel.canLoginWithEmail(loginInputAction.account, loginInputAction.password)
                }

                is LoginInputAction.PhoneLogin -> {
                    loginType = LoginType.CELLPHONE
                    setModuleUiResponse()
                    // Same captcha rule as the email branch, ending in the cellphone login.
                    if (binding!!.captchaGroup.visibility == View.VISIBLE) {
                        if (!verifyCaptcha()) {
                            showCustomDialogOnUi(EventCode.CAPTCHA_VERIFY_FAILED, ApiAction.DEFAULT)
                            return@setOnClickListener
                        }
                        launchCellphoneLogin(loginInputAction.account, loginInputAction.password)
                        return@setOnClickListener
                    }
                    viewModel.canLoginWithCellphone(loginInputAction.account, loginInputAction.password)
                }

                is LoginInputAction.WrongArgument -> showCustomDialog(loginInputAction.message, ApiAction.DEFAULT)

                is LoginInputAction.WrongFormat -> showCustomDialog(loginInputAction.message, ApiAction.DEFAULT)
            }
        }
        binding!!.registryTextView.setOnClickListener {
            // The same click is logged under both the English and the Chinese event sets.
            LoggerAdapter.logEvent(Click.onLoginGoToRegister())
            LoggerAdapter.logEvent(ClickChinese.onLoginGoToRegister())
            parentActivity?.loginModule?.loginManager?.onLoginResultListener?.onNewGoToRegistryPage()
            // From this page, registration opens on the cellphone form.
            parentActivity?.changeFragment(this, FragmentType.REGISTRY_CELLPHONE)
        }
        binding!!.forgotPasswordTextView.setOnClickListener {
            LoggerAdapter.logEvent(Click.onLoginGoToForgotPassword())
            LoggerAdapter.logEvent(ClickChinese.onLoginGoToForgotPassword())
            // The listener is told before the fragment switch.
            parentActivity?.loginModule?.loginManager?.onLoginResultListener?.onGoToForgotPassword()
            parentActivity?.changeFragment(this, FragmentType.FORGOT_PASSWORD)
        }
        // Close finishes the whole host activity, not just this fragment.
        binding!!.pageCloseTouchView.setOnClickListener {
            parentActivity?.finish()
        }

        // The host's launch action can skip this page. Register actions switch fragments at once
        // and reset loginType to DEFAULT, while FB_NORMAL_LOGIN starts Facebook login by
        // simulating a click on its button. Any other value, including null, leaves the page as it
        // is.
        val loginAction = parentActivity?.loginAction
        when (loginAction) {
            LoginAction.TO_REGISTER_EMAIL -> {
                parentActivity?.changeFragment(this, FragmentType.REGISTRY_EMAIL)
                loginType = LoginType.DEFAULT
            }

            LoginAction.TO_REGISTER_CELLPHONE -> {
                parentActivity?.changeFragment(this, FragmentType.REGISTRY_CELLPHONE)
                loginType = LoginType.DEFAULT
            }

            LoginAction.FB_NORMAL_LOGIN -> {
                // performClick works here because signInClickListener was attached to this layout
                // earlier in onViewCreated.
                binding!!.fbSignInConstraintLayout.performClick()
            }

            else -> {
                // do nothing
            }
        }

        /**
         * 跟GOOGLE拿帳號
         */
        viewModel.googleSignInEvent.observe(viewLifecycleOwner) {
            // Google results are continued in the fragment's own lifecycleScope rather than the
            // view's, unlike the Facebook path.
            when (it) {
                is GoogleSignInEvent.Success -> lifecycleScope.launch { GoogleLoginContinuation(this@LoginFragment, it) }
                is GoogleSignInEvent.Failure -> lifecycleScope.launch { GoogleSignInFailureContinuation(it, this@LoginFragment) }
            }
        }

        // The view model answers here the check that the login button starts when no captcha is
        // showing.
        viewModel.checkInputEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                // A login that may go without a captcha starts at once.
                is CheckInputEvent.CanDo.Cellphone -> launchCellphoneLogin(event.account, event.password)
                is CheckInputEvent.CanDo.Email -> launchLogin(event.account, event.password)
                is CheckInputEvent.CaptchaCheck -> {
                    // After repeated failures the captcha shows, and the password field's keyboard
                    // action becomes Next because the captcha field now follows it.
                    binding!!.captchaGroup.visibility = View.VISIBLE
                    binding!!.passwordEditText.imeOptions = EditorInfo.IME_ACTION_NEXT
                    // With no attached activity the keyboard is not shown, but the captcha still
                    // appears.
                    activity?.let { AlmeViaCommandMethod.showKeyBoard(it, binding!!.captchaInputEditText) }
                }
            }
        }

    }

    override fun onResume() {
        // Paired with the removal in onPause; without that removal, every resume would register
        // the fragment once more and afterTextChanged would run once per copy.
        binding!!.accountEditText.addTextChangedListener(this)
        binding!!.passwordEditText.addTextChangedListener(this)

        // Brings the icons up to date for text restored or set while the watcher was detached.
        updateEditTextStartDrawable(
            text = binding!!.accountEditText.text,
            editText = binding!!.accountEditText
        )
        updateEditTextStartDrawable(
            text = binding!!.passwordEditText.text,
            editText = binding!!.passwordEditText
        )
        updateLoginButtonState(
            account = binding!!.accountEditText.text!!,
            password = binding!!.passwordEditText.text!!
        )

        // Credentials handed over after registration overwrite the fields. Because the watcher is
        // already attached, these setText calls refresh the icons and button state through
        // afterTextChanged.
        val intent = parentActivity?.intent
        intent
            ?.getBundleExtra(REGISTER_SUCCESS_BUNDLE_KEY)
            ?.let { bundle ->
                val account = bundle.getString("register_account_key", "")
                val password = bundle.getString("register_password_key", "")
                binding!!.accountEditText.setText(account)
                binding!!.passwordEditText.setText(password)
                // Removing the extra makes the prefill happen once rather than on every later
                // resume.
                intent?.removeExtra(REGISTER_SUCCESS_BUNDLE_KEY)
            }

        // true.not() is false, so loading is closed only when isLogin is exactly false; a missing
        // activity or module gives null and leaves the loading view as it is.
        if (parentActivity?.loginModule?.isLogin == true.not()) {
            closeLoading()
        }
        super.onResume()
    }

    override fun onPause() {
        // While paused, edits are not tracked; onResume refreshes icons and button state on
        // return.
        binding!!.accountEditText.removeTextChangedListener(this)
        binding!!.passwordEditText.removeTextChangedListener(this)
        super.onPause()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // The focused EditText is taken as the one that changed, so typing in the account field
        // updates only that field's icon. With no EditText focused, both fields are refreshed from
        // their own text.
        val editText = parentActivity?.currentFocus as? EditText
        editText?.let {
            updateEditTextStartDrawable(
                text = s,
                editText = editText
            )
        } ?: kotlin.run {
            updateEditTextStartDrawable(
                text = binding!!.accountEditText.text,
                editText = binding!!.accountEditText
            )
            updateEditTextStartDrawable(
                text = binding!!.passwordEditText.text,
                editText = binding!!.passwordEditText
            )
        }
        // Button state always reads both fields rather than s, so it stays right whichever field
        // changed.
        updateLoginButtonState(
            account = binding!!.accountEditText.text!!,
            password = binding!!.passwordEditText.text!!
        )
    }

    /**
     * Every activity result is handed to the view model unfiltered; the view model decides which
     * request codes it handles.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 顯示 loading 圖示
     */
    override fun startLoading() {
        // Posting defers the work to the loading view's message queue; if no activity is attached
        // when the post runs, nothing is shown.
        binding?.loadingInclude?.let { loadingInclude ->
            loadingInclude.root.post {
                Tools.setLoadingView(
                    mActivity = activity ?: return@post,
                    includeLoadingBinding = loadingInclude
                )
            }
        }
    }

    /**
     * 隱藏 loading 圖示
     */
    override fun closeLoading() {
        // The include is taken now: a screen change may destroy the view before the post runs.
        binding?.loadingInclude?.let { loadingInclude ->
            loadingInclude.root.post { Tools.closeLoadingView(includeLoadingBinding = loadingInclude) }
        }
    }

    /**
     * Confirm, cancel and dismiss all report the same way. Each uses the loginType last set by a
     * login entry point or by a register redirect.
     */
    override fun onConfirmClick(
        isSuccess: Boolean,
        errorCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        notifyLoginResult(
            loginType = loginType,
            isSuccess = isSuccess,
            errorCode = errorCode,
            apiAction = apiAction
        )
    }

    override fun onCancelClick(
        isSuccess: Boolean,
        errorCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        notifyLoginResult(
            loginType = loginType,
            isSuccess = isSuccess,
            errorCode = errorCode,
            apiAction = apiAction
        )
    }

    override fun onDismiss(
        isSuccess: Boolean,
        errorCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        notifyLoginResult(
            loginType = loginType,
            isSuccess = isSuccess,
            errorCode = errorCode,
            apiAction = apiAction
        )
    }

    /**
     * 根據事件顯示固定的Dialog
     */
    override fun showCustomDialogOnUi(code: EventCode, apiAction: ApiAction, isSuccess: Boolean) {
        // A failed event draws a new captcha, so the next try needs a fresh answer; the refresh is
        // launched in the view scope before the base dialog is shown.
        if (isSuccess.not()) {
            viewLifecycleOwner.lifecycleScope.launch {
                binding!!.captchaView.refresh()
            }
        }
        super.showCustomDialogOnUi(code, apiAction, isSuccess)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view tree. Later callbacks that use !! would throw,
        // while the safe-call loading methods become no-ops.
        binding = null
    }

    /**
     * Declared as a property, so it exists from construction, before onViewCreated attaches it.
     * Clicks are matched against the current binding's views; with no binding, neither branch
     * matches and the click is ignored.
     */
    private val signInClickListener = View.OnClickListener { clickedView ->
        when (clickedView) {
            binding?.fbSignInConstraintLayout -> {
                // loginType is set before the UI response so that later dialog callbacks report a
                // Facebook login.
                loginType = LoginType.FACEBOOK_LOGIN
                setModuleUiResponse()
                // The login runs in the view lifecycle scope and is cancelled when the fragment's
                // view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch { FacebookLoginContinuation(this@LoginFragment) }
            }
            binding?.googleSignInConstraintLayout -> {
                loginType = LoginType.GOOGLE_LOGIN
                setModuleUiResponse()
                // The Google flow starts in the view model with this fragment passed in, and its
                // result comes back through googleSignInEvent.
                viewModel.googleSignIn(this)
            }
        }
    }
}
