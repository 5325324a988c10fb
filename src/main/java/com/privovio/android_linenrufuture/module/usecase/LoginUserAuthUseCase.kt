/*
 * Sets out what the logged-in user's authorization must offer: the current type, read at once or
 * as a StateFlow, checks for paid and guest users, expiry lookups as suspend calls, and setters
 * used after login or a purchase.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType
import com.privovio.almevia.module.variable.loginlibraryenum.AuthorizationType
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import java.util.Date
import kotlinx.coroutines.flow.StateFlow

/**
 * 登入後「用戶」的權限相關邏輯。
 */
interface LoginUserAuthUseCase {

    /**
     * 用戶權限狀態。
     */
    fun getUserEnRuFutureAuthorizationType(): EnRuFutureAuthorizationType

    /**
     * 用戶權限狀態 Flow。
     */
    fun getFlowUserAuthType(): StateFlow<EnRuFutureAuthorizationType>

    /**
     * 登入用戶是否為付費用戶
     */
    fun isUserPaid(): Boolean

    /**
     * Takes the login library's AuthorizationType; when callers leave out loginType, it is
     * LoginType.DEFAULT.
     */
    fun setLoginUserAuthType(
        authorizationType: AuthorizationType,
        isRefresh: Boolean,
        loginType: LoginType = LoginType.DEFAULT,
    )

    /**
     * 取得到有效期限
     */
    suspend fun getUserAuthExpiredDate(): Date?

    suspend fun getAuthExpiredTimeInMillisecond(): Result<Long>

    /**
     * 更新當前登入者訂閱項目(例如購買產品後，更新當前訂閱狀態)
     */
    fun updatePurchaseUserAuthType(type: EnRuFutureAuthorizationType)

    /**
     * Reports the value that setGuestLogin stores.
     */
    fun isGuestLogin(): Boolean

    fun setGuestLogin(isGuest: Boolean)
}
