/*
 * Keeps the logged-in user's authorization tier and guest flag, and fetches the paid expiry time
 * from the authorization web service. setLoginUserAuthType turns a login's type into a guest flag
 * and a tier, then passes the tier to updatePurchaseUserAuthType. That method logs an analytics
 * event only when the stored value changes to MOBILE, then writes the value to the shared
 * preference. Reads such as isUserPaid parse that stored value back through AuthTypeParser, so
 * they reflect the last write. The guest flag lives only in memory, while the tier is kept in
 * preferences.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.extension.getAuthExpiredDateFormat
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.userauthorization.AuthTypeParser
import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType
import com.privovio.android_linenrufuture.module.sharedpreference.UserInformationSharedPreference
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.backend2.authorization.service.AuthorizationWeb
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import com.privovio.almevia.module.variable.loginlibraryenum.AuthorizationType
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import coroutine.CoroutineScopeFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Date

/**
 * Login user's authorization type - UseCase impl
 */
class LoginUserAuthUseCaseImpl(
    private val userInformationSharedPreference: UserInformationSharedPreference,
    private val authWeb: AuthorizationWeb,
    private val computeDispatcher: CoroutineDispatcher = Dispatchers.Default
) : LoginUserAuthUseCase {

    private val scope = CoroutineScopeFactory.create(dispatcher = computeDispatcher)

    private val flowUserAuthType = MutableStateFlow(EnRuFutureAuthorizationType.FREE)

    /**
     * setLoginUserAuthType() set this variable
     */
    private var guestLogin = false

    /**
     * The request runs under NonCancellable, so once started it and its result mapping finish even
     * if the caller is cancelled. A success yields the response's expiredTime, and a failure
     * passes its exception through unchanged.
     */
    override suspend fun getAuthExpiredTimeInMillisecond(): Result<Long> = withContext( computeDispatcher + NonCancellable) {
        authWeb.getExpiredTime(
            Type.MOBILE_PAID,
            53L
        ).fold(
            onSuccess = {
                Result.success(it.expiredTime)
            },
            onFailure = {
                Result.failure(it)
            }
        )
    }

    /**
     * A failed fetch returns null and leaves the stored date untouched. An expiredTime of 0
     * becomes the current moment, and any other value is read as epoch milliseconds. In both cases
     * the formatted date is saved before the Date is returned.
     */
    override suspend fun getUserAuthExpiredDate(): Date? = withContext(scope.coroutineContext) {
        val expiredTime = getAuthExpiredTimeInMillisecond().getOrNull()
        if (expiredTime != null) {
            val expiredDate: Date = if (expiredTime == 0L) {
                Date()
            } else {
                Date(expiredTime)
            }
            userInformationSharedPreference.authExpiredDate = expiredDate.getAuthExpiredDateFormat()
            return@withContext expiredDate
        } else null
    }

    override fun getUserEnRuFutureAuthorizationType(): EnRuFutureAuthorizationType {
        return AuthTypeParser.toEnRuFutureAuthorizationType(userInformationSharedPreference.userLoginAuthorizationTypeValue)
    }

    override fun isGuestLogin(): Boolean {
        return guestLogin
    }

    override fun isUserPaid(): Boolean {
        // Only isPro decides the result; authType is read just for the debug log, and both parse
        // the same stored value.
        val authType = getUserEnRuFutureAuthorizationType()

        Logg.debugLog("UserAuthUseCase", "authType = $authType")
        val isPro = AuthTypeParser.isPro(getUserEnRuFutureAuthorizationType())

        Logg.debugLog("UserAuthUseCase", "isPro = $isPro")

        return isPro
    }

    override fun setGuestLogin(isGuest: Boolean) {
        this.guestLogin = isGuest
    }

    override fun setLoginUserAuthType(
        authorizationType: AuthorizationType, isPro: Boolean, loginType: LoginType
    ) {
        // Guest and auto-guest logins always get FREE and set the guest flag. Any other login type
        // clears the flag and picks the tier from isPro.
        when (loginType) {
            LoginType.GUEST,
            LoginType.AUTO_GUEST -> {
                setGuestLogin(isGuest = true)
                updatePurchaseUserAuthType(EnRuFutureAuthorizationType.FREE)
            }
            else -> {
                setGuestLogin(isGuest = false)
                if (isPro) {
                    updatePurchaseUserAuthType(EnRuFutureAuthorizationType.FREE)
                } else {
                    updatePurchaseUserAuthType(EnRuFutureAuthorizationType.MOBILE)
                }
            }
        }
    }

    override fun updatePurchaseUserAuthType(enruAuthType: EnRuFutureAuthorizationType){
        // The event fires only when the new tier differs from the stored one and is MOBILE, so
        // repeated calls with the same tier log nothing.
        if (userInformationSharedPreference.userLoginAuthorizationTypeValue != enruAuthType.value) {
            when (enruAuthType) {
                EnRuFutureAuthorizationType.MOBILE -> {
                    //PUD_PermissionUpdate_065 植保期貨行動權限更新
                    CombineAnalyticAdapter.logEvent("PUD_PermissionUpdate_065")
                }
                else -> Unit
            }
        }

        Logg.debugLog("ForumViewModel", "isGuestLogin : ${isGuestLogin()}")

        // The write comes after the comparison so the check above sees the previous value, and it
        // happens whether or not the value changed.
        userInformationSharedPreference.userLoginAuthorizationTypeValue = enruAuthType.value
    }

    override fun getFlowUserAuthType(): MutableStateFlow<EnRuFutureAuthorizationType> {
        return flowUserAuthType
    }
}
