/*
 * Moves login data from an older plain private preferences file and an older encrypted
 * SecureAesPreferences file into one new SecureAesPreferences file, which it returns. Calling
 * invoke opens all three stores. Only if either old store holds any entry does it copy a fixed set
 * of keys under the same names, record whether an old authToken existed, and then clear both old
 * stores. When both old stores are empty, nothing is copied and the new store comes back
 * unchanged. Keys missing from the old files are written with the fallback defaults passed to each
 * getter.
 */
package login

import android.content.Context
import android.content.SharedPreferences
import com.privovio.crypto.tink.SecureAesPreferences
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType

/**
 * 把舊的資料都 migration 過來新的 sharedPreference
 */
class LoginPreferencesMigration(private val context: Context) {
    /**
     * The new store is returned on every path, whether or not a migration ran, so callers can
     * always use the result as the live login preferences.
     */
    operator fun invoke(): SecureAesPreferences {
        val almeviaSharedPreferencesName = "login_library_sharedPreference_2"
        val newPreferences = SecureAesPreferences(
            context = context,
            fileName = almeviaSharedPreferencesName,
        )

        val almeviaPreferencesName = "login_library_sharedPreference_mainKey"
        val oldPrivatePreferences = context.getSharedPreferences(
            almeviaPreferencesName,
            Context.MODE_PRIVATE
        )

        val oldCryptoPreferences =
            SecureAesPreferences(
                context = context,
                fileName = "login_library_crypto_sharedPreference"
            )

        val oldCryptoPreferencesData = oldCryptoPreferences.all

        // This checks both old stores, so data left in only one of them still starts a migration;
        // the keys absent from the other store get their defaults.
        if (oldCryptoPreferencesData.isNotEmpty() || oldPrivatePreferences.all.isNotEmpty()) {
            val userAccount = oldCryptoPreferences.getString("almeVia_user_account", "")
            val password = oldCryptoPreferences.getString("almeVia_user_password", "")

            val notificationToken = oldPrivatePreferences.getString("almeVia_notificationToken", "")
            val aaid = oldPrivatePreferences.getString("almeVia_aaid", "")
            // Unlike the other strings, a missing show-account key falls back to "未知" rather than
            // an empty string, and that value is written into the new store.
            val showAccountKey = oldCryptoPreferences.getString("almeVia_show_account_key", "未知")
            val showUidKey = oldCryptoPreferences.getString("almeVia_show_uid_key", "")
            val isFirstInBlankLoginPage = oldPrivatePreferences.getBoolean("almeVia_isFirstInBlankLoginPage", true)
            val isFirstUseAppKeyValue = oldPrivatePreferences.getBoolean("almeVia_isFirstUseAppKey", true)
            val isLastTimeIsFirstUseAppKeyValue = oldPrivatePreferences.getBoolean("almeVia_isLastTimeIsFirstUseAppKey", true)
            // Both login-type ints default to LoginType.DEFAULT.value when the old file lacks
            // them.
            val latestLoginType = oldPrivatePreferences.getInt("almeVia_latestLoginType", LoginType.DEFAULT.value)
            val currLoginType = oldPrivatePreferences.getInt("almeVia_nowLoginType", LoginType.DEFAULT.value)

            // All copied values go in one editor and one apply, so they are committed together.
            newPreferences.edit()
                .putString("almeVia_user_account", userAccount)
                .putString("almeVia_user_password", password)
                .putString("almeVia_notificationToken", notificationToken)
                .putString("almeVia_aaid", aaid)
                .putString("almeVia_show_account_key", showAccountKey)
                .putString("almeVia_show_uid_key", showUidKey)
                .putBoolean("almeVia_isFirstInBlankLoginPage", isFirstInBlankLoginPage)
                .putBoolean("almeVia_isFirstUseAppKey", isFirstUseAppKeyValue)
                .putBoolean("almeVia_isLastTimeIsFirstUseAppKey", isLastTimeIsFirstUseAppKeyValue)
                .putInt(
                    "almeVia_latestLoginType",
                    latestLoginType
                )
                .putInt(
                    "almeVia_nowLoginType",
                    currLoginType
                )
                .apply()

            // The authToken itself is not copied; a non-empty value only sets
            // almeVia_isNeedAuthTokenMigration. It is read here, before the old crypto file
            // is cleared.
            val authToken = oldCryptoPreferences.getString("almeVia_authToken", "")
            // Both null and "" count as no token, so the migration flag is set only for a
            // non-empty stored token.
            if (authToken.isNullOrEmpty().not()) {
                // 有儲存舊的 authToken 的使用者
                newPreferences.edit()
                    .putBoolean("almeVia_isNeedAuthTokenMigration", true)
                    .apply()
            }

            // clear old preferences
            oldPrivatePreferences.edit().clear().apply()
            // The old stores are cleared only after the copy has been applied to the new store.
            oldCryptoPreferences.edit().clear().apply()
        }
        return newPreferences
    }
}
