/*
 * Each suspend method switches to the injected dispatcher, calls one operation on LoginProvider or
 * AutoLoginProvider, and returns that Result unchanged. Only when the Result is a success does it
 * clear two stored flags, isFirstUseApp and isNeedAuthTokenMigration, through the preference
 * singleton built from the application context. A failure leaves both flags as they were. The two
 * public fields are plain held state that no method here reads.
 */
package com.privovio.almevia.module.manager

import android.content.Context
import com.privovio.almevia.module.callback.OnLoginResultListener
import com.privovio.almevia.module.provider.rule.AutoLoginProvider
import com.privovio.almevia.module.provider.rule.LoginProvider
import com.privovio.almevia.module.response.LoginResponse
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 透過登入提供者進行登入, 登入成功後更新首次使用與 AuthToken 遷移的標記
 */
class LoginManager @JvmOverloads constructor(
    private val loginProvider: LoginProvider,
    private val autoLoginProvider: AutoLoginProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * Starts as DEFAULT, and no method in this class reads or changes it, so setting it does not
     * alter which provider call runs.
     */
    var loginType: LoginType = LoginType.DEFAULT
    /**
     * Nullable and never invoked here; each method hands its outcome back as a returned Result
     * instead.
     */
    var onLoginResultListener: OnLoginResultListener? = null
    /**
     * Phone-number sign-in: the provider call and the flag writes both run on the dispatcher, so
     * the caller must be inside a coroutine.
     */
    suspend fun cellphoneLogin(
        account: String,
        password: String,
        context: Context,
    ): Result<LoginResponse> = withContext(dispatcher) {
        // also runs the flag updates and still yields the same Result object, so the caller sees
        // exactly what the provider returned; on failure the block does nothing.
        loginProvider.cellPhoneLogin(account, password).also { result ->
            if (result.isSuccess) {
                // If applicationContext is null, this flag update is skipped without error and the
                // login result is still returned.
                context.applicationContext?.let {
                    // Reading before writing means a write happens only when the flag is still
                    // true; it only ever moves from true to false, so a second successful login
                    // changes nothing.
                    if (AlmeViaSharedPreferenceManager.getInstance(it).isFirstUseApp) {
                        AlmeViaSharedPreferenceManager.getInstance(it).isFirstUseApp = false
                    }
                }

                // Separate block from the one above, so the migration flag is cleared on its own
                // check, after the first-use flag.
                context.applicationContext?.let {
                    if (AlmeViaSharedPreferenceManager.getInstance(it).isNeedAuthTokenMigration) {
                        AlmeViaSharedPreferenceManager.getInstance(it).isNeedAuthTokenMigration = false
                    }
                }
            }
        }
    }

    /**
     * Same success handling as the other logins; only the provider call differs, taking the Google
     * idToken.
     */
    suspend fun loginWithGoogleToken(
        context: Context,
        idToken: String,
    ): Result<LoginResponse> = withContext(dispatcher) {
        // The token goes to the provider as given; this class does not check it.
        loginProvider.loginWithGoogleToken(idToken).also { result ->
            if (result.isSuccess) {
                context.applicationContext?.let {
                    if (AlmeViaSharedPreferenceManager.getInstance(it).isFirstUseApp) {
                        AlmeViaSharedPreferenceManager.getInstance(it).isFirstUseApp = false
                    }
                }

                context.applicationContext?.let {
                    if (AlmeViaSharedPreferenceManager.getInstance(it)
                            .isNeedAuthTokenMigration
                    ) {
                        AlmeViaSharedPreferenceManager.getInstance(it)
                            .isNeedAuthTokenMigration = false
                    }
                }
            }
        }
    }

    /**
     * Facebook 登入
     *
     * @param context
     */
    suspend fun fbLoginRequest(
        context: Context,
    ):Result<LoginResponse>  = withContext(dispatcher){
        // facebookLogin takes no arguments, so any Facebook credentials are handled inside the
        // provider.
        loginProvider.facebookLogin().also { result ->
            if (result.isSuccess) {
                context.applicationContext?.let {
                    if (AlmeViaSharedPreferenceManager.getInstance(it).isFirstUseApp) {
                        AlmeViaSharedPreferenceManager.getInstance(it).isFirstUseApp = false
                    }
                }
                context.applicationContext?.let {
                    if (AlmeViaSharedPreferenceManager.getInstance(it)
                            .isNeedAuthTokenMigration
                    ) {
                        AlmeViaSharedPreferenceManager.getInstance(it)
                            .isNeedAuthTokenMigration = false
                    }
                }
            }
        }
    }

    /**
     * 以 idToken 取得匿名帳號並登入
     */
    suspend fun getAnonymousAccount(
        idToken: String,
        context: Context,
    ) : Result<LoginResponse> = withContext(dispatcher){
        // Getting an anonymous account counts as a successful login, so it clears both flags just
        // as a credentialed login does.
        loginProvider.getAnonymousAccount(idToken)
            .also { result ->
            if (result.isSuccess) {
                context.applicationContext?.let {
                    if (AlmeViaSharedPreferenceManager.getInstance(it).isFirstUseApp) {
                        AlmeViaSharedPreferenceManager.getInstance(it).isFirstUseApp = false
                    }
                }
                context.applicationContext?.let {
                    if (AlmeViaSharedPreferenceManager.getInstance(it)
                            .isNeedAuthTokenMigration
                    ) {
                        AlmeViaSharedPreferenceManager.getInstance(it)
                            .isNeedAuthTokenMigration = false
                    }
                }
            }
        }
    }

    /**
     * 自動登入
     *
     */
    suspend fun autoLogin(
        context: Context,
    ) : Result<Unit> = withContext(dispatcher){
        // Returns Result<Unit> with no LoginResponse, but a success still clears both flags.
        autoLoginProvider.autoLogin().also { result ->
            if (result.isSuccess) {
                context.applicationContext?.let {
                    if (AlmeViaSharedPreferenceManager.getInstance(it).isFirstUseApp) {
                        AlmeViaSharedPreferenceManager.getInstance(it).isFirstUseApp = false
                    }
                }
                context.applicationContext?.let {
                    if (AlmeViaSharedPreferenceManager.getInstance(it)
                            .isNeedAuthTokenMigration
                    ) {
                        AlmeViaSharedPreferenceManager.getInstance(it)
                            .isNeedAuthTokenMigration = false
                    }
                }
            }
        }
    }

    /**
     * Despite the generic name, this is the email path and calls emailLogin.
     */
    suspend fun login(
        account: String,
        password: String,
        context: Context,
    ) :Result<LoginResponse> = withContext (dispatcher){
        // Example: on a fresh install with both flags true, a failed emailLogin leaves both true,
        // and the first later success from any method here sets both to false.
        loginProvider.emailLogin(account, password).also { result ->
            if (result.isSuccess) {
                context.applicationContext?.let {
                    if (AlmeViaSharedPreferenceManager.getInstance(it).isFirstUseApp) {
                        AlmeViaSharedPreferenceManager.getInstance(it).isFirstUseApp = false
                    }
                }
                context.applicationContext?.let {
                    if (AlmeViaSharedPreferenceManager.getInstance(it)
                            .isNeedAuthTokenMigration
                    ) {
                        AlmeViaSharedPreferenceManager.getInstance(it)
                            .isNeedAuthTokenMigration = false
                    }
                }

            }
        }
    }
}
