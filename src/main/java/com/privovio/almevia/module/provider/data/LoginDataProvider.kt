/*
 * Logs a user in through the identity provider by cellphone, email, Facebook, Google or an
 * anonymous Firebase token, and stores the returned tokens in the shared backend setting. Each
 * public method runs on the injected dispatcher and wraps its work in runCatching. It calls one
 * IdentityProviderWeb method, turns a failed call into a LoginErrorException carrying an event
 * code and that method's ApiAction, and hands a successful body to dealWithResponse. Callers
 * therefore receive a Result whose failure holds the LoginErrorException, and each successful
 * login overwrites any tokens stored before.
 */
package com.privovio.almevia.module.provider.data

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.backend2.identityprovider.service.api.gettoken.GetTokenResponseBody
import com.privovio.almevia.module.provider.rule.LoginProvider
import com.privovio.almevia.module.response.LoginResponse
import com.privovio.almevia.module.usecase.cellphone.format.CellphoneVerifyFormatUseCase
import com.privovio.almevia.module.variable.LoginErrorException
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.util.Tools
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 登入供應者
 * @property backendSetting Setting 儲存後端資料的物件
 * @property identityProviderWeb IdentityProviderWeb 與後端服務溝通認證的物件
 * @property cellphoneVerifyFormatUseCase CellphoneVerifyFormatUseCase 確認手機號碼格式是否合理的UseCase
 */
