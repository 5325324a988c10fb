/*
 * Wraps the phone-verification calls on ProfileWeb (sending a code, checking it, linking a phone
 * and converting a guest account) so each runs on the injected dispatcher and returns a Result.
 * Each method builds one phone string from the country code and number with CellphoneString. It
 * then keeps only the error from the web call's result and rethrows it as a GalviLorException
 * carrying an EventCode. No state is shared besides profileWeb and the dispatcher, and this class
 * enforces no call order.
 */
package com.privovio.almevia.module.repository

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.almevia.module.variable.GalviLorException
import com.privovio.almevia.module.variable.VerifyData
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.util.CellphoneString
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ioDispatcher defaults to Dispatchers.IO, so tests can pass their own dispatcher to run the calls
 * on.
 */
class GalviLorRepository(
        private val profileWeb: ProfileWeb,
        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun getGalviLorVerifyCode(
            countryCode: String,
            cellphone: String
    ): Result<VerifyData> {
        return withContext(ioDispatcher){
            // runCatching turns the GalviLorException thrown below into Result.failure, so
            // callers read the EventCode from the failure instead of catching it.
            return@withContext kotlin.runCatching {
                // Only the failure side of the web result is read. On success the server's value
                // is discarded and the fixed VerifyData(100,100) is returned instead.
                profileWeb.sendVerificationSms(CellphoneString(countryCode, cellphone).value())
                        .exceptionOrNull()
                        ?.let { error ->
                            throw GalviLorException(
                                    if (error is ServerException){
                                        // Worked case: a ServerException with code 4 becomes
                                        // GET_VERIFYCODE_FAILED, while an unlisted code such as 7
                                        // falls to SERVER_ERROR.
                                        when(error.code) {
                                            9001 -> EventCode.WRONG_FORMAT //格式錯誤
                                            3 -> EventCode.ALREADY_REGISTRY_MOBILE //手機号码已存在
                                            4 -> EventCode.GET_VERIFYCODE_FAILED //取得驗證碼失敗
                                            5 -> EventCode.SEND_LETTER_FAILED //發送簡訊失敗
                                            else -> EventCode.SERVER_ERROR
                                        }
                                    }
                                    else{
                                        // Any Throwable that is not a ServerException is reported
                                        // as SERVER_ERROR, so its cause is not kept in the
                                        // EventCode.
                                        EventCode.SERVER_ERROR
                                    }
                            )
                        } ?: VerifyData(100,100)
            }
        }
    }


    suspend fun verifyGalviLorCode(
            countryCode: String,
            cellphone: String,
            verifyCode: String
    ): Result<Boolean> {
        return withContext(ioDispatcher){
            return@withContext kotlin.runCatching {
                // Here only server code 3 means a wrong code, whereas the same code 3 means an
                // already registered number when sending.
                profileWeb.checkCodeSms(
                    CellphoneString(countryCode, cellphone).value(),
                    verifyCode
                )
                    .exceptionOrNull()
                    ?.let { error ->
                        throw GalviLorException(
                                if (error is ServerException && error.code == 3) {
                                    EventCode.VERIFY_CODE_WRONG //驗證碼有誤
                                } else {
                                    EventCode.SERVER_ERROR
                                }
                        )
                    } ?: true
            }
        }
    }


    suspend fun accountLinkCellphone(
            countryCode: String,
            cellphone: String,
            code: String
    ): Result<Boolean> = withContext(ioDispatcher) {
        return@withContext kotlin.runCatching {
            // linkPhone takes the code first and the phone string second, the reverse of
            // checkCodeSms.
            profileWeb.linkPhone(code, CellphoneString(countryCode, cellphone).value())
                    .exceptionOrNull()
                    ?.let { error ->
                        throw GalviLorException(
                                if (error is ServerException && error.code == 3) {
                                    EventCode.VERIFY_CODE_WRONG //驗證碼有誤
                                } else {
                                    EventCode.SERVER_ERROR
                                }
                        )
                    } ?: true
        }
    }


    //驗證碼註冊登入
    suspend fun convertGuestBySms(countryCode: String,
                                  cellphone: String,
                                  code: String,
                                  newPassword: String) = withContext(ioDispatcher){
        // There is no explicit return here. The runCatching value is the lambda's result, so the
        // inferred type is Result<Boolean>.
        kotlin.runCatching {
            // Every failure maps to SERVER_ERROR, because the server code is never inspected in
            // this method.
            profileWeb.convertGuestBySms(CellphoneString(countryCode, cellphone).value(),code,newPassword)
                .exceptionOrNull()
                ?.let { error ->
                    throw GalviLorException(
                        EventCode.SERVER_ERROR
                    )
                } ?: true
        }
    }
}
