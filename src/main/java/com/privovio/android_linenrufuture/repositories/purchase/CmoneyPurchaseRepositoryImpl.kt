/*
 * Bridges the purchase screen to two sources: remote config for the offer list and the
 * authorization web service for paid status. Offers come from a JSON string in remote config and
 * are turned into domain configs. Paid status is read from the server, then pushed back through
 * updateAuth, which stores the auth type and the expiry date. hasAuth and the expiry lookup share
 * one authorization type and the same app id, so both query the same paid entitlement.
 */
package com.privovio.android_linenrufuture.repositories.purchase

import com.privovio.android_linenrufuture.extension.getAuthExpiredDateFormat
import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType
import com.privovio.android_linenrufuture.module.sharedpreference.UserInformationSharedPreference
import com.privovio.android_linenrufuture.module.usecase.LoginUserAuthUseCase
import com.privovio.android_linenrufuture.module.usecase.purchase.cmoney.entity.CmoneyPurchaseConfig
import com.privovio.android_linenrufuture.module.usecase.purchase.cmoney.entity.TimePeriod
import com.privovio.android_linenrufuture.repositories.purchase.model.NetworkCmoneyPurchaseConfig
import com.privovio.backend2.authorization.service.AuthorizationWeb
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import com.privovio.remoteconfig_library.model.key.RemoteConfigKey
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class CmoneyPurchaseRepositoryImpl(
    private val authWeb: AuthorizationWeb,
    private val userInformationSharedPreference: UserInformationSharedPreference,
    private val userAuthUseCase: LoginUserAuthUseCase,
    private val gson: Gson,
    private val firebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CmoneyPurchaseRepository {

    /**
     * Shared by hasAuth and getExpiredDate so both calls ask about the same entitlement.
     */
    private val authorizationType = Type.MOBILE_PAID

    /**
     * Returns the first TimePeriod whose month equals this number, or null when no period matches.
     */
    private fun Int.asTimePeriod(): TimePeriod? {
        return TimePeriod.values().find { it.month == this }
    }

    override suspend fun getCmoneyPurchaseConfigs(): List<CmoneyPurchaseConfig> {
        return withContext(ioDispatcher) {
            val key = object : RemoteConfigKey<String>("CMPurchase") {}
            val remoteString: String = firebaseRemoteConfig.getString(key.keyName)
            // The anonymous TypeToken keeps the List element type at runtime so Gson builds
            // NetworkCmoneyPurchaseConfig items.
            val configs: List<NetworkCmoneyPurchaseConfig> = gson.fromJson(
                remoteString,
                object : TypeToken<List<NetworkCmoneyPurchaseConfig>>() {}.type
            )
            // Entries with a null month, or a month no TimePeriod has, are dropped; every
            // remaining null text field becomes an empty string.
            configs.mapNotNull {
                it.month?.asTimePeriod()?.let { time ->
                    CmoneyPurchaseConfig(
                        timePeriod = time,
                        origin = it.origin.orEmpty(),
                        sale = it.sale.orEmpty(),
                        salePerMonth = it.salePerMonth.orEmpty(),
                        discount = it.discount.orEmpty(),
                        buttonText = it.buttonText.orEmpty(),
                        buttonTopText = it.buttonTopText.orEmpty(),
                        webUrl = it.webUrl.orEmpty()
                    )
                }
            }
        }
    }

    override suspend fun hasAuth(): Result<Boolean> {
        return withContext(ioDispatcher) {
            // Any failure from the service passes through the Result unchanged.
            authWeb.hasAuth(type = authorizationType, id = 53L)
                .map { auth -> auth.hasAuthorization ?: false }
        }
    }

    override suspend fun updateAuth(hasAuth: Boolean) {
        return withContext(ioDispatcher) {
            val authType = if (hasAuth) {
                EnRuFutureAuthorizationType.MOBILE
            } else {
                EnRuFutureAuthorizationType.FREE
            }
            // The auth type is stored before the expiry lookup, so an expiry failure does not undo
            // it.
            userAuthUseCase.updatePurchaseUserAuthType(authType)
            getExpiredDate()
                .onFailure { it.printStackTrace() }.onSuccess {
                    // A null expiry date leaves the previously stored date in place.
                    it?.let { date ->
                        userInformationSharedPreference.authExpiredDate = date.getAuthExpiredDateFormat()
                    }
                }
        }
    }

    // Expiry date of the paid authorization, null when the server reports none
    private suspend fun getExpiredDate(): Result<Date?> {
        return withContext(ioDispatcher) {
            // expiredTime is taken as milliseconds since the epoch, as Date(Long) expects.
            authWeb.getExpiredTime(type = authorizationType, appId = 53L)
                .map { it.expiredTime?.let { time -> Date(time) } }
        }
    }
}
