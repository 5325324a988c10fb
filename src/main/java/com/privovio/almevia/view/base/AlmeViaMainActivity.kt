/*
 * Runs a login, registration and password-recovery flow as fragments inside one activity,
 * configured entirely through a nested Bundle. Callers build the launch Intent with IntentBuilder,
 * which packs server URL, login action, style settings, result listeners and authorization subject
 * ids into that bundle through fillBundle or fillBundleWithDealLoginSuccess. In onCreate,
 * restoreState reads the same string keys back, first from saved state and then from the intent,
 * and pushes the values into loginModule, the style fields and the shared backend Setting. The
 * activity then saves the device token off the main thread and either runs autoLogin with initView
 * as its callback or calls initView directly to pick the first fragment. onSaveInstanceState
 * writes the same keys again, so the key strings in the two fill functions and in restoreState
 * must stay identical. All fragment navigation ends in commitTransaction, and services registered
 * through addService are cancelled on every onPause.
 */
package com.privovio.almevia.view.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.almevia.R
import com.privovio.almevia.module.LoginModule
import com.privovio.almevia.module.async.IGetDeviceToken
import com.privovio.almevia.module.callback.FbCallbackActivity
import com.privovio.almevia.module.callback.IDealBackPressed
import com.privovio.almevia.module.callback.IDealLoginSuccess
import com.privovio.almevia.module.callback.IDoWithLogin
import com.privovio.almevia.module.callback.IHandleSmsBroadcast
import com.privovio.almevia.module.callback.OnCustomDialogDismissListener
import com.privovio.almevia.module.callback.OnForgotPasswordResultListener
import com.privovio.almevia.module.callback.OnLoginResultListener
import com.privovio.almevia.module.callback.OnRegisterResultListener
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.service.base.GetServiceContract
import com.privovio.almevia.module.service.base.ServiceManager
import com.privovio.almevia.module.sms.SmsMessageConsentReceiver
import com.privovio.almevia.module.sms.SmsVerifyUtil
import com.privovio.almevia.module.style.ForgotPasswordStyleSetting
import com.privovio.almevia.module.style.LoginStyleSetting
import com.privovio.almevia.module.style.RegisterStyleSetting
import com.privovio.almevia.module.style.VerifyCodeStyleSetting
import com.privovio.almevia.module.variable.event.chinese.HomeChinese
import com.privovio.almevia.module.variable.event.english.Home
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.AuthorizationType
import com.privovio.almevia.module.variable.loginlibraryenum.ErrorCode
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.module.variable.loginlibraryenum.FragmentType
import com.privovio.almevia.module.variable.loginlibraryenum.LoginAction
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import com.privovio.almevia.util.LoginHelper
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.almevia.view.customdialog.CustomDialogFragment
import com.privovio.almevia.view.visitbind.base.SmsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

/**
 * Hosts the login fragments and also serves as the UI responder and Facebook login provider handed
 * to LoginModule, as the service manager whose services are cancelled on pause, and as the target
 * for SMS intents.
 */
class AlmeViaMainActivity : FbCallbackActivity(), ServiceManager, IDoWithLogin, IHandleSmsBroadcast {