class LoginDataProvider(
    private val backendSetting: Setting,
    private val identityProviderWeb: IdentityProviderWeb,
    private val cellphoneVerifyFormatUseCase: CellphoneVerifyFormatUseCase = CellphoneVerifyFormatUseCase(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) :
    LoginProvider {

    /**
     * 處理登入後後端所回傳的資料
     * @param body GetTokenResponseBody 登入後後端所回傳的資料
     * @return LoginResponse 登入完後，最後的登入資訊
     */
    private fun dealWithResponse(body: GetTokenResponseBody): LoginResponse {
        // A null identity or access token becomes the string "{}" before wrapping, and a null
        // refresh token becomes empty, so none of these setting fields is assigned null here.
        val token = IdentityToken(body.idToken ?: "{}")
        backendSetting.refreshToken = body.refreshToken ?: ""
        backendSetting.accessToken = AccessToken(body.accessToken ?: "{}")
        backendSetting.identityToken = token
        // A memberId that is not a plain integer yields memberPk 0: for example "123" gives 123,
        // while "abc" or "" gives 0.
        return LoginResponse(
            memberPk = token.memberId.toIntOrNull() ?: 0,
            isNewUser = token.isNewUser
        )
    }

    override suspend fun cellPhoneLogin(
        account: String,
        password: String
    ): Result<LoginResponse> = withContext(dispatcher) {
        runCatching {
            // The use case returns a pair of a validity flag and a normalized account; only the
            // normalized account is sent to the backend, not the raw input.
            val (isVerify, correctlyAccount) = cellphoneVerifyFormatUseCase.invoke(account)
            // A badly formatted number fails here, before any network call, and runCatching
            // returns it as a failure with WRONG_FORMAT.
            if (isVerify.not()) {
                val eventException =
                    LoginErrorException(EventCode.WRONG_FORMAT, ApiAction.CELLPHONE_LOGIN)
                throw eventException
            }
            // 使用登入提供者進行登入
            val result = identityProviderWeb.loginByCellphone(
                account = correctlyAccount,
                password = Tools.md5(password)
            )
            // Throwing inside onFailure replaces the backend's exception with a
            // LoginErrorException. ServerException maps to wrong account or password,
            // UnknownHostException to a network error, and anything else to a server error.
            result.onFailure {
                // 分析登入結果，如果有錯誤的話
                val eventCode = when (it) {
                    is ServerException -> EventCode.WRONG_ACCOUNT_OR_PASSWORD
                    is UnknownHostException -> EventCode.NETWORK_ERROR
                    else -> EventCode.SERVER_ERROR
                }
                val eventException =
                    LoginErrorException(eventCode, ApiAction.CELLPHONE_LOGIN)
                throw eventException
            }
            // getOrThrow is only reached when the call succeeded, because the failure branch above
            // has already thrown.
            return@runCatching dealWithResponse(result.getOrThrow())
        }
    }

    override suspend fun emailLogin(account: String, password: String): Result<LoginResponse> =
        withContext(dispatcher) {
            runCatching {
                // 使用登入提供者進行登入
                val result = identityProviderWeb.loginByEmail(
                    email = account,
                    password = Tools.md5(password)
                )
                // Unlike the cellphone path, the email account is not format-checked and is passed
                // on exactly as given. Failures are mapped the same way but tagged EMAIL_LOGIN.
                result.onFailure {
                    // 分析登入結果，如果有錯誤的話
                    val eventCode = when (it) {
                        is ServerException -> EventCode.WRONG_ACCOUNT_OR_PASSWORD
                        is UnknownHostException -> EventCode.NETWORK_ERROR
                        else -> EventCode.SERVER_ERROR
                    }
                    val eventException =
                        LoginErrorException(eventCode, ApiAction.EMAIL_LOGIN)
                    throw eventException
                }
                return@runCatching dealWithResponse(result.getOrThrow())
            }
        }

    override suspend fun facebookLogin(): Result<LoginResponse> = withContext(dispatcher) {
        runCatching {
            // 使用登入提供者進行登入
            val accessToken = com.facebook.AccessToken.getCurrentAccessToken()?.token ?: ""
            val result = identityProviderWeb.loginByFacebook(
                accessToken = accessToken
            )
            result.onFailure {
                // 分析登入結果，如果有錯誤的話
                val eventCode = when (it) {
                    is ServerException -> EventCode.WRONG_ACCOUNT_OR_PASSWORD
                    is UnknownHostException -> EventCode.NETWORK_ERROR
                    else -> EventCode.SERVER_ERROR
                }
                val eventException =
                    LoginErrorException(eventCode, ApiAction.FACEBOOK_LOGIN)
                throw eventException
            }
            return@runCatching dealWithResponse(result.getOrThrow())
        }
    }

    override suspend fun loginWithGoogleToken(idToken: String): Result<LoginResponse> =
        withContext(dispatcher) {
            runCatching {
                // The Google ID token is forwarded unchanged; failures are tagged GOOGLE_LOGIN.
                val result = identityProviderWeb.loginByGoogle(idToken)
                result.onFailure {
                    // 分析登入結果，如果有錯誤的話
                    val eventCode = when (it) {
                        is ServerException -> EventCode.WRONG_ACCOUNT_OR_PASSWORD
                        is UnknownHostException -> EventCode.NETWORK_ERROR
                        else -> EventCode.SERVER_ERROR
                    }
                    val eventException =
                        LoginErrorException(eventCode, ApiAction.GOOGLE_LOGIN)
                    throw eventException
                }
                return@runCatching dealWithResponse(result.getOrThrow())
            }
        }

    override suspend fun getAnonymousAccount(idToken: String): Result<LoginResponse> =
        withContext(dispatcher) {
            runCatching {
                val result = identityProviderWeb.loginByFirebaseAnonymousToken(idToken)
                result.onFailure {
                    // 分析登入結果，如果有錯誤的話
                    val eventCode = if (it is ServerException) {
                        // Server error codes 2 to 5 map to specific anonymous-account events, so
                        // code 3 gives CHECK_CREATED_ACCOUNT_FAILED. Any other code, such as 1,
                        // falls back to SERVER_ERROR. Here a ServerException is never reported as
                        // wrong account or password.
                        when (it.code) {
                            2 -> EventCode.FIREBASE_ANONYMOUS_TOKEN_VERIFY_FAILED
                            3 -> EventCode.CHECK_CREATED_ACCOUNT_FAILED
                            4 -> EventCode.GET_ANONYMOUS_ACCOUNT_PASSWORD_FAILED
                            5 -> EventCode.ANONYMOUS_REGISTER_FAILED
                            else -> EventCode.SERVER_ERROR
                        }
                    } else {
                        when (it) {
                            is UnknownHostException -> EventCode.NETWORK_ERROR
                            else -> EventCode.SERVER_ERROR
                        }
                    }
                    // Anonymous failures are tagged GUEST_REGISTER rather than a login action.
                    val eventException = LoginErrorException(eventCode, ApiAction.GUEST_REGISTER)
                    throw eventException
                }
                // A successful anonymous login also overwrites the stored tokens with those of the
                // anonymous account.
                return@runCatching dealWithResponse(result.getOrThrow())
            }
        }
}
