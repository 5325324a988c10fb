/*
 * Signs a member in to the backend by Facebook, Google, email, cellphone, guest or automatic login
 * through LoginManager, then runs one shared finishing flow. Each public entry runs inside
 * runWithLoginMutex, which uses the isLogin flag to drop a call that arrives while another is
 * running. On success an entry sets the guest flag and passes the response to handleLoginResponse,
 * which stores the login type and updates MemberProfileCache. finishLoginFlow then fetches
 * authorization on the main thread and starts background token calls, and getAllApiResponseAction
 * writes display fields to AlmeViaSharedPreferenceManager, logs events and navigates. Failures
 * reach the user through uiResponser dialogs and the OnLoginFlowResult callbacks, and autoLogin
 * can fall back to reLoginByType, which re-enters the same guarded entries.
 */
package com.privovio.almevia.module

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.almevia.module.cache.LoginCacheDatabase
import com.privovio.almevia.module.cache.LoginInfoEntity
import com.privovio.almevia.module.callback.IDealLoginSuccess
import com.privovio.almevia.module.callback.IDoWithLogin
import com.privovio.almevia.module.callback.OnLoginFlowResult
import com.privovio.almevia.module.callback.idling.FetchIdingResource
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.manager.AuthManager
import com.privovio.almevia.module.manager.ForgotPasswordManager
import com.privovio.almevia.module.manager.LoginManager
import com.privovio.almevia.module.manager.RegisterManager
import com.privovio.almevia.module.provider.rule.AddAaidProvider
import com.privovio.almevia.module.provider.rule.AddMemberTokenProvider
import com.privovio.almevia.module.provider.rule.AuthProvider
import com.privovio.almevia.module.provider.rule.AutoLoginProvider
import com.privovio.almevia.module.provider.rule.FaceBookLoginProvider
import com.privovio.almevia.module.provider.rule.LoginProvider
import com.privovio.almevia.module.provider.rule.MemberProfileProvider
import com.privovio.almevia.module.response.LoginResponse
import com.privovio.almevia.module.variable.LoginErrorException
import com.privovio.almevia.module.variable.LoginResultInfo
import com.privovio.almevia.module.variable.event.chinese.LoginFailChinese
import com.privovio.almevia.module.variable.event.english.AutoLogin
import com.privovio.almevia.module.variable.event.english.Login
import com.privovio.almevia.module.variable.event.english.LoginFail
import com.privovio.almevia.module.variable.event.english.Register
import com.privovio.almevia.module.variable.event.english.paramter.Guid
import com.privovio.almevia.module.variable.event.english.paramter.MemberId
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.AuthorizationType
import com.privovio.almevia.module.variable.loginlibraryenum.ErrorCode
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.almevia.util.MemberProfileCache
import com.facebook.AccessToken
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LoginModule @JvmOverloads constructor(
    private val context: Context?,
    var uiResponser: IDoWithLogin? = null,
    private val aaidDataProvider: AddAaidProvider,
    private val addMemberTokenProvider: AddMemberTokenProvider,
    loginProvide: LoginProvider,
    autoLoginProvider: AutoLoginProvider,
    private val fbLoginProvider: FaceBookLoginProvider,
    memberProfileProvider: MemberProfileProvider,
    authProvider: AuthProvider,
    private val backendSetting: Setting,
    // 註冊、登入、會員資料等結果，sdk 透過此方法通知用戶等資料準備齊全，等待使用者行為
    internal val onLoginResult: OnLoginFlowResult? = null
) : KoinComponent {
    /**
     * Receives every backend sign-in call; its onLoginResultListener also gets the completion
     * callbacks from notifyLoginComplete and getAllApiResponseAction.
     */
    val loginManager = LoginManager(loginProvide, autoLoginProvider)
    /**
     * fetchAuthorization is awaited in sendAllNeedWaitRequest, and getAllApiResponseAction reads
     * the auth type, expiry and cached auth map from it only after that fetch has finished.
     */
    val authManager = AuthManager(backendSetting, authProvider)

    // lazy initialization: the app's one cache (Koin), which the screens read after the login
    val memberProfileCache: MemberProfileCache by lazy { get() }
    /**
     * Started through uiResponser after a successful login, but only when iDealLoginSuccess is
     * null; callers must set it before login, or the default empty Intent is used.
     */
    var redirectIntent: Intent = Intent()

    /**
     * 使用者自行設定客端登入成功顯示相關資訊
     */
    var iDealLoginSuccess: IDealLoginSuccess? = null
    val forgotPasswordManager = ForgotPasswordManager()
    /**
     * Only its onRegisterResultListener is read here, on the FACEBOOK_REGISTER path.
     */
    val registerManager = RegisterManager()
    lateinit var idleResource: FetchIdingResource
    /**
     * Passed as it is to authManager.fetchAuthorization on every finished login, so it must be set
     * before a login starts for the fetch to cover those types; the default is an empty map.
     */
    var authorizationTypeWithSubjectIds: Map<AuthorizationType, List<Long>> = LinkedHashMap()

    //keep recorde is in login status
    private val loginMutex = Mutex(locked = false)
    /**
     * Busy flag for the login flows. runWithLoginMutex reads and sets it under loginMutex, while
     * reLoginByType and getAllApiResponseAction clear it without the lock; while it is true, any
     * new guarded entry returns at once without running.
     */
    var isLogin = false
        private set

    /**
     * The only writer of isLogin, since its setter is private.
     */
    private fun setLoginState(isLogin: Boolean) {
        this.isLogin = isLogin
    }

    /**
     * Fb Login
     */
    suspend fun fbLogin() = runWithLoginMutex {
        // Suspends until the Facebook step reports back: its success callback resumes with true,
        // and LoginErrorHandler receives the continuation for the error path. Any non-cancellation
        // exception thrown out of the suspension becomes false, so the backend request is skipped
        // and the guarded call ends without a callback.
        val isFbLoginSuccess = try {
            suspendCancellableCoroutine<Boolean> { continuation ->
                fbLoginProvider.fbLogin(
                    callback = {
                        continuation.resume(true)
                    },
                    errorCallback = LoginErrorHandler(this, continuation)
                )
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that runWithLoginMutex clears isLogin and the caller's
            // coroutine ends, instead of seeing a normal return.
            if (e is CancellationException) throw e
            false
        }
        if (isFbLoginSuccess) {
            fbLoginRequest()
        }
        Unit
    }

    /**
     * 執行使用google login
     */
    suspend fun loginWithGoogle(googleSignInResult: Any) {
        // At runtime only the Result part of the cast is checked, so a non-Result argument throws
        // ClassCastException here; runWithLoginMutex then clears isLogin and rethrows it. The
        // handler gets this module and runs while isLogin is true.
        runWithLoginMutex {
            @Suppress("UNCHECKED_CAST")
            GoogleSignInResultHandler(googleSignInResult as Result<String>, this).invoke()
        }
    }

    /**
     * 回傳find找到的Activity，若context不為Activity則回傳null
     * @return AppCompatActivity?
     */
    private fun findActivity(): AppCompatActivity? {
        // An Application or other non-activity context yields null, so every runOnUiThread block
        // and the final finish() call are skipped for such a context, including the error
        // callbacks passed into them.
        context ?: return null
        return context as? AppCompatActivity
    }


    /**
     * 使用 Facebook 登入結果執行後端登入程序
     */
    private suspend fun fbLoginRequest() {
        // With no context the method returns before startLoading, so no loading indicator is left
        // open.
        val context = getContext() ?: return
        uiResponser?.startLoading()

        // Only a LoginErrorException reaches the user and onLoginResult; any other failure just
        // closes the loading indicator and ends the flow with no callback.
        val loginResponse = loginManager.fbLoginRequest(context).getOrElse { throwable ->
            when (throwable) {
                is LoginErrorException -> {
                    uiResponser?.showCustomDialog(throwable.eventCode, throwable.apiAction)
                    onLoginResult?.onLoginError(LoginType.FACEBOOK_LOGIN, throwable.eventCode, throwable.apiAction)
                }

                else -> {

                }
            }
            uiResponser?.closeLoading()
            return
        }

        //清除會員登入、登出的狀態
        get<AlmeViaSharedPreferenceManager>().isGuest = false

        // The response's isNewUser picks FACEBOOK_REGISTER, which makes getAllApiResponseAction
        // notify registerManager and log a register event, rather than FACEBOOK_LOGIN.
        val loginType = if (loginResponse.isNewUser) {
            LoginType.FACEBOOK_REGISTER
        } else {
            LoginType.FACEBOOK_LOGIN
        }

        handleLoginResponse(loginResponse, loginType)
        // onLoginSuccess fires only after handleLoginResponse returns, which takes in the whole
        // finish flow and navigation; it fires even when handleLoginResponse stopped on a missing
        // memberPk or finishLoginFlow caught an error.
        onLoginResult?.onLoginSuccess(loginType)
    }

    /**
     * 使用 google Token執行後端登入程序
     */
    internal suspend fun loginWithGoogleRequest(googleToken: String) {
        // Unlike the other entries, this one does not go through runWithLoginMutex and leaves
        // isLogin untouched.
        val context = getContext() ?: return
        uiResponser?.startLoading()
        // Here the loading indicator closes before the error dialog, whatever the error type;
        // failures other than LoginErrorException end with no dialog and no callback.
        val loginResponse = loginManager.loginWithGoogleToken(context, googleToken).getOrElse { error ->
            uiResponser?.closeLoading()
            when (error) {
                is LoginErrorException -> {
                    uiResponser?.showCustomDialog(error.eventCode, error.apiAction)
                    onLoginResult?.onLoginError(LoginType.GOOGLE_LOGIN, error.eventCode, error.apiAction)
                }
                else -> {}
            }
            return
        }

        //清除會員登入、登出的狀態
        get<AlmeViaSharedPreferenceManager>().isGuest = false

        // The type comes from the response's isNewUser, but getAllApiResponseAction chooses the
        // register or login event from the identity token's isNewUser, not from this type.
        val loginType =
            if (loginResponse.isNewUser) LoginType.GOOGLE_REGISTER else LoginType.GOOGLE_LOGIN
        handleLoginResponse(loginResponse, loginType)
        onLoginResult?.onLoginSuccess(loginType)
    }

    /**
     * 使用手機號碼與密碼登入
     */
    suspend fun cellphoneLogin(account: String, password: String) = runWithLoginMutex {
        // Unlike login, this entry calls no startLoading, though it does call closeLoading on a
        // LoginErrorException.
        val context = getContext() ?: return@runWithLoginMutex
        // The DAO is opened before the request because the failure path writes the attempt to it.
        val loginInfoDao = LoginCacheDatabase.getInstance(context).loginInfoDao()
        // A LoginErrorException stores the account and password tried as a LoginInfoEntity before
        // the dialog is shown; any other failure returns straight away.
        val loginResponse = loginManager.cellphoneLogin(account, password, context).getOrElse { error ->
            when (error) {
                is LoginErrorException -> {
                    //save to db
                    val loginInfoEntity = LoginInfoEntity.create(account, password)
                    loginInfoDao.insert(loginInfoEntity)

                    //after insert login info, show error events
                    uiResponser?.showCustomDialog(error.eventCode, error.apiAction)
                    uiResponser?.closeLoading()

                    // 登入失敗
                    onLoginResult?.onLoginError(LoginType.CELLPHONE, error.eventCode, error.apiAction)
                }
                else -> return@runWithLoginMutex
            }
            return@runWithLoginMutex
        }
        //清除會員登入、登出的狀態
        get<AlmeViaSharedPreferenceManager>().isGuest = false

        //記住帳號密碼
        rememberUserAccountAndPassword(account, password)
        // The credentials are saved before handleLoginResponse, so reLoginByType can later replay
        // them from AlmeViaSharedPreferenceManager.
        handleLoginResponse(loginResponse, LoginType.CELLPHONE)
        onLoginResult?.onLoginSuccess(LoginType.CELLPHONE)
    }

    /**
     * 使用帳號與密碼登入
     */
    suspend fun login(account: String, password: String) = runWithLoginMutex {
        val context = getContext() ?: return@runWithLoginMutex
        val loginInfoDao = LoginCacheDatabase.getInstance(context).loginInfoDao()
        uiResponser?.startLoading()
        // Both kinds of failure close loading and report EMAIL to onLoginResult. Only a
        // LoginErrorException writes the attempt to the cache database and shows its own event
        // code; other errors report DEFAULT_ERROR with ApiAction.DEFAULT.
        val loginResponse = loginManager.login(account, password, context).getOrElse { error ->
            when (error) {
                is LoginErrorException -> {
                    //save to db
                    val loginInfoEntity = LoginInfoEntity.create(account, password)
                    loginInfoDao.insert(loginInfoEntity)

                    //after insert login info, show error events
                    uiResponser?.showCustomDialog(error.eventCode, error.apiAction)
                    uiResponser?.closeLoading()

                    // 登入失敗
                    onLoginResult?.onLoginError(LoginType.EMAIL, error.eventCode, error.apiAction)
                }
                else -> {
                    uiResponser?.closeLoading()
                    onLoginResult?.onLoginError(LoginType.EMAIL, EventCode.DEFAULT_ERROR, ApiAction.DEFAULT)
                }
            }
            return@runWithLoginMutex
        }

        //清除會員登入、登出的狀態
        get<AlmeViaSharedPreferenceManager>().isGuest = false

        //記住帳號密碼
        rememberUserAccountAndPassword(account, password)
        handleLoginResponse(loginResponse, LoginType.EMAIL)
        onLoginResult?.onLoginSuccess(LoginType.EMAIL)
    }

    /**
     * Anonymous login
     */
    suspend fun anonymousLogin(account: String, password: String) = runWithLoginMutex {
        val context = getContext() ?: return@runWithLoginMutex
        uiResponser?.startLoading()
        // Uses the same backend call as login, but the dialog always shows
        // ANONYMOUS_REGISTER_FAILED while onLoginResult gets the exception's own event code; the
        // credentials are neither cached nor remembered.
        val loginResponse = loginManager.login(account, password, context).getOrElse { error ->
            when (error) {
                is LoginErrorException -> {
                    uiResponser?.showCustomDialog(
                        EventCode.ANONYMOUS_REGISTER_FAILED,
                        error.apiAction
                    )
                    uiResponser?.closeLoading()

                    // 訪客登入失敗
                    onLoginResult?.onLoginError(LoginType.GUEST, error.eventCode, error.apiAction)
                }
                else -> {
                    uiResponser?.closeLoading()
                    onLoginResult?.onLoginError(LoginType.GUEST, EventCode.DEFAULT_ERROR, ApiAction.DEFAULT)
                }
            }
            return@runWithLoginMutex
        }
        //記錄帳號為匿名狀態
        get<AlmeViaSharedPreferenceManager>().isGuest = true
        // The guest flag is set before handleLoginResponse, and latestLoginType becomes GUEST;
        // reLoginByType later replays that type through the token-based anonymousLogin, not this
        // overload.
        handleLoginResponse(loginResponse, LoginType.GUEST)
        onLoginResult?.onLoginSuccess(LoginType.GUEST)
    }

    /**
     * Anonymous login
     */
    suspend fun anonymousLogin(idToken: String) = runWithLoginMutex {
        val context = getContext() ?: return@runWithLoginMutex
        // The success value of getAnonymousAccount below is discarded and only its failure is
        // examined; the member id is read afterwards from the identity token.
        uiResponser?.startLoading()

        //處理 guest login
        loginManager.getAnonymousAccount(idToken, context).getOrElse { error ->
            when (error) {
                is LoginErrorException -> {
                    uiResponser?.showCustomDialog(
                        EventCode.ANONYMOUS_REGISTER_FAILED,
                        error.apiAction
                    )
                    uiResponser?.closeLoading()

                    // 訪客登入失敗
                    onLoginResult?.onLoginError(LoginType.GUEST, error.eventCode, error.apiAction)
                }
                else -> {
                    uiResponser?.closeLoading()
                    onLoginResult?.onLoginError(LoginType.GUEST, EventCode.DEFAULT_ERROR, ApiAction.DEFAULT)
                }
            }
            return@runWithLoginMutex
        }
        //記錄帳號為匿名狀態
        get<AlmeViaSharedPreferenceManager>().isGuest = true
        // 以目前身分憑證的會員編號處理登入結果
        val memberId = backendSetting.getIdentityToken().memberId.toIntOrNull() ?: 0
        // A memberId that does not parse as Int becomes 0: "4821" gives 4821, while "12a" gives 0.
        // That value is wrapped in a new LoginResponse for the shared handling.
        handleLoginResponse(LoginResponse(memberId), LoginType.GUEST)
        onLoginResult?.onLoginSuccess(LoginType.GUEST)
    }

    /**
     * get context
     * @return Context?
     */
    fun getContext(): Context? {
        return context
    }

    /**
     * auto Login Request
     */
    suspend fun autoLogin(errorCallback: (() -> Unit)? = null) = runWithLoginMutex {
        // Loading starts before the context check here, unlike in the other entries.
        uiResponser?.startLoading()
        val context = getContext() ?: return@runWithLoginMutex
        val sp = get<AlmeViaSharedPreferenceManager>()
        // On success the member cache is updated straight from the identity token, not through
        // handleLoginResponse, so latestLoginType is not overwritten and keeps the method of the
        // last explicit login.
        loginManager.autoLogin(context).onSuccess {
            sp.isLastTimeIsFirstUseApp = false

            // 取得會員資料
            val memberId = backendSetting.getIdentityToken().memberId.toIntOrNull() ?: 0
            memberProfileCache.update(MemberProfileCache.Update.Login(memberId))

            val lastTimeAutoLoginType = sp.latestLoginType
            // The stored last login type is converted by LoginType.getAutoLoginType from its
            // value, and the result drives the display fields and events in
            // getAllApiResponseAction.
            val autoLoginType = LoginType.getAutoLoginType(lastTimeAutoLoginType.value)
            finishLoginFlow(autoLoginType, errorCallback)
            // Reported after finishLoginFlow returns, including when that flow caught an error.
            onLoginResult?.onLoginSuccess(LoginType.AUTO)
        }.onFailure { throwable ->
            when (throwable) {
                is LoginErrorException -> {
                    // Only LoginErrorException is handled; Result.onFailure does not rethrow, so
                    // any other failure ends the entry with no dialog and no callback.
                    val latestLoginType = sp.latestLoginType
                    val eventCode = throwable.eventCode
                    val apiAction = throwable.apiAction
                    val reLoginWithNowToken =
                        isNeedAuthTokenMigrationAndReLogin(sp, latestLoginType)
                    // When a migration re-login was started, the original error is neither shown
                    // nor reported; the replayed login reports its own outcome.
                    if (reLoginWithNowToken) return@runWithLoginMutex
                    // Runs on the UI thread and only for an AppCompatActivity context; with any
                    // other context neither errorCallback nor the dialog runs, though
                    // onLoginResult below still does.
                    findActivity()?.runOnUiThread {
                        errorCallback?.invoke()
                        uiResponser?.showCustomDialog(eventCode, apiAction)
                    }

                    // 自動登入失敗
                    onLoginResult?.onLoginError(LoginType.AUTO, eventCode, apiAction)
                }
            }
        }
    }

    /**
     * 若需進行Auth Token的遷移，依上次的登入方式重新登入
     * @param sp SharePreference
     * @param latestLoginType LoginType
     * @return Boolean true: 已重新登入 false: 未重新登入
     */
    private suspend fun isNeedAuthTokenMigrationAndReLogin(
        sp: AlmeViaSharedPreferenceManager,
        latestLoginType: LoginType
    ) : Boolean {
        // One-shot flag: it is cleared before the re-login, so if the replayed login also fails,
        // the next autoLogin failure does not try migration again.
        val isNeedMigration = sp.isNeedAuthTokenMigration
        if (!isNeedMigration) return false
        sp.isNeedAuthTokenMigration = false
        // Only the types that reLoginByType can rebuild from stored data are replayed (AUTO
        // replays as an email login). Google, Facebook and their auto types return false, so the
        // caller shows the error. true is returned once reLoginByType has run, even if that replay
        // failed.
        return when (latestLoginType) {
            LoginType.AUTO,
            LoginType.EMAIL,
            LoginType.AUTO_EMAIL,
            LoginType.CELLPHONE,
            LoginType.AUTO_CELLPHONE,
            LoginType.GUEST -> {
                reLoginByType(sp, latestLoginType)
                true
            }
            else -> false
        }
    }

    /**
     * 處理登入回應：記錄登入類型、更新會員資料並完成登入流程
     */
    suspend fun handleLoginResponse(loginResponse: LoginResponse, loginType: LoginType) {
        // A response without memberPk ends the flow after closing loading and before
        // latestLoginType is saved, so the type stored by the previous login stays.
        val memberId = loginResponse.memberPk ?: run {
            uiResponser?.closeLoading()
            return
        }

        val sp = get<AlmeViaSharedPreferenceManager>()
        // Saved before the finish flow; autoLogin reads it on later runs to pick the automatic
        // type and to choose what reLoginByType replays.
        sp.latestLoginType = loginType
        // 更新會員資料
        //將登入結果寫入快取
        memberProfileCache.update(MemberProfileCache.Update.Login(memberId))

        // 完成登入流程
        finishLoginFlow(loginType, null)
    }

    /**
     * 恢復之前的登入狀況
     */
    suspend fun reLoginByType(
        sp: AlmeViaSharedPreferenceManager,
        loginType: LoginType
    ) {
        // When called from autoLogin's failure path, the caller is still inside runWithLoginMutex
        // with isLogin true; clearing it lets the nested guarded entry below run instead of
        // returning at once.
        setLoginState(false)
        when (loginType) {
            LoginType.EMAIL, LoginType.AUTO_EMAIL, LoginType.AUTO -> {
                // Replays with the stored account and password; when remember-password was off,
                // the stored password is empty.
                login(sp.userAccount, sp.userPassword)
            }
            LoginType.CELLPHONE, LoginType.AUTO_CELLPHONE -> {
                cellphoneLogin(sp.userAccount, sp.userPassword)
            }
            LoginType.GUEST -> {
                get<AlmeViaSharedPreferenceManager>().isGuest = true
                try {
                    // Any exception from fetching the third-party token or from the anonymous
                    // login is reported as an AUTO DEFAULT_ERROR instead of propagating.
                    val idToken = ThirdPartyAnonymousLoginImpl().login()
                    anonymousLogin(idToken)
                } catch (e: Exception) {
                    onLoginResult?.onLoginError(LoginType.AUTO, EventCode.DEFAULT_ERROR, ApiAction.DEFAULT)
                }
            }
            else -> {
                // Types without stored credentials cannot be replayed and are reported as an AUTO
                // failure.
                onLoginResult?.onLoginError(LoginType.AUTO, EventCode.DEFAULT_ERROR, ApiAction.DEFAULT)
            }
        }
    }

    /**
     * call callback.onLoginComplete
     * @param loginType      LoginType
     * @param isSuccess      Boolean
     * @param eventCode      ErrorCode?
     * @param apiAction      ApiAction?
     */
    fun notifyLoginComplete(
        loginType: LoginType,
        isSuccess: Boolean,
        eventCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        // Failure events are logged only when both codes are present and the code is not
        // LOGIN_CANCEL; the success call from getAllApiResponseAction passes nulls and so logs
        // nothing. For example, LOGIN_CANCEL with any apiAction skips both events but still
        // notifies the listener.
        if ((apiAction != null) && (eventCode != null) && (eventCode != ErrorCode.LOGIN_CANCEL)) {
            LoggerAdapter.logEvent(LoginFail(apiAction, eventCode))

            // chinese event
            LoggerAdapter.logEvent(LoginFailChinese(apiAction, eventCode))
        }
        // The loginManager listener is notified on every call, success or failure.
        loginManager.onLoginResultListener?.onLoginComplete(
            loginType, isSuccess, eventCode, apiAction
        )
    }

    /**
     * 在主線程發送登入後所需的請求並處理登入結果
     * @param loginType LoginType: 登入類型
     * @param callback (() -> Unit)?: 發生錯誤時的回調
     */
    private suspend fun finishLoginFlow(
        loginType: LoginType,
        callback: (() -> Unit)?
    ) = withContext(Dispatchers.Main) {
        // The whole body runs on Dispatchers.Main. sendNoNeedWaitRequest launches into this
        // withContext scope, so the method does not return until those background calls finish
        // too, although getAllApiResponseAction does not wait for them.
        try {
            // Authorization is fetched first because getAllApiResponseAction reads the auth type,
            // expiry and map from authManager.
            sendAllNeedWaitRequest()
            sendNoNeedWaitRequest(this)

            // 登入準備就緒
            onLoginResult?.onReadyForMemberInfo(loginType)

            getAllApiResponseAction(loginType)
        } catch (e: Exception) {
            // A LoginErrorException shows its dialog through the activity and reports to
            // onErrorForMemberInfo without closing loading. A CancellationException is caught and
            // ignored, with no report. Any other error closes loading and reports DEFAULT_ERROR.
            if (e is LoginErrorException) {
                findActivity()?.runOnUiThread {
                    callback?.invoke()
                    uiResponser?.showCustomDialog(e.eventCode, e.apiAction)
                }

                // 取得會員資料失敗
                onLoginResult?.onErrorForMemberInfo(loginType, e.eventCode, e.apiAction)
            } else if (e !is CancellationException) {
                findActivity()?.runOnUiThread {
                    callback?.invoke()
                }
                uiResponser?.closeLoading()
                onLoginResult?.onErrorForMemberInfo(loginType, EventCode.DEFAULT_ERROR, ApiAction.DEFAULT)
            }
        }
    }

    /**
     * 發送需等待完成的請求
     */
    private suspend fun sendAllNeedWaitRequest() {
        // coroutineScope suspends until the launched fetch completes and rethrows its failure, so
        // this returns only after fetchAuthorization has finished.
        coroutineScope {
            launch {
                authManager.fetchAuthorization(authorizationTypeWithSubjectIds)
            }
        }
    }

    /**
     * 發送不需等待完成的請求
     * @param scope CoroutineScope
     */
    private fun sendNoNeedWaitRequest(scope: CoroutineScope) {
        // Not awaited by the login steps: addAaid and then setNotifyToken run in order in one
        // child coroutine of the given scope, and a failure there fails that scope.
        scope.launch {
            aaidDataProvider.addAaid()
            addMemberTokenProvider.setNotifyToken()
        }
    }

    /**
     * Check all api Response & Update the SharedPreferences & Build login success data
     * @param type LoginType
     */
    private suspend fun getAllApiResponseAction(type: LoginType) {
        // Despite its name this is the raw context, passed as it is to dealLoginSuccess.
        val activity = getContext()
        if (activity == null) {
            uiResponser?.closeLoading()
            return
        }
        val sp = get<AlmeViaSharedPreferenceManager>()
        // nowLoginType records the type of this session, while latestLoginType, set in
        // handleLoginResponse, keeps the explicit method.
        sp.nowLoginType = type

        //1. get auth type & expired time
        val (authType, authExpiredTime) = authManager.getAuthTypeAndExpiredTime()

        //2. get all auth
        val authMap = authManager.getAllAuthFromCache()

        // 3. Determine what type of login is
        LoginResultInfo(
            loginType = type,
            memberProfileData = memberProfileCache.getData(),
            authType = authType,
            expiredTime = authExpiredTime,
            authMap = authMap,
        ).let { loginInfo ->
            val googleDefaultEmail = "Google帳號"
            val facebookDefaultEmail = "Facebook帳號"
            val contract = backendSetting.getIdentityToken()
            // Each branch sets the account text shown to the user and, except the guest ones, the
            // shown uid, then logs a success event. Types not listed, such as AUTO, change neither
            // field and log nothing, and the guest branches leave showUid at its earlier value.
            when (loginInfo.loginType) {
                //會員註冊別登入，顯示各自的帳號
                LoginType.GOOGLE_REGISTER, LoginType.GOOGLE_LOGIN -> {
                    // Google accounts fall back to the default label when loginEmail is empty,
                    // while the Facebook branches fall back only when fbEmail is null, so an empty
                    // fbEmail is shown as empty.
                    sp.showAccount =
                        memberProfileCache.getData().loginEmail.ifEmpty { googleDefaultEmail }
                    sp.showUid = ""

                    // The register or login event is chosen from the identity token's isNewUser,
                    // not from GOOGLE_REGISTER versus GOOGLE_LOGIN.
                    if (contract.isNewUser) {
                        LoggerAdapter.logEvent(
                            Register.successByGoogle(
                                MemberId(contract.memberId),
                                Guid(contract.memberGuid)
                            )
                        )
                    } else {
                        LoggerAdapter.logEvent(
                            Login.successByGoogle(
                                MemberId(contract.memberId),
                                Guid(contract.memberGuid)
                            )
                        )
                    }
                }
                LoginType.AUTO_GOOGLE -> {
                    sp.showAccount =
                        memberProfileCache.getData().loginEmail.ifEmpty { googleDefaultEmail }
                    sp.showUid = ""
                    LoggerAdapter.logEvent(AutoLogin.successByGoogle())
                }
                LoginType.EMAIL -> {
                    // Email and cellphone show the account stored by
                    // rememberUserAccountAndPassword; for the automatic types this is the value
                    // from the last explicit login.
                    sp.showAccount = sp.userAccount
                    sp.showUid = ""

                    LoggerAdapter.logEvent(
                        Login.successByEmail(
                            MemberId(contract.memberId),
                            Guid(contract.memberGuid)
                        )
                    )
                }
                LoginType.AUTO_EMAIL -> {
                    sp.showAccount = sp.userAccount
                    sp.showUid = ""

                    LoggerAdapter.logEvent(AutoLogin.successByEmail())
                }
                LoginType.CELLPHONE -> {
                    sp.showAccount = sp.userAccount
                    sp.showUid = ""

                    LoggerAdapter.logEvent(
                        Login.successByMobile(
                            MemberId(contract.memberId),
                            Guid(contract.memberGuid)
                        )
                    )
                }
                LoginType.AUTO_CELLPHONE -> {
                    sp.showAccount = sp.userAccount
                    sp.showUid = ""
                    LoggerAdapter.logEvent(AutoLogin.successByMobile())
                }
                LoginType.GUEST -> {
                    sp.showAccount = "訪客"
                    LoggerAdapter.logEvent(
                        Login.successByGuest(
                            MemberId(contract.memberId),
                            Guid(contract.memberGuid)
                        )
                    )
                }
                LoginType.FACEBOOK_LOGIN -> {
                    sp.showAccount = memberProfileCache.getData().fbEmail ?: facebookDefaultEmail
                    // showUid is updated only when the Facebook SDK has a current access token;
                    // otherwise the earlier value stays.
                    AccessToken.getCurrentAccessToken()?.let {
                        sp.showUid = it.userId
                    }
                    LoggerAdapter.logEvent(
                        Login.successByFacebook(
                            MemberId(contract.memberId),
                            Guid(contract.memberGuid)
                        )
                    )
                }
                LoginType.FACEBOOK_REGISTER -> {
                    sp.showAccount = memberProfileCache.getData().fbEmail ?: facebookDefaultEmail
                    AccessToken.getCurrentAccessToken()?.let {
                        sp.showUid = it.userId
                    }
                    // Only the register branch notifies registerManager's listener, before the
                    // event is logged.
                    registerManager.onRegisterResultListener?.onRegisterFacebookSuccess()
                    LoggerAdapter.logEvent(
                        Register.successByFacebook(
                            MemberId(contract.memberId),
                            Guid(contract.memberGuid)
                        )
                    )
                }
                LoginType.AUTO_FACEBOOK -> {
                    sp.showAccount = memberProfileCache.getData().fbEmail ?: facebookDefaultEmail
                    AccessToken.getCurrentAccessToken()?.let {
                        sp.showUid = it.userId
                    }
                    LoggerAdapter.logEvent(AutoLogin.successByFacebook())
                }
                LoginType.AUTO_GUEST -> {
                    sp.showAccount = "訪客"
                    LoggerAdapter.logEvent(AutoLogin.successByGuest())
                }
                else -> {
                }
            }
            // Success is announced to both listeners before any navigation.
            notifyLoginComplete(
                loginType = type,
                isSuccess = true,
                eventCode = null,
                apiAction = null
            )
            loginManager.onLoginResultListener?.onLoginSuccessResult(
                loginResultInfo = loginInfo
            )

            // isLogin is cleared here, before navigation, so a new guarded call can start during
            // dealLoginSuccess or the redirect; runWithLoginMutex clears it again when its block
            // ends.
            setLoginState(false)
            // A caller-supplied iDealLoginSuccess takes over completely; otherwise redirectIntent
            // is started and the activity finished, the finish only when the context is an
            // AppCompatActivity.
            if (iDealLoginSuccess != null) {
                iDealLoginSuccess?.dealLoginSuccess(activity, loginInfo)
            } else {
                uiResponser?.startActivityIntent(redirectIntent)
                findActivity()?.finish()
            }
            // Loading is closed last, after navigation has been started.
            uiResponser?.closeLoading()
        }
    }

    private fun rememberUserAccountAndPassword(account: String, password: String) {
        get<AlmeViaSharedPreferenceManager>().apply {
            userAccount = account
            // With remember-password off, an empty password is stored, and reLoginByType then
            // replays that empty value.
            userPassword = if (isNeedRememberPassword) password else ""
        }
    }

    /**
     * The mutex guards only the check and set of isLogin, not the block, so a second call arriving
     * while a block runs sees true and returns without running or waiting. withLock is inline, so
     * that return leaves this function, and the lock is released on that path too.
     */
    private suspend fun runWithLoginMutex(block: suspend () -> Unit) {
        loginMutex.withLock {
            //確認當前Lock模組是否以執行登入
            if (isLogin) return
            else setLoginState(true)
        }
        // Whether the block succeeds or throws, isLogin is reset under the lock, and a failure is
        // rethrown to the caller after the reset. For example, a ClassCastException in
        // loginWithGoogle clears isLogin and then reaches the caller.
        runCatching {
            block()
        }.onFailure {
            loginMutex.withLock { setLoginState(false) }
            throw it
        }
        loginMutex.withLock { setLoginState(false) }
    }
}