    companion object {
        /**
         * Writes every launch option under a fixed key that restoreState reads back; a key renamed
         * here but not there is silently lost, and restoreState then falls back to its default for
         * it.
         */
        fun fillBundle(
            bundle: Bundle,
            serverUrl: String?,
            loginAction: LoginAction?,
            redirectIntent: Intent?,
            authorizationTypeWithSubjectIds: Map<AuthorizationType, List<Long>>,
            loginResultListener: OnLoginResultListener?,
            registerResultListener: OnRegisterResultListener?,
            forgotPasswordResultListener: OnForgotPasswordResultListener?,
            loginStyleSetting: LoginStyleSetting,
            registerStyleSetting: RegisterStyleSetting,
            forgotPasswordStyleSetting: ForgotPasswordStyleSetting,
            verifyCodeStyleSetting: VerifyCodeStyleSetting,
            canBackPressed: Boolean
        ) {
            bundle.putString("AlmeVia_server_url", serverUrl)
            // A null loginAction is stored as DEFAULT's int, so restoreState never sees a missing
            // action from this path.
            bundle.putInt("AlmeVia_loginAction_key", loginAction?.value ?: LoginAction.DEFAULT.value)
            bundle.putParcelable("AlmeVia_redirectIntent_key", redirectIntent)

            bundle.putParcelable("AlmeVia_LoginStyleSetting_key", loginStyleSetting)
            bundle.putParcelable("AlmeVia_RegisterStyleSetting_key", registerStyleSetting)
            bundle.putParcelable("AlmeVia_ForgotPasswordStyleSetting_key", forgotPasswordStyleSetting)

            bundle.putParcelable("AlmeVia_loginResultListener_key", loginResultListener)
            bundle.putParcelable("AlmeVia_registerResultListener_key", registerResultListener)
            bundle.putParcelable(
                "AlmeVia_forgetResultListener_key",
                forgotPasswordResultListener
            )
            bundle.putParcelable("AlmeVia_verifyCodeStyleSetting_key", verifyCodeStyleSetting)

            //fill authorization type with subject ids
            authorizationTypeWithSubjectIds.map {
                val key = "AlmeVia_authorization_${it.key.name}"
                val bundleValue = bundleOf(
                    it.key.name to it.value.toLongArray()
                )
                bundle.putBundle(key, bundleValue)
            }
            bundle.putBoolean("AlmeVia_can_back_pressed_key", canBackPressed)
        }

        /**
         * Writes the same keys as fillBundle plus the IDealLoginSuccess handler; callers choose
         * this variant only when a handler exists, so without one the key is never written and
         * restoreState leaves loginModule.iDealLoginSuccess null.
         */
        fun fillBundleWithDealLoginSuccess(
            bundle: Bundle,
            serverUrl: String?,
            loginAction: LoginAction?,
            redirectIntent: Intent?,
            authorizationTypeWithSubjectIds: Map<AuthorizationType, List<Long>>,
            loginResultListener: OnLoginResultListener?,
            registerResultListener: OnRegisterResultListener?,
            forgotPasswordResultListener: OnForgotPasswordResultListener?,
            loginStyleSetting: LoginStyleSetting,
            registerStyleSetting: RegisterStyleSetting,
            forgotPasswordStyleSetting: ForgotPasswordStyleSetting,
            verifyCodeStyleSetting: VerifyCodeStyleSetting,
            canBackPressed: Boolean,
            dealLoginSuccess: IDealLoginSuccess
        ) {
            bundle.putString("AlmeVia_server_url", serverUrl)
            bundle.putInt("AlmeVia_loginAction_key", loginAction?.value ?: LoginAction.DEFAULT.value)
            bundle.putParcelable("AlmeVia_redirectIntent_key", redirectIntent)

            bundle.putParcelable("AlmeVia_LoginStyleSetting_key", loginStyleSetting)
            bundle.putParcelable("AlmeVia_RegisterStyleSetting_key", registerStyleSetting)
            bundle.putParcelable("AlmeVia_ForgotPasswordStyleSetting_key", forgotPasswordStyleSetting)

            bundle.putParcelable("AlmeVia_loginResultListener_key", loginResultListener)
            bundle.putParcelable("AlmeVia_registerResultListener_key", registerResultListener)
            bundle.putParcelable(
                "AlmeVia_forgetResultListener_key",
                forgotPasswordResultListener
            )
            bundle.putParcelable("AlmeVia_verifyCodeStyleSetting_key", verifyCodeStyleSetting)

            bundle.putBoolean("AlmeVia_can_back_pressed_key", canBackPressed)

            //填充可登入 authorization type & 該 type 可登入的 subjectIds
            authorizationTypeWithSubjectIds.map {
                val key = "AlmeVia_authorization_${it.key.name}"
                val bundleValue = bundleOf(
                    it.key.name to it.value.toLongArray()
                )
                bundle.putBundle(key, bundleValue)
            }
            // This is the only key that differs from fillBundle, and it is read back into
            // loginModule.iDealLoginSuccess.
            bundle.putParcelable("AlmeVia_i_deal_login_success_key", dealLoginSuccess)
        }

    }

    /**
     * Held so that onDestroy can unregister exactly the receiver that onCreate registered; stays
     * null until onCreate runs.
     */
    private var smsReceiver: SmsMessageConsentReceiver? = null
    /**
     * When set, onBackPressed consults it before any default handling and lets it consume the
     * press if dealBackPressedSelf returns true.
     */
    var iDealBackPressed: IDealBackPressed? = null

