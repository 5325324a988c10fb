/*
 * Wraps each remote cellphone-account call on CellphoneService (phone binding, verify codes,
 * forgotten password, registration, account info, unbinding, password change) in a suspend
 * function that returns a Result instead of throwing. Every real implementation switches to the
 * dispatcher's IO context, builds the request from the shared Setting and the caller's
 * CellphoneParam, then passes the response through checkIsSuccessful, requireBody and
 * checkIWithError before mapping it with toRealResponse. Overloads that take a MemberApiParam
 * ignore it and delegate, so the token, member guid and app id always come from setting. Passwords
 * are hashed with the private md5 helper before they are sent.
 */
package com.privovio.backend2.cellphone.service

import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.log.XApiLog
import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.cellphone.service.api.CellphoneParam
import com.privovio.backend2.cellphone.service.api.galvilor.GalviLorResponseBody
import com.privovio.backend2.cellphone.service.api.galvilor.GalviLorResponseBodyWithError
import com.privovio.backend2.cellphone.service.api.checkcellphonebindingverifycode.CheckCellphoneBindingVerifyCodeResponseBody
import com.privovio.backend2.cellphone.service.api.checkcellphonebindingverifycode.CheckCellphoneBindingVerifyCodeResponseBodyWithError
import com.privovio.backend2.cellphone.service.api.checkverifycode.CellphoneCheckVerifyCode
import com.privovio.backend2.cellphone.service.api.checkverifycode.CellphoneCheckVerifyCodeWithError
import com.privovio.backend2.cellphone.service.api.forgotpassword.CellphoneForgotPassword
import com.privovio.backend2.cellphone.service.api.forgotpassword.CellphoneForgotPasswordWithError
import com.privovio.backend2.cellphone.service.api.getaccountinfo.AccountInfo
import com.privovio.backend2.cellphone.service.api.getaccountinfo.AccountInfoWithError
import com.privovio.backend2.cellphone.service.api.getverifycode.CellphoneGetVerifyCode
import com.privovio.backend2.cellphone.service.api.getverifycode.CellphoneGetVerifyCodeWithError
import com.privovio.backend2.cellphone.service.api.register.CellphoneRegister
import com.privovio.backend2.cellphone.service.api.register.CellphoneRegisterWithError
import com.privovio.backend2.cellphone.service.api.unbindcellphone.UnbindCellphoneResponseBody
import com.privovio.backend2.cellphone.service.api.unbindcellphone.UnbindCellphoneResponseBodyWithError
import com.privovio.backend2.cellphone.service.api.updatepassword.UpdatePasswordResponseBody
import com.privovio.backend2.cellphone.service.api.updatepassword.UpdatePasswordResponseBodyWithError
import com.google.gson.Gson
import java.security.MessageDigest
import kotlinx.coroutines.withContext

/**
 * 電話相關
 */
