/*
 * On a successful token fetch, logs the token and stores it as the messaging token in the app
 * information preferences. The preferences are fetched through Koin from the login-success handler
 * the listener is built with.
 */
package o4

import com.google.android.gms.tasks.OnSuccessListener
import com.privovio.android_linenrufuture.module.login.EnRuFutureLoginHelper
import com.privovio.android_linenrufuture.module.sharedpreference.AppInformationSharedPreference
import com.privovio.android_linenrufuture.utils.Logg
import org.koin.core.component.get

/**
 * Keeps the device's push token that Firebase hands over after a login.
 */
class FirebaseTokenSuccessListener(
    private val dealLoginSuccess: EnRuFutureLoginHelper.DealLoginSuccess
) : OnSuccessListener<String> {
    override fun onSuccess(token: String) {
        Logg.debugLog("EnRuFutureLoginHelper", "push token $token")
        // get resolves here because DealLoginSuccess is a KoinComponent, so the preferences
        // instance comes from its Koin container.
        dealLoginSuccess.get<AppInformationSharedPreference>().firebaseMessagingToken = token
    }
}