    /**
     * onCreate calls this twice, first with saved state and then with the intent bundle, so for
     * every key the second pass wins. A key missing from the second bundle resets its field to the
     * fallback, even if the first pass had set it. A null bundle is a no-op, which is how a fresh
     * launch skips the saved-state pass.
     */
    private fun restoreState(bundle: Bundle?) {
        if (bundle == null) return

        loginAction =
            LoginAction.fromInt(
                bundle.getInt(
                    "AlmeVia_loginAction_key",
                    LoginAction.DEFAULT.value
                )
            )

        // onSaveInstanceState reads domainUrl back through the same Koin lookup, so whatever is
        // assigned here is what gets saved again.
        val setting: Setting = get(BACKEND2_SETTING)
        // Bundle.getString with a default also returns the default when the stored value is null,
        // so a null serverUrl from fillBundle ends up as the release URL resource.
        val serverUrl =
            bundle.getString("AlmeVia_server_url", getString(R.string.almevia_server_release_default_url))
        setting.domainUrl = serverUrl

        // A missing value, or one that is not an Intent, becomes an empty Intent, so
        // redirectIntent is never null after this line.
        loginModule.redirectIntent =
            bundle.getParcelable<Parcelable>("AlmeVia_redirectIntent_key") as? Intent ?: Intent()

        // Each style setting falls back to its builder's default when the key is missing or holds
        // another type.
        loginStyleSetting = bundle.getParcelable<Parcelable>("AlmeVia_LoginStyleSetting_key") as? LoginStyleSetting
            ?: LoginStyleSetting.Builder().build()
        registerStyleSetting = bundle.getParcelable<Parcelable>("AlmeVia_RegisterStyleSetting_key") as? RegisterStyleSetting
            ?: RegisterStyleSetting.Builder().build()
        forgotPasswordStyleSetting = bundle.getParcelable<Parcelable>("AlmeVia_ForgotPasswordStyleSetting_key") as? ForgotPasswordStyleSetting
            ?: ForgotPasswordStyleSetting.Builder().build()
        verifyCodeStyleSetting = bundle.getParcelable<Parcelable>("AlmeVia_verifyCodeStyleSetting_key") as? VerifyCodeStyleSetting
            ?: VerifyCodeStyleSetting.Builder().build()
        // The listeners have no fallback, so a missing key sets them to null and clears anything
        // the earlier restoreState pass assigned.
        loginModule.loginManager.onLoginResultListener =
            bundle.getParcelable<Parcelable>("AlmeVia_loginResultListener_key") as? OnLoginResultListener
        loginModule.registerManager.onRegisterResultListener =
            bundle.getParcelable<Parcelable>("AlmeVia_registerResultListener_key") as? OnRegisterResultListener

        loginModule.forgotPasswordManager.onForgotPasswordResultListener =
            bundle.getParcelable<Parcelable>("AlmeVia_forgetResultListener_key") as? OnForgotPasswordResultListener

        loginStyleSetting =
            bundle.getParcelable<Parcelable>("AlmeVia_LoginStyleSetting_key") as? LoginStyleSetting
                ?: LoginStyleSetting.Builder().build()
        // Stays null unless the bundle was written by fillBundleWithDealLoginSuccess.
        loginModule.iDealLoginSuccess =
            bundle.getParcelable<Parcelable>("AlmeVia_i_deal_login_success_key") as? IDealLoginSuccess

        //set authorizationType & subjectIds
        loginModule.authorizationTypeWithSubjectIds =
            AuthorizationType.values()
                .map { authorizationType ->
                    val key = "AlmeVia_authorization_${authorizationType.name}"

                    val subjectIds = bundle.getBundle(key)?.getLongArray(authorizationType.name)
                        ?.toList() ?: emptyList()

                    authorizationType to subjectIds
                }
                .filter { it.second.isNotEmpty() }
                .toMap()

        // Defaults to true, so back presses are allowed unless a bundle explicitly disabled them.
        canBackPressed = bundle.getBoolean("AlmeVia_can_back_pressed_key", true)
    }


    /**
     * Built on first access, which in onCreate happens inside restoreState after super.onCreate,
     * so the activity can already serve as context. Besides the activity itself, every
     * collaborator comes from Koin, and the backend Setting is the same qualified instance
     * restoreState writes domainUrl into.
     */
    val loginModule: LoginModule by lazy {
        val setting: Setting = get(BACKEND2_SETTING)
        LoginModule(
            context = this,
            uiResponser = this,
            aaidDataProvider = get(),
            addMemberTokenProvider = get(),
            loginProvide = get(),
            autoLoginProvider = get(),
            fbLoginProvider = this,
            memberProfileProvider = get(),
            authProvider = get(),
            backendSetting = setting
        )
    }
    /**
     * Chooses the startup path in onCreate and the first fragment in initView; restoreState and
     * setEmailRegistrySuccessBundle overwrite it, and onSaveInstanceState persists it.
     */
    var loginAction = LoginAction.DEFAULT
    override val activity: AppCompatActivity
        get() = this
    /**
     * Every access goes through synchronized(this) in addService and cancelService, so additions
     * from other threads cannot interleave with the cancel-and-clear loop.
     */
    private val serviceCollection = mutableListOf<GetServiceContract<*, *>>()
    override fun getServiceCollection() = serviceCollection
    var loginStyleSetting = LoginStyleSetting.Builder().build()
    var registerStyleSetting = RegisterStyleSetting.Builder().build()
    var forgotPasswordStyleSetting = ForgotPasswordStyleSetting.Builder().build()
    var verifyCodeStyleSetting = VerifyCodeStyleSetting.Builder().build()
    /**
     * When false, onBackPressed ignores every press, including the toolbar home button routed
     * through onOptionsItemSelected.
     */
    private var canBackPressed = true
    /**
     * Receives SMS codes that SmsVerifyUtil extracts in onActivityResult.
     */
    private val smsViewModel: SmsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //儲存 OnLoginResultListener OnRegisterResultListener 到 Bundle 中, 可在意外死掉之後復原
        restoreState(savedInstanceState)
        // Applied after saved state so that launch options from the intent take precedence;
        // setBackPressedFlag also writes into this bundle so that the value survives here.
        val fromIntentBundle = intent.getBundleExtra("AlmeVia_AlmeViaMainActivity_bundle")
        restoreState(fromIntentBundle)
        // Registered for the whole lifetime of the activity and released in onDestroy.
        smsReceiver = SmsVerifyUtil.registerReceiver(this)