class CellphoneWebImpl(
    private val service: CellphoneService,
    private val setting: Setting,
    private val gson:Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : CellphoneWeb {

    /**
     * Turns the UTF-8 bytes of the string into an MD5 digest of 16 bytes and joins them as
     * lowercase hex, two characters per byte, so the result is always 32 characters long. The and
     * 0xFF mask stops negative bytes from sign-extending: byte -1 becomes 255 and prints as "ff"
     * rather than "ffffffff".
     */
    private fun String.md5(): String {
        val bytes = MessageDigest.getInstance("MD5").digest(this.toByteArray(Charsets.UTF_8))
        return bytes.joinToString("") {
            "%02x".format(it.toInt() and 0xFF)
        }
    }

    /**
     * apiParam is never read, so this behaves exactly like the single-argument overload, which
     * takes its credentials from setting.
     */
    override suspend fun galviLor(apiParam: MemberApiParam, cellphoneParam: CellphoneParam): Result<GalviLorResponseBody> {
        return galviLor(cellphoneParam = cellphoneParam)
    }

    /**
     * 綁定手機
     *
     * @param cellphoneParam CellphoneParam 輸入的資料
     * @return Result<GalviLorResponseBody> 執行結果
     */
    override suspend fun galviLor(cellphoneParam: CellphoneParam): Result<GalviLorResponseBody> {
        // Runs the blocking network call on the IO dispatcher that the provider supplies; a test
        // can pass its own DispatcherProvider to control threading.
        return withContext(dispatcher.io()) {
            try {
                // Token, member guid and app id are read from setting on every call, so a token
                // refreshed in setting between calls is picked up without rebuilding this object.
                val response = service.galviLor(
                    authorizationBearer = setting.accessToken.createAuthorizationBearer(),
                    memberGuid = setting.identityToken.memberGuid,
                    appId = setting.appId,
                    countryCode = cellphoneParam.countryCode,
                    cellphoneNumber = cellphoneParam.cellphoneNumber
                )
                // The order matters: the HTTP status is checked first, then the body is required
                // to be present, and only then is the typed body checked for an app-level error. A
                // throw at any step skips toRealResponse and lands in the catch below.
                val body = response.checkIsSuccessful().requireBody().checkIWithError<GalviLorResponseBodyWithError>()
                Result.success(body.toRealResponse())
            } catch (error: Throwable) {
                // Any Throwable, including one raised while building the request from setting,
                // becomes a failed Result, so callers inspect the Result rather than wrapping the
                // call in try/catch.
                Result.failure(error)
            }
        }
    }

    /**
     * verifyCode may be null and is forwarded to the service unchanged, with no check here.
     */
    override suspend fun checkCellphoneBindingVerifyCode(cellphoneParam: CellphoneParam, verifyCode: String?): Result<CheckCellphoneBindingVerifyCodeResponseBody> {
        return withContext(dispatcher.io()) {
            try {
                val response = service.checkCellphoneBindingVerifyCode(
                    authorizationBearer = setting.accessToken.createAuthorizationBearer(),
                    memberGuid = setting.identityToken.memberGuid,
                    appId = setting.appId,
                    countryCode = cellphoneParam.countryCode,
                    cellphoneNumber = cellphoneParam.cellphoneNumber,
                    verifyCode = verifyCode
                )
                val body = response
                    .checkIsSuccessful()
                    .requireBody()
                    .checkIWithError<CheckCellphoneBindingVerifyCodeResponseBodyWithError>()
                Result.success(body.toRealResponse())
            } catch (error: Throwable) {
                Result.failure(error)
            }
        }
    }

    /**
     * Ignores apiParam and forwards only the phone data and code to the overload that uses the
     * stored credentials.
     */
    override suspend fun checkCellphoneBindingVerifyCode(apiParam: MemberApiParam, cellphoneParam: CellphoneParam, verifyCode: String?): Result<CheckCellphoneBindingVerifyCodeResponseBody> {
        return checkCellphoneBindingVerifyCode(cellphoneParam = cellphoneParam, verifyCode = verifyCode)
    }

    /**
     *
     * @param cellphoneParam CellphoneParam
     * @param verifyCode String
     * @return Result<CellphoneCheckVerifyCode>
     */
    override suspend fun checkVerifyCode(cellphoneParam: CellphoneParam, verifyCode: String): Result<CellphoneCheckVerifyCode> {
        // Unlike the binding check, this sends no bearer token, member guid or app id, only the
        // country code, number and code, so it can run before the user is signed in.
        return withContext(dispatcher.io()) {
            try {
                val response = service.checkVerifyCode(
                    countryCode = cellphoneParam.countryCode,
                    cellphoneNumber = cellphoneParam.cellphoneNumber,
                    verifyCode = verifyCode
                )
                val body = response
                    .checkIsSuccessful()
                    .requireBody()
                    .checkIWithError<CellphoneCheckVerifyCodeWithError>()
                Result.success(body.toRealResponse())
            } catch (error: Throwable) {
                Result.failure(error)
            }
        }
    }

    /**
     * 忘記密碼
     *
     * @param cellphoneParam CellphoneParam
     * @return Result<CellphoneForgotPassword>
     */
    override suspend fun forgotPasswordForCellphone(cellphoneParam: CellphoneParam): Result<CellphoneForgotPassword> {
        // Also sends no credentials: the request carries only the country code and phone number.
        return withContext(dispatcher.io()) {
            try {
                val response = service.forgotPasswordForCellphone(
                    countryCode = cellphoneParam.countryCode,
                    cellphoneNumber = cellphoneParam.cellphoneNumber
                )
                val body = response
                    .checkIsSuccessful()
                    .requireBody()
                    .checkIWithError<CellphoneForgotPasswordWithError>()
                Result.success(body.toRealResponse())
            } catch (error: Throwable) {
                Result.failure(error)
            }
        }
    }

    /**
     * Sends only the stored credentials and no phone data, so the account it reads is the one
     * setting currently identifies.
     */
    override suspend fun getAccountInfo(): Result<AccountInfo> {
        return withContext(dispatcher.io()) {
            try {
                val response = service.getAccountInfo(
                    authorizationBearer = setting.accessToken.createAuthorizationBearer(),
                    memberGuid = setting.identityToken.memberGuid,
                    appId = setting.appId
                )
                val body = response.checkIsSuccessful().requireBody().checkIWithError<AccountInfoWithError>()
                Result.success(body.toRealResponse())
            } catch (error: Throwable) {
                Result.failure(error)
            }
        }
    }

    /**
     * apiParam is unused; the result depends only on setting.
     */
    override suspend fun getAccountInfo(apiParam: MemberApiParam): Result<AccountInfo> {
        return getAccountInfo()
    }

    /**
     * Unauthenticated, like checkVerifyCode, and sends only the country code and phone number.
     */
    override suspend fun getVerifyCode(cellphoneParam: CellphoneParam): Result<CellphoneGetVerifyCode> {
        return withContext(dispatcher.io()) {
            try {
                val response = service.getVerifyCode(
                    countryCode = cellphoneParam.countryCode,
                    cellphoneNumber = cellphoneParam.cellphoneNumber
                )
                val body = response.checkIsSuccessful().requireBody().checkIWithError<CellphoneGetVerifyCodeWithError>()
                Result.success(body.toRealResponse())
            } catch (error: Throwable) {
                Result.failure(error)
            }
        }
    }

    /**
     * 註冊會員
     *
     * @param cellphoneParam CellphoneParam
     * @param password String
     * @return Result<CellphoneRegister>
     */
    override suspend fun registerByCellphone(cellphoneParam: CellphoneParam, password: String): Result<CellphoneRegister> {
        return withContext(dispatcher.io()) {
            try {
                // The log value is an XApiLog built from the app id, the platform code and the
                // literal 3, serialized to a JSON string with the injected gson. The server
                // therefore receives text, not an object.
                val response = service.registerByCellphone(
                    xApiLog = XApiLog(setting.appId, setting.platform.code, 3).let { gson.toJson(it) },
                    countryCode = cellphoneParam.countryCode,
                    cellphoneNumber = cellphoneParam.cellphoneNumber,
                    password = password.md5(),
                    source = setting.platform.code
                )
                val body = response.checkIsSuccessful().requireBody().checkIWithError<CellphoneRegisterWithError>()
                Result.success(body.toRealResponse())
            } catch (error: Throwable) {
                Result.failure(error)
            }
        }
    }

    /**
     * Unbinds whichever phone belongs to the member that setting identifies; no number is passed.
     */
    override suspend fun unbindCellphone(): Result<UnbindCellphoneResponseBody> {
        return withContext(dispatcher.io()) {
            try {
                val response = service.unbindCellphone(
                    authorizationBearer = setting.accessToken.createAuthorizationBearer(),
                    memberGuid = setting.identityToken.memberGuid,
                    appId = setting.appId
                )
                val body = response.checkIsSuccessful().requireBody().checkIWithError<UnbindCellphoneResponseBodyWithError>()
                Result.success(body.toRealResponse())
            } catch (error: Throwable) {
                Result.failure(error)
            }
        }
    }

    /**
     * Delegates without reading apiParam.
     */
    override suspend fun unbindCellphone(apiParam: MemberApiParam): Result<UnbindCellphoneResponseBody> {
        return unbindCellphone()
    }

    /**
     * oldHasMd5 tells whether oldPassword is already the hex digest. newPassword is always hashed,
     * so callers must pass it as plain text. For example, an already-hashed old password passed
     * with oldHasMd5 = false would be hashed a second time and would not match what the server
     * holds.
     */
    override suspend fun updatePassword(oldPassword: String, oldHasMd5: Boolean, newPassword: String): Result<UpdatePasswordResponseBody> {
        return withContext(dispatcher.io()) {
            try {
                val response = service.updatePassword(
                    authorizationBearer = setting.accessToken.createAuthorizationBearer(),
                    memberGuid = setting.identityToken.memberGuid,
                    appId = setting.appId,
                    // 舊密碼尚未 md5 時先做 md5
                    oldPassword = if (oldHasMd5) {
                        oldPassword
                    } else {
                        oldPassword.md5()
                    },
                    newPassword = newPassword.md5()
                )
                val body = response.checkIsSuccessful().requireBody().checkIWithError<UpdatePasswordResponseBodyWithError>()
                Result.success(body.toRealResponse())
            } catch (error: Throwable) {
                Result.failure(error)
            }
        }
    }

    /**
     * apiParam is dropped; the hashing rules of the three-argument overload apply unchanged.
     */
    override suspend fun updatePassword(apiParam: MemberApiParam, oldPassword: String, oldHasMd5: Boolean, newPassword: String): Result<UpdatePasswordResponseBody> {
        return updatePassword(oldPassword = oldPassword, oldHasMd5 = oldHasMd5, newPassword = newPassword)
    }
}
