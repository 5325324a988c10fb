/*
 * Keeps the app's login, account, token and first-use state in one private preferences file,
 * reached through a single process-wide instance from getInstance. Each property is bound to a
 * fixed key, and its getter returns a fixed default when that key was never written. Writes go
 * either through putValue, which chooses the typed put by the value's runtime type, or straight to
 * an editor; both commit with apply. The member id and guid are not read from this file but from a
 * Setting that Koin supplies, and clear wipes every key in the file at once.
 */
package com.privovio.almevia.util

import android.content.Context
import android.content.SharedPreferences
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import org.koin.java.KoinJavaComponent

/**
 * The constructor is private, so the only way to get an instance is getInstance.
 */
class AlmeViaSharedPreferenceManager private constructor(context: Context) {

    /**
     * 取得預設的 SharedPreferences，懶加載(使用到時才初始化)
     */
    val sharedPreferences: SharedPreferences by lazy {
        // The file is opened on the first read of sharedPreferences rather than at construction;
        // MODE_PRIVATE limits it to this app.
        context.getSharedPreferences("almeVia", Context.MODE_PRIVATE)
    }

    companion object {

        /**
         * Volatile makes a thread that reads instance outside the lock see the fully built object
         * that another thread published.
         */
        @Volatile
        private var instance: AlmeViaSharedPreferenceManager? = null

        /**
         * Double-checked locking: the outer check skips the lock once an instance exists, and the
         * inner check stops two racing threads from each building one. The application context is
         * kept, so no Activity is retained, and contexts passed on later calls are ignored.
         */
        fun getInstance(context: Context): AlmeViaSharedPreferenceManager {
            return instance ?: synchronized(this) {
                instance ?: AlmeViaSharedPreferenceManager(
                    context = context.applicationContext
                ).also {
                    instance = it
                }
            }
        }
    }

    /**
     * 透過 key 存入泛型的 value
     */
    fun <T> putValue(key: String, value: T) {
        // Null, or a type with no branch such as Double or Set, falls into the empty else, so
        // nothing is written and no error is raised. Each branch opens its own editor and uses
        // apply, so reads see the value in memory at once while the disk write happens later.
        when (value) {
            is String -> {
                sharedPreferences.edit().putString(key, value).apply()
            }
            is Int -> {
                sharedPreferences.edit().putInt(key, value).apply()
            }
            is Long -> {
                sharedPreferences.edit().putLong(key, value).apply()
            }
            is Float -> {
                sharedPreferences.edit().putFloat(key, value).apply()
            }
            is Boolean -> {
                sharedPreferences.edit().putBoolean(key, value).apply()
            }
            else -> {}
        }
    }

    /**
     * 取得現在帳號的登入方式
     */
    var nowLoginType: LoginType
        get() {
            // The type is stored as its Int code; with no stored key the DEFAULT code is read and
            // mapped back through LoginType.getLoginType.
            val storedValue = sharedPreferences.getInt("almeVia_nowLoginType", LoginType.DEFAULT.value)
            return LoginType.getLoginType(storedValue)
        }
        /**
         * Only the enum's Int value is saved, so the getter depends on getLoginType mapping that
         * number back.
         */
        internal set(value) = putValue("almeVia_nowLoginType", value.value)

    /**
     * 取得最後登入的方式
     */
    var latestLoginType: LoginType
        get() {
            val storedValue = sharedPreferences.getInt("almeVia_latestLoginType", LoginType.DEFAULT.value)
            return LoginType.getLoginType(storedValue)
        }
        internal set(value) = putValue("almeVia_latestLoginType", value.value)


    /**
     * 登入使用者儲存在 [SharedPreferences] 的帳號
     */
    var userAccount: String
        get() {
            // getString returns the given empty default when the key is absent, so the non-null
            // assertion holds in that case.
            return sharedPreferences.getString("almeVia_user_account", "")!!
        }
        /**
         * Writes straight to an editor instead of through putValue; the result is the same string
         * under the same key.
         */
        internal set(value) = sharedPreferences.edit().putString("almeVia_user_account", value).apply()