        //先拿 DeviceToken
        lifecycleScope.launch(Dispatchers.IO) {
            deviceTokenGetter.saveDeviceToken()
        }

        // On AUTO_LOGIN, initView is passed as a callback and runs only when autoLogin invokes it,
        // so no layout or fragment is set before that point; every other action builds the UI at
        // once.
        when (loginAction) {
            LoginAction.AUTO_LOGIN -> {
                lifecycleScope.launch {
                    loginModule.autoLogin(this@AlmeViaMainActivity::initView)
                }
            }
            else -> {
                initView()
            }
        }
    }

    /**
     * Lazily injected, so it is first resolved inside the IO coroutine started in onCreate.
     */
    private val deviceTokenGetter: IGetDeviceToken by inject()

    /**
     * init view, and check fragment need to show
     */
    private fun initView() {
        // Setting the content view here rather than in onCreate keeps the auto-login path free of
        // any layout until its callback runs.
        setContentView(R.layout.activity_main_almevia)
        setTitle(R.string.almevia_empty_title_string)
        // The listener hears onFirstGoToBlankLoginPage only on the first visit while no account is
        // stored; the flag is then cleared below, so later calls skip both checks until something
        // sets it again.
        if (AlmeViaSharedPreferenceManager.getInstance(applicationContext)
                .isFirstInBlankLoginPage
        ) {
            if (AlmeViaSharedPreferenceManager.getInstance(applicationContext).userAccount.isEmpty()) {
                loginModule.loginManager.onLoginResultListener?.onFirstGoToBlankLoginPage()
            }
        }
        //紀錄有進入過該頁
        if (AlmeViaSharedPreferenceManager.getInstance(applicationContext)
                .isFirstInBlankLoginPage
        ) {
            AlmeViaSharedPreferenceManager.getInstance(
                applicationContext
            ).isFirstInBlankLoginPage = false
        }

        //檢查是否還在新手教學畫面 IsFirstUseApp 表示新手教學尚未結束
        if (AlmeViaSharedPreferenceManager.getInstance(applicationContext).isFirstUseApp) {
            LoggerAdapter.logEvent(Home())
            LoggerAdapter.logEvent(HomeChinese())
            loginModule.loginManager.onLoginResultListener?.onFirstUseApp()
            LoginHelper.logOut(applicationContext)

            when (loginAction) {
                LoginAction.TO_REGISTER_CELLPHONE -> showFragment(FragmentType.REGISTRY_CELLPHONE)
                LoginAction.TO_LOGIN -> showFragment(FragmentType.LOGIN)
                else -> showFragment(FragmentType.FIRST_USE)
            }
        } else {
            // Outside onboarding every action lands on LOGIN; LOGOUT additionally clears the
            // session and resets loginType to DEFAULT first.
            when (loginAction) {
                LoginAction.LOGOUT -> {
                    LoginHelper.logOut(applicationContext)
                    loginModule.loginManager.loginType = LoginType.DEFAULT
                    showFragment(FragmentType.LOGIN)
                }
                else -> showFragment(FragmentType.LOGIN)
            }
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, while the context is still valid.
        smsReceiver?.let {
            SmsVerifyUtil.unregisterReceiver(it, this)
        }
        super.onDestroy()
    }

    override fun startActivityIntent(intent: Intent) {
        startActivity(intent)
    }

    override fun startLoading() {
    }

    override fun closeLoading() {
    }

    override fun showCustomDialog(code: EventCode, apiAction: ApiAction) {
    }

    /**
     * Services registered here are cancelled together in cancelServices.
     */
    override fun addService(service: GetServiceContract<*, *>) {
        synchronized(this) {
            serviceCollection.add(service)
        }
    }

    /**
     * Cancels each registered service and then empties the list, so a service is cancelled at most
     * once; onPause calls this on every pause.
     */
    override fun cancelServices() {
        synchronized(this) {
            serviceCollection.forEach {
                it.cancelService()
            }
            serviceCollection.clear()
        }
    }

    //用戶點左上的 back 出現的事件
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar home item is handled here; it goes through onBackPressed, so it obeys
        // canBackPressed and iDealBackPressed, and any other item falls through to super.
        var returnValue = false
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                returnValue = true
            }
        }

        if (returnValue == false) {
            returnValue = super.onOptionsItemSelected(item)
        }

        return returnValue
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // SmsVerifyUtil inspects the result and passes any extracted code to the view model; super
        // is still called afterwards so that fragments receive the result too.
        SmsVerifyUtil.onActivityResult(requestCode, resultCode, data) {
            smsViewModel.receiveSmsCode(it)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun handleIntent(intent: Intent) {
        // Incoming intents are handed to SmsVerifyUtil to process as SMS intents.
        SmsVerifyUtil.handleSmsIntent(this, intent)
    }

    /**
     * Does nothing once state is saved. Otherwise it pops the top back-stack entry before
     * replacing the container, so the new screen takes the place of the current one instead of
     * stacking on top of it.
     */
    fun replaceFragment(targetFragment: Fragment, enumTag: String, isNeedSetToBackStack: Boolean = true) {
        if (supportFragmentManager.isStateSaved)
            return
        supportFragmentManager.popBackStack()
        supportFragmentManager.beginTransaction().let {
            it.replace(R.id.fragment_container_constraintLayout, targetFragment, enumTag)
            commitTransaction(it, isNeedSetToBackStack)
        }
    }

    /**
     * Reuses a fragment already registered under the type's tag and falls back to type.fragment;
     * both branches replace the container and commit in the same way.
     */
    fun replaceFragment(type: FragmentType, isNeedSetToBackStack: Boolean = true) {
        if (supportFragmentManager.isStateSaved)
            return
        supportFragmentManager.popBackStack()
        val transaction = supportFragmentManager.beginTransaction()

        supportFragmentManager.findFragmentByTag(type.tag)?.let {
            transaction.replace(R.id.fragment_container_constraintLayout, it, type.tag)
            commitTransaction(transaction, isNeedSetToBackStack)
        } ?: run {
            transaction.replace(
                R.id.fragment_container_constraintLayout,
                type.fragment,
                type.tag
            )
            commitTransaction(transaction, isNeedSetToBackStack)
        }
    }

    /**
     * Clears the whole back stack by popping once per entry, so a count of 3 gives 3 pops. An
     * existing tagged fragment is only shown, not used as a replacement, and the transaction never
     * joins the back stack, so the shown screen becomes the root.
     */
    fun showFragment(type: FragmentType) {
        if (supportFragmentManager.isStateSaved)
            return

        val backStackCount = supportFragmentManager.backStackEntryCount
        if (backStackCount > 0)
            for (i in 0 until backStackCount)
                supportFragmentManager.popBackStack() //清除 stack

        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.findFragmentByTag(type.tag)?.let {
            transaction.show(it)
            commitTransaction(transaction, false)
        } ?: run {
            transaction.replace(
                R.id.fragment_container_constraintLayout,
                type.fragment,
                type.tag
            )
            commitTransaction(transaction, false)
        }
    }

    /**
     * Same stack clearing as the FragmentType overload, but it always replaces with the given
     * fragment and never looks up an existing one by tag.
     */
    fun showFragment(targetFragment: Fragment, enumTag: String) {
        if (supportFragmentManager.isStateSaved)
            return

        val backStackCount = supportFragmentManager.backStackEntryCount
        if (backStackCount > 0)
            for (i in 0 until backStackCount)
                supportFragmentManager.popBackStack() //清除 stack

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container_constraintLayout, targetFragment, enumTag)

        commitTransaction(transaction, false)
    }

    /**
     * Unlike replace, this hides the previous fragment and keeps it alive, and adds or shows the
     * target. With the back stack enabled, back reverses both the hide and the add. It has no
     * isStateSaved guard of its own; commitTransaction then drops the transaction if state is
     * already saved.
     */
    fun changeFragment(fromFragment: Fragment?, type: FragmentType, isNeedSetToBackStack: Boolean = true) {
        val transaction = supportFragmentManager.beginTransaction()

        fromFragment?.let {
            transaction.hide(it)
        }

        val targetFragment = supportFragmentManager.findFragmentByTag(type.tag)

        if (targetFragment == null) {
            transaction.add(R.id.fragment_container_constraintLayout, type.fragment, type.tag)
            commitTransaction(transaction, isNeedSetToBackStack)
        } else {
            transaction.show(targetFragment)
            commitTransaction(transaction, isNeedSetToBackStack)
        }
    }

    /**
     * Same as the FragmentType overload, but the lookup uses enumTag, and the given fragment is
     * added only when nothing is registered under that tag yet.
     */
    fun changeFragment(
        fromFragment: Fragment?,
        targetFragment: Fragment,
        enumTag: String,
        isNeedSetToBackStack: Boolean = true
    ) {
        val transaction = supportFragmentManager.beginTransaction()

        fromFragment?.let {
            transaction.hide(it)
        }

        val fragment = supportFragmentManager.findFragmentByTag(enumTag)

        if (fragment == null) {
            transaction.add(R.id.fragment_container_constraintLayout, targetFragment, enumTag)
            commitTransaction(transaction, isNeedSetToBackStack)
        } else {
            transaction.show(fragment)
            commitTransaction(transaction, isNeedSetToBackStack)
        }
    }

    /**
     * Every navigation helper ends here. The back-stack entry is unnamed, and when state is
     * already saved the transaction is dropped without being committed.
     */
    private fun commitTransaction(
        transaction: FragmentTransaction,
        isNeedSetToBackStack: Boolean = true
    ) {
        if (isNeedSetToBackStack)
            transaction.addToBackStack(null)

        if (!supportFragmentManager.isStateSaved)
            transaction.commit()
    }

    /**
     * Stores the registration result on the activity's own intent and switches the in-memory
     * loginAction to AUTO_LOGIN, which onSaveInstanceState then persists.
     */
    fun setEmailRegistrySuccessBundle(bundle: Bundle) {
        intent?.putExtra("register_success_bundle_key", bundle)
        intent?.putExtra("AlmeVia_loginAction_key", LoginAction.AUTO_LOGIN.value)
        this.loginAction = LoginAction.AUTO_LOGIN
    }

    /**
     * Also writes the flag into the intent bundle, because restoreState applies that bundle last
     * on recreation and would otherwise restore the launch value true.
     */
    fun setBackPressedFlag(canDoIt: Boolean) {
        canBackPressed = canDoIt
        intent?.getBundleExtra("AlmeVia_AlmeViaMainActivity_bundle")
            ?.putBoolean("AlmeVia_can_back_pressed_key", canDoIt)
    }

    /**
     * 進到此 function 會判斷 iDealBackPressed
     * 如果 iDealBackPressed 為 null, 則直接看是否要退回上一頁fragment
     * 如果 iDealBackPressed 不為 null, 則看 dealBackPressedSelf 回來的 boolean ,決定是否自行處理
     */
    override fun onBackPressed() {
        // While disabled, neither the override hook nor the default back handling runs.
        if (!canBackPressed) {
            return
        }

        iDealBackPressed?.let {
            if (it.dealBackPressedSelf()) {
                it.onBackPressed()
                return
            }
        }

        // With an empty back stack in the task's root activity, back would close the app, so a
        // confirmation dialog appears instead: confirm finishes the activity and cancel leaves it
        // open.
        if (supportFragmentManager.backStackEntryCount == 0 &&
            isTaskRoot
        ) { //如果將要pop出去的，是整個application
            val fr = CustomDialogFragment.newInstance(
                EventCode.APPLICATION_CLOSE,
                false,
                ApiAction.DEFAULT,
                object : OnCustomDialogDismissListener {
                    override fun onConfirmClick(
                        isSuccess: Boolean,
                        errorCode: ErrorCode?,
                        apiAction: ApiAction?
                    ) {
                        this@AlmeViaMainActivity.finish()
                    }

                    override fun onCancelClick(
                        isSuccess: Boolean,
                        errorCode: ErrorCode?,
                        apiAction: ApiAction?
                    ) {
                        //Do Nothing
                    }

                    override fun onDismiss(
                        isSuccess: Boolean,
                        errorCode: ErrorCode?,
                        apiAction: ApiAction?
                    ) {
                    }
                })
            fr.show(supportFragmentManager, "Error_CustomDialog", true)
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        // Cancelled on every pause, not only when leaving, so services must be registered again
        // after resume.
        cancelServices()

        //回到上一個 Activity 遮罩動畫直接取消，不要跑螢幕
        overridePendingTransition(0, 0)
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Super runs first so that the fragment state is saved before the login keys are added to
        // the same bundle.
        super.onSaveInstanceState(outState)

        val dealLoginSuccess = loginModule.iDealLoginSuccess
        val serverUrl = get<Setting>(BACKEND2_SETTING).domainUrl

        // Picks the fill variant by whether a handler exists, matching IntentBuilder.build, so the
        // handler key is written only when it is non-null.
        if (dealLoginSuccess != null) {
            fillBundleWithDealLoginSuccess(
                bundle = outState,
                serverUrl = serverUrl,
                loginAction = loginAction,
                redirectIntent = loginModule.redirectIntent,
                authorizationTypeWithSubjectIds = loginModule.authorizationTypeWithSubjectIds,
                loginResultListener = loginModule.loginManager.onLoginResultListener,
                registerResultListener = loginModule.registerManager.onRegisterResultListener,
                forgotPasswordResultListener = loginModule.forgotPasswordManager.onForgotPasswordResultListener,
                loginStyleSetting = loginStyleSetting,
                registerStyleSetting = registerStyleSetting,
                forgotPasswordStyleSetting = forgotPasswordStyleSetting,
                verifyCodeStyleSetting = verifyCodeStyleSetting,
                canBackPressed = canBackPressed,
                dealLoginSuccess = dealLoginSuccess
            )
        } else {
            fillBundle(
                bundle = outState,
                serverUrl = serverUrl,
                loginAction = loginAction,
                redirectIntent = loginModule.redirectIntent,
                authorizationTypeWithSubjectIds = loginModule.authorizationTypeWithSubjectIds,
                loginResultListener = loginModule.loginManager.onLoginResultListener,
                registerResultListener = loginModule.registerManager.onRegisterResultListener,
                forgotPasswordResultListener = loginModule.forgotPasswordManager.onForgotPasswordResultListener,
                loginStyleSetting = loginStyleSetting,
                registerStyleSetting = registerStyleSetting,
                forgotPasswordStyleSetting = forgotPasswordStyleSetting,
                verifyCodeStyleSetting = verifyCodeStyleSetting,
                canBackPressed = canBackPressed
            )
        }
    }

    /**
     * Entry point for launching the activity. The primary constructor carries a redirect Intent,
     * while the secondary one uses an empty Intent and a login-success handler. The init block
     * writes to shared preferences during construction, not during build.
     */
    class IntentBuilder(
        private val context: Context,
        private val redirectIntent: Intent,
        backportSupport: BackportSupport
    ) {

        /**
         * Overwritten in init by BackportSupport.serverUrl when that value is non-null.
         */
        private var serverUrl: String = context.getString(R.string.almevia_server_release_default_url)
        private var loginAction = LoginAction.DEFAULT
        private var loginResultListener: OnLoginResultListener? = null
        private var registerResultListener: OnRegisterResultListener? = null
        private var forgotPasswordResultListener: OnForgotPasswordResultListener? = null
        private var loginStyleSetting = LoginStyleSetting.Builder().build()
        private var registerStyleSetting = RegisterStyleSetting.Builder().build()
        private var forgotPasswordStyleSetting = ForgotPasswordStyleSetting.Builder().build()
        private var verifyCodeStyleSetting = VerifyCodeStyleSetting.Builder().build()
        /**
         * Starts with MOBILE_PAID mapped to the backport app id, so build includes it unless
         * setIsFree(true) removes it or setAuthorizationTypeAndSubjectIds replaces its list.
         */
        private val authorizationTypeWithSubjectIds: MutableMap<AuthorizationType, List<Long>> =
            mutableMapOf(
                AuthorizationType.MOBILE_PAID to listOf(backportSupport.appId.toLong())
            )
        private var dealLoginSuccess: IDealLoginSuccess? = null

        constructor(
            context: Context,
            backportSupport: BackportSupport,
            dealLoginSuccess: IDealLoginSuccess
        ) : this(context, Intent(), backportSupport
        ) {

            // Runs after init, so the handler is in place before any setter or build call.
            this.dealLoginSuccess = dealLoginSuccess
        }

        init {
            // A null serverUrl falls back to the release default URL resource.
            backportSupport.serverUrl?.let {
                this.serverUrl = it
            } ?: run {
                this.serverUrl = context.getString(R.string.almevia_server_release_default_url)
            }


            AlmeViaSharedPreferenceManager.getInstance(
                context
            ).also {
                // A null account or push token is stored as an empty string, overwriting any
                // stored value, while the password is written only when non-empty, so null or
                // empty keeps the stored one.
                it.userAccount = backportSupport.account ?: ""
                it.notificationToken = backportSupport.pushToken ?: ""

                backportSupport.password?.let { pw ->
                    if (pw.isNotEmpty()) {
                        it.userPassword = pw
                    }
                }
            }

            // AUTO_LOGIN requires both a non-empty guid and a non-blank refresh token in Setting;
            // for example, guid "abc" with a blank token gives LOGOUT, and so does a null guid.
            // setLoginAction can still override the result afterwards.
            loginAction = backportSupport.guid?.let { g ->
                if (g.isNotEmpty()) {
                    val setting = KoinJavaComponent.getKoin().get<Setting>(BACKEND2_SETTING)
                    val rfToken = setting.refreshToken
                    if (rfToken.isNotBlank()) {
                        LoginAction.AUTO_LOGIN
                    } else {
                        LoginAction.LOGOUT
                    }
                } else {
                    LoginAction.LOGOUT
                }
            } ?: run {
                LoginAction.LOGOUT
            }
        }

        /**
         * Replaces the whole list for the type instead of merging, so calling this twice for one
         * type keeps only the second list.
         */
        fun setAuthorizationTypeAndSubjectIds(
            type: AuthorizationType,
            subjectIds: List<Long>
        ): IntentBuilder {
            authorizationTypeWithSubjectIds[type] = subjectIds
            return this
        }

        @Deprecated(
            message = "don't set any authorizationType and subjectIds",
            replaceWith = ReplaceWith("setAuthorizationTypeAndSubjectIds"))
        /**
         * True removes MOBILE_PAID. False maps it to Setting.appId from Koin, not to the appId
         * passed in through BackportSupport.
         */
        fun setIsFree(isFree: Boolean): IntentBuilder {
            if (isFree) {
                authorizationTypeWithSubjectIds.remove(AuthorizationType.MOBILE_PAID)
            } else {
                val setting = KoinJavaComponent.getKoin().get<Setting>(BACKEND2_SETTING)
                authorizationTypeWithSubjectIds[AuthorizationType.MOBILE_PAID] =
                    listOf(setting.appId.toLong())
            }

            return this
        }

        fun setLoginAction(action: LoginAction): IntentBuilder {
            this.loginAction = action
            return this
        }

        fun setLoginResultListener(loginResultListener: OnLoginResultListener): IntentBuilder {
            this.loginResultListener = loginResultListener
            return this
        }

        fun setRegisterResultListener(registerResultListener: OnRegisterResultListener): IntentBuilder {
            this.registerResultListener = registerResultListener
            return this
        }

        fun setForgotPasswordResultListener(forgotPasswordResultListener: OnForgotPasswordResultListener): IntentBuilder {
            this.forgotPasswordResultListener = forgotPasswordResultListener
            return this
        }

        fun setDealLoginSuccess(iDealLoginSuccess: IDealLoginSuccess): IntentBuilder {
            this.dealLoginSuccess = iDealLoginSuccess
            return this
        }

        fun setLoginStyleSetting(loginStyleSetting: LoginStyleSetting): IntentBuilder {
            this.loginStyleSetting = loginStyleSetting
            return this
        }

        fun setRegisterStyleSetting(registerStyleSetting: RegisterStyleSetting): IntentBuilder {
            this.registerStyleSetting = registerStyleSetting
            return this
        }

        fun setForgotPasswordStyleSetting(forgotPasswordStyleSetting: ForgotPasswordStyleSetting): IntentBuilder {
            this.forgotPasswordStyleSetting = forgotPasswordStyleSetting
            return this
        }

        fun setVerifyCodeStyleSetting(verifyCodeStyleSetting: VerifyCodeStyleSetting): IntentBuilder {
            this.verifyCodeStyleSetting = verifyCodeStyleSetting
            return this
        }

        /**
         * The launch bundle always starts with back presses enabled and goes under the single
         * extra that onCreate reads. The handler variant is used only when a dealLoginSuccess
         * handler was supplied.
         */
        fun build(): Intent {

            val bundle = Bundle()

            dealLoginSuccess?.let {
                fillBundleWithDealLoginSuccess(
                    bundle = bundle,
                    serverUrl = serverUrl,
                    loginAction = loginAction,
                    redirectIntent = redirectIntent,
                    authorizationTypeWithSubjectIds = authorizationTypeWithSubjectIds,
                    loginResultListener = loginResultListener,
                    registerResultListener = registerResultListener,
                    forgotPasswordResultListener = forgotPasswordResultListener,
                    loginStyleSetting = loginStyleSetting,
                    registerStyleSetting = registerStyleSetting,
                    forgotPasswordStyleSetting = forgotPasswordStyleSetting,
                    verifyCodeStyleSetting = verifyCodeStyleSetting,
                    canBackPressed = true,
                    dealLoginSuccess = it
                )
            } ?: kotlin.run {
                fillBundle(
                    bundle = bundle,
                    serverUrl = serverUrl,
                    loginAction = loginAction,
                    redirectIntent = redirectIntent,
                    authorizationTypeWithSubjectIds = authorizationTypeWithSubjectIds,
                    loginResultListener = loginResultListener,
                    registerResultListener = registerResultListener,
                    forgotPasswordResultListener = forgotPasswordResultListener,
                    loginStyleSetting = loginStyleSetting,
                    registerStyleSetting = registerStyleSetting,
                    forgotPasswordStyleSetting = forgotPasswordStyleSetting,
                    verifyCodeStyleSetting = verifyCodeStyleSetting,
                    canBackPressed = true
                )
            }

            return Intent(
                context,
                AlmeViaMainActivity::class.java
            ).putExtra("AlmeVia_AlmeViaMainActivity_bundle", bundle)
        }


        /**
         * Holds the host values that IntentBuilder's init consumes: appId seeds MOBILE_PAID,
         * serverUrl picks the server, guid picks the login action, and the account, password and
         * push token go to shared preferences.
         */
        class BackportSupport(
            val appId: Int,
            val serverUrl: String?,
            val guid: String?,
            @Deprecated("No longer required for JWT authorization") val authToken: String,
            val account: String?,
            val password: String?,
            val pushToken: String?
        ) {

            /**
             * Lets callers omit the deprecated authToken; it is passed to the primary constructor
             * as an empty string.
             */
            constructor(
                appId: Int,
                serverUrl: String?,
                guid: String?,
                account: String?,
                password: String?,
                pushToken: String?
            ) : this(
                appId = appId,
                serverUrl = serverUrl,
                guid = guid,
                authToken = "",
                account = account,
                password = password,
                pushToken = pushToken
            )
        }


    }
}
