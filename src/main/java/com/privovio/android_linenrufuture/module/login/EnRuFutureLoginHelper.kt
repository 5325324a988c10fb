/*
 * Builds the intents that hand control to the AlmeViaMainActivity login screen for login or
 * logout, and supplies the callback that runs once login succeeds. login and logout each wrap a
 * MainActivity redirect intent in a DealLoginSuccess. Each passes the server URL, member guid and
 * stored account, password and notification token through BackportSupport, and both use the same
 * styling from buildLoginStyle. After a successful login the callback requests the messaging
 * token, copies profile fields into UserInformationSharedPreference and applies matching
 * authorizations through LoginUserAuthUseCase. It then opens the redirect intent and finishes the
 * calling activity.
 */
package com.privovio.android_linenrufuture.module.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.privovio.android_linenrufuture.MainActivity
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.model.cmnotification.CommonTargetType
import com.privovio.android_linenrufuture.model.remoteconfig.CustomRemoteConfig
import com.privovio.android_linenrufuture.module.sharedpreference.UserInformationSharedPreference
import com.privovio.android_linenrufuture.module.usecase.LoginUserAuthUseCase
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.almevia.module.callback.IDealLoginSuccess
import com.privovio.almevia.module.style.ButtonStyleSetting
import com.privovio.almevia.module.style.LoginStyleSetting
import com.privovio.almevia.module.variable.LoginResultInfo
import com.privovio.almevia.module.variable.loginlibraryenum.LoginAction
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.almevia.view.base.AlmeViaMainActivity
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.android.parcel.Parcelize
import o4.FirebaseTokenSuccessListener
import o4.FirebaseTokenFailure
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * login writes setting.domainUrl, while loginPreferenceManager is only read here, for the stored
 * credentials and notification token.
 */