    /**
     * 登入使用者儲存在 [SharedPreferences] 的密碼
     */
    var userPassword: String
        get() {
            return sharedPreferences.getString("almeVia_user_password", "")!!
        }
        internal set(value) = sharedPreferences.edit().putString("almeVia_user_password", value).apply()

    /**
     * 登入訪客儲存在 [SharedPreferences] 的帳號
     */
    var guestAccount: String
        get() {
            return sharedPreferences.getString("almeVia_guest_account", "")!!
        }
        internal set(value) = sharedPreferences.edit().putString("almeVia_guest_account", value).apply()

    /**
     * 登入訪客儲存在 [SharedPreferences] 的密碼
     */
    var guestPassword: String
        get() {
            return sharedPreferences.getString("almeVia_guest_password", "")!!
        }
        set(value) = sharedPreferences.edit().putString("almeVia_guest_password", value).apply()

    /**
     * 是否要記住帳號/密碼
     */
    var isNeedRememberPassword: Boolean
        get() {
            // Defaults to true, so remembering credentials is on until it is explicitly set false.
            return sharedPreferences.getBoolean("almeVia_isNeedRememberPasswordKey", true)
        }
        internal set(value) = putValue("almeVia_isNeedRememberPasswordKey", value)

    /**
     * 是否首次使用 App
     */
    var isFirstUseApp: Boolean
        get() {
            // Reads true until some caller stores false.
            return sharedPreferences.getBoolean("almeVia_isFirstUseAppKey", true)
        }
        internal set(value) = putValue("almeVia_isFirstUseAppKey", value)

    /**
     * 是否上次是首次使用 App
     */
    var isLastTimeIsFirstUseApp: Boolean
        get() {
            // Also defaults to true when the key has never been written.
            return sharedPreferences.getBoolean("almeVia_isLastTimeIsFirstUseAppKey", true)
        }
        internal set(value) = putValue("almeVia_isLastTimeIsFirstUseAppKey", value)

    /**
     * 裝置資訊
     */
    var platform: String
        get() {
            // This key has no almeVia_ prefix, unlike most keys in this file.
            return sharedPreferences.getString("platform", "")!!
        }
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putString("platform", value)
            editor.apply()
        }

    /**
     * 是否首次進入空白登入頁面
     */
    var isFirstInBlankLoginPage: Boolean
        get() {
            // Reads true until it is set false.
            return sharedPreferences.getBoolean("almeVia_isFirstInBlankLoginPage", true)
        }
        internal set(value) = putValue("almeVia_isFirstInBlankLoginPage", value)

    /**
     * 是否訪客登入
     */
    internal var isGuest: Boolean
        get() {
            // Defaults to false, so a device with nothing stored is not treated as a guest.
            return sharedPreferences.getBoolean("isGuestLogin", false)
        }
        set(value) = putValue("isGuestLogin", value)

    /**
     * 目前是否登入中
     */
    val isLogin: Boolean
        get() = when (nowLoginType) {
            // Derived from nowLoginType with no key of its own. DEFAULT, which is what an empty or
            // cleared file yields, and LOGOUT give false; every other type gives true.
            LoginType.DEFAULT, LoginType.LOGOUT -> false
            else -> true
        }

    /**
     * 通知 token
     */
    var notificationToken: String
        get() {
            // The elvis fallback to an empty string is used here instead of a non-null assertion.
            return sharedPreferences.getString("almeVia_notificationToken", "") ?: ""
        }
        internal set(value) = putValue("almeVia_notificationToken", value)

    /**
     * 登入使用者的帳號
     */
    var showAccount: String
        get() {
            // When nothing is stored, this returns a fixed placeholder text rather than an empty
            // string.
            return sharedPreferences.getString("almeVia_show_account_key", "未知")!!
        }
        set(value) {
            sharedPreferences.edit().putString("almeVia_show_account_key", value).apply()
        }

    /**
     * 登入者的 uid
     */
    var showUid: String
        get() {
            return sharedPreferences.getString("almeVia_show_uid_key", "")!!
        }
        set(value) {
            sharedPreferences.edit().putString("almeVia_show_uid_key", value).apply()
        }

    /**
     * Client Id
     */
    var clientId: String
        get() = sharedPreferences.getString("client_id", "")!!
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putString("client_id", value)
            editor.apply()
        }

    /**
     * Reads an empty string when the key is absent.
     */
    var aaid: String
        get() = sharedPreferences.getString("almeVia_aaid", "") ?: ""
        internal set(value) = putValue("almeVia_aaid", value)

    /**
     * 用來記錄 AuthToken 是否需要搬遷的 flag
     */
    internal var isNeedAuthTokenMigration: Boolean
        get() = sharedPreferences.getBoolean("almeVia_isNeedAuthTokenMigration", false)
        set(value) = putValue("almeVia_isNeedAuthTokenMigration", value)

    /**
     * Auth token，回傳 identityToken
     */
    @Deprecated(
        message = "No longer required for JWT authorization",
    )
    /**
     * Has no key of its own and returns identityToken, which reads "{}" (an empty JSON object)
     * when nothing is stored.
     */
    val authToken: String
        get() = identityToken

    /**
     * Identity Token (Json)
     */
    var identityToken: String
        get() = sharedPreferences.getString("identity_token", "{}")!!
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putString("identity_token", value)
            editor.apply()
        }

    /**
     * Access token
     */
    var accessToken: String
        get() = sharedPreferences.getString("access_token", "")!!
        set(value) {
            // The access token reads an empty string until it is first set.
            val editor = sharedPreferences.edit()
            editor.putString("access_token", value)
            editor.apply()
        }

    /**
     * Refresh token
     */
    var refreshToken: String
        get() = sharedPreferences.getString("refresh_token", "")!!
        set(value) {
            // The refresh token is stored under its own key and also defaults to an empty string.
            val editor = sharedPreferences.edit()
            editor.putString("refresh_token", value)
            editor.apply()
        }

    /**
     * 會員編號，無法轉成數字時為 0
     */
    @Deprecated(
        message = "Use backend setting",
        replaceWith = ReplaceWith("Setting.identityToken.getMemberId()")
    )
    /**
     * Each read fetches the Setting registered under BACKEND2_SETTING from Koin, so Koin must be
     * started first. toIntOrNull turns an empty, non-numeric or out-of-Int-range id into 0:
     * "12345" gives 12345, while "abc" gives 0.
     */
    val memberPk: Int
        get() = KoinJavaComponent.getKoin().get<Setting>(BACKEND2_SETTING)
            .identityToken.memberId.toIntOrNull() ?: 0

    /**
     * Member guid
     */
    @Deprecated(
        message = "Use backend setting",
        replaceWith = ReplaceWith("Setting.identityToken.getMemberGuid()")
    )
    /**
     * Same Koin lookup as memberPk, but the guid is returned as stored, with no conversion.
     */
    val memberGuid: String
        get() = KoinJavaComponent.getKoin().get<Setting>(BACKEND2_SETTING)
            .identityToken.memberGuid

    /**
     * Domain url
     */
    var domainUrl: String
        get() = sharedPreferences.getString("domain_url", "https://www.cmoney.tw/")!!
        set(value) {
            // The getter's default is a fixed site address used until a domain is saved.
            val editor = sharedPreferences.edit()
            editor.putString("domain_url", value)
            editor.apply()
        }

    /**
     * AppVersion
     */
    var appVersion: String
        get() = sharedPreferences.getString("app_version", "")!!
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putString("app_version", value)
            editor.apply()
        }

    /**
     * AppVersionCode
     */
    var appVersionCode: Int
        get() = sharedPreferences.getInt("app_version_code", -1)
        set(value) {
            // -1 marks a version code that was never stored.
            val editor = sharedPreferences.edit()
            editor.putInt("app_version_code", value)
            editor.apply()
        }

    var appId: Int
        get() = sharedPreferences.getInt("app_id", -1)
        set(value) {
            // As with appVersionCode, -1 means no app id has been saved.
            val editor = sharedPreferences.edit()
            editor.putInt("app_id", value)
            editor.apply()
        }

    /**
     * 清除 preferences 內所有值
     */
    fun clear() {
        // Removes every key in this file, so afterwards isLogin reads false and the first-use
        // flags read true again. The Koin Setting used by memberPk and memberGuid is left
        // untouched.
        sharedPreferences.edit().clear().apply()
    }
}