class EnRuFutureLoginHelper(
    private val setting: Setting,
    private val loginPreferenceManager: AlmeViaSharedPreferenceManager
) {
    /**
     * Returns the builder without building it, because LoginStyleSetting takes builders for its
     * button settings. Each call creates a fresh builder, so the first-use button and the login
     * request button never share one instance. Colours are set separately for the unable, enable
     * and active states.
     */
    private fun buildButtonStyle(): ButtonStyleSetting.Builder {
        return ButtonStyleSetting.Builder()
            .setUnableBackgroundColor(R.color.transparent)
            .setEnableBackgroundColor(R.color.milk_tea)
            .setActiveBackgroundColor(R.color.milk_tea_btm)

            .setBorderWidth(R.dimen.data_tab_button_stroke_width)

            .setActiveBorderColor(R.color.transparent)
            .setUnableBorderColor(R.color.grey_122)
            .setEnableBorderColor(R.color.milk_tea)

            .setActiveTextColor(R.color.black)
            .setUnableTextColor(R.color.grey_122)
            .setEnableTextColor(R.color.black)
    }

    /**
     * Both login and logout call this, so changing a resource here restyles both flows.
     */
    private fun buildLoginStyle(): LoginStyleSetting {
        return LoginStyleSetting.Builder()
            .setFirstUseBackgroundResId(R.drawable.background_launch)
            .setFirstUseTopLogoImg(R.mipmap.linenru_future_logo)
            .setFirstUseButtonStyleSetting(buildButtonStyle())
            .setTopAppLogoImgResId(R.mipmap.linenru_future_logo)
            .setBackgroundImgResId(R.drawable.background_launch)
            .setEditTextBackgroundColor(R.color.white)
            .setEditTextLoginAccountStartNoInputDrawable(R.drawable.icon_login_user_off)
            .setEditTextLoginAccountStartActiveDrawable(R.drawable.icon_login_user_on)
            .setEditTextHintColorLogin(R.color.grey_176175175)
            .setEditTextLoginPasswordStartNoInputDrawable(R.drawable.icon_login_password_off)
            .setEditTextLoginPasswordStartActiveDrawable(R.drawable.icon_login_password)
            .setLoginRememberPasswordSwitchOnBackground(R.drawable.icon_button_switch_on)
            .setLoginRememberPasswordSwitchOffBackground(R.drawable.icon_button_switch_off)

            .setLoginRequestButtonStyleSettingBuilder(buildButtonStyle())

            .setRegistryTextColor(R.color.white)
            .setRememberTextColor(R.color.white)
            .setEditTextTextColor(R.color.black_322132)
            .setForgotPasswordTextColor(R.color.white)
            .build()
    }

    /**
     * When commonTargetType is given it is forwarded to MainActivity.createIntent so the redirect
     * carries it; otherwise the plain MainActivity intent is used.
     */
    fun login(context: Context, commonTargetType: CommonTargetType? = null, loginAction: LoginAction = LoginAction.AUTO_LOGIN): Intent {
        val intent = if (commonTargetType != null) {
            MainActivity.createIntent(
                context,
                commonTargetType
            )
        } else MainActivity.createIntent(context)
        // CLEAR_TASK together with NEW_TASK makes the redirect replace the existing task. NEW_TASK
        // also lets dealLoginSuccess start it from a context that is not an activity.
        intent.apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // This must run before BackportSupport reads setting.domainUrl below; if it ran after the
        // builder call, the previous value would be sent. The new value also stays in setting for
        // later calls such as logout.
        setting.domainUrl = CustomRemoteConfig.getServerUrl()
        // The literal 53 here is the same value that dealLoginSuccess compares each service id
        // against.
        return AlmeViaMainActivity.IntentBuilder(
            context,
            AlmeViaMainActivity.IntentBuilder.BackportSupport(
                53,
                setting.domainUrl,
                setting.identityToken.memberGuid,
                loginPreferenceManager.userAccount,
                loginPreferenceManager.userPassword,
                loginPreferenceManager.notificationToken
            ),
            DealLoginSuccess(intent)
        )
            .setLoginStyleSetting(buildLoginStyle())
            .setLoginAction(loginAction)
            .build()
    }

    /**
     * Unlike login, this does not refresh setting.domainUrl, so it passes whatever value is
     * already held there, and no target type is attached to the redirect.
     */
    fun logout(context: Context) : Intent {
        val intent = Intent(context, MainActivity::class.java)
        intent.apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return AlmeViaMainActivity.IntentBuilder(
            context,
            AlmeViaMainActivity.IntentBuilder.BackportSupport(
                53,
                setting.domainUrl,
                setting.identityToken.memberGuid,
                loginPreferenceManager.userAccount,
                loginPreferenceManager.userPassword,
                loginPreferenceManager.notificationToken
            ),
            DealLoginSuccess(intent)
        )
            .setLoginStyleSetting(buildLoginStyle())
            .setLoginAction(LoginAction.LOGOUT)
            .build()
    }

    @Parcelize
    class DealLoginSuccess(private val redirectIntent: Intent) : IDealLoginSuccess, KoinComponent {

        /**
         * Both injected fields are resolved from Koin whenever an instance is constructed, so Koin
         * must already be started at that point.
         */
        private val userInfoPreference: UserInformationSharedPreference = get()

        private val loginUserAuthUseCase: LoginUserAuthUseCase = get()


        /**
         * The token request is asynchronous, so its listeners fire later and the steps below run
         * without waiting for it.
         */
        override fun dealLoginSuccess(context: Context, loginResultInfo: LoginResultInfo) {
            FirebaseMessaging.getInstance()
                .token
                .addOnSuccessListener(
                    FirebaseTokenSuccessListener(this)
                )
                .addOnFailureListener(
                    FirebaseTokenFailure.failureListener
                )
            // Facebook logins store fbEmail, with null becoming an empty string. Guest logins
            // store nickName, and every other type stores loginEmail.
            val account = when (loginResultInfo.loginType) {
                LoginType.FACEBOOK_LOGIN,
                LoginType.AUTO_FACEBOOK -> {
                    loginResultInfo.memberProfileData.fbEmail.orEmpty()
                }
                LoginType.GUEST,
                LoginType.AUTO_GUEST -> {
                    loginResultInfo.memberProfileData.nickName
                }
                else -> {
                    loginResultInfo.memberProfileData.loginEmail
                }
            }
            // These profile writes are complete before MainActivity is started below.
            userInfoPreference.account = account
            userInfoPreference.headImagePath = loginResultInfo.memberProfileData.headImagePath
            userInfoPreference.userEmail = loginResultInfo.memberProfileData.contactEmail
            userInfoPreference.nickName = loginResultInfo.memberProfileData.nickName
            loginResultInfo.apply {
                // authMap keys are pairs, with first as the member guid and second as the service
                // id. For example, an entry keyed (guid, 53) reaches setLoginUserAuthType, while
                // one keyed (guid, 12) is only logged.
                authMap.forEach { entry ->
                    val key = entry.key
                    Logg.debugLog("EnRuFutureLoginHelper", "key ${key}")
                    val guid = entry.key.first
                    val serviceId = entry.key.second
                    val auth = entry.value
                    val expired = auth.isExpired

                    Logg.debugLog(
                            "EnRuFutureLoginHelper", "$serviceId ${guid} auth=${auth}"
                        )

                    // only the authorization of this app's service id (53) is applied
                    if (serviceId == 53L) {
                        loginUserAuthUseCase.setLoginUserAuthType(
                            guid,
                            expired,
                            loginResultInfo.loginType
                        )
                    }
                }
            }
            // The redirect is started first. After that, only a context that is an
            // AppCompatActivity is finished; any other context is left running.
            context.startActivity(redirectIntent)
            val activity: Activity? =
                context as? AppCompatActivity

            activity?.finish()


        }

    }
}
