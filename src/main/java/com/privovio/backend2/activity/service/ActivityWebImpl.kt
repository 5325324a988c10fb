/*
 * Calls the activity endpoints for the member's day count, referral count and bonus requests on an
 * IO dispatcher, and wraps each outcome in a Result. Each request carries a bearer header built
 * from the stored access token and a body filled from the setting's app id and member guid. The
 * overloads that take a MemberApiParam delegate to the versions without it, so all calls read
 * their credentials from setting. getDayCount decodes its own error responses, while the other two
 * calls hand the response to shared extensions together with gson.
 */
package com.privovio.backend2.activity.service

import com.privovio.backend2.activity.service.api.getdaycount.GetDayCountRequestBody
import com.privovio.backend2.activity.service.api.getdaycount.GetDayCountResponseBody
import com.privovio.backend2.activity.service.api.getreferralcount.GetReferralCountRequestBody
import com.privovio.backend2.activity.service.api.getreferralcount.GetReferralCountResponseBody
import com.privovio.backend2.activity.service.api.requestbonus.RequestBonusRequestBody
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.ISuccess
import com.privovio.backend2.base.model.setting.Setting
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.HttpURLConnection

/**
 * The dispatcher defaults to Dispatchers.IO but can be passed in through the constructor.
 */
class ActivityWebImpl(
    private val setting: Setting,
    private val gson: Gson,
    private val activityService: ActivityService,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ActivityWeb {

    override suspend fun getDayCount(apiParam: MemberApiParam): Result<GetDayCountResponseBody> {
        // Credentials come from setting, as in every other call here.
        return getDayCount()
    }

    override suspend fun getDayCount(): Result<GetDayCountResponseBody> {
        // withContext moves the network call off the caller's dispatcher, and runCatching turns
        // any thrown exception into a failed Result instead of propagating it.
        return withContext(ioDispatcher) {
            runCatching {
                val response = activityService.getDayCount(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    body = GetDayCountRequestBody(
                        appId = setting.appId,
                        guid = setting.identityToken.memberGuid
                    )
                )
                // A successful status leads to requireBody, which supplies the Result's value.
                return@runCatching if (response.isSuccessful) {
                    response.requireBody()
                } else {
                    // Only a 400 response is parsed as a CMoneyError. Any other unsuccessful code
                    // is thrown as an HttpException that keeps the raw response.
                    if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                        val responseBody = response.errorBody()?.string()
                        val cmoneyErrorResponse = gson.fromJson(
                            responseBody,
                            CMoneyError::class.java
                        )
                        // If the error has no detail or no detail code, the code falls back to
                        // ISuccess.DEFAULT_ERROR_CODE. For example, a body whose detail has only a
                        // message gives that default code with the message.
                        val errorCode = cmoneyErrorResponse.detail?.code ?: ISuccess.DEFAULT_ERROR_CODE
                        val errorMessage = cmoneyErrorResponse.detail?.message ?: ""
                        // This is thrown inside runCatching, so the caller receives Result.failure
                        // holding the ServerException.
                        throw ServerException(
                            code = errorCode,
                            message = errorMessage
                        )
                    } else {
                        throw HttpException(response)
                    }
                }
            }
        }
    }

    override suspend fun getReferralCount(eventId: Long): Result<GetReferralCountResponseBody> {
        return withContext(ioDispatcher) {
            runCatching {
                val response = activityService.getReferralCount(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    body = GetReferralCountRequestBody(
                        appId = setting.appId,
                        guid = setting.identityToken.memberGuid,
                        eventId = eventId
                    )
                )
                // Success and error handling are left to checkResponseBody, which is given gson.
                return@runCatching response.checkResponseBody(gson)
            }
        }
    }

    override suspend fun getReferralCount(
        apiParam: MemberApiParam,
        eventId: Long
    ): Result<GetReferralCountResponseBody> {
        // Delegates so that both overloads send the same request.
        return getReferralCount(eventId)
    }

    override suspend fun requestBonus(referrerId: Long, eventId: Long): Result<Unit> {
        return withContext(ioDispatcher) {
            runCatching {
                val response = activityService.requestBonus(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    body = RequestBonusRequestBody(
                        appId = setting.appId,
                        guid = setting.identityToken.memberGuid,
                        referrerId = referrerId,
                        eventId = eventId
                    )
                )
                // handleNoContent processes the response with gson, and the Result carries Unit on
                // success.
                response.handleNoContent(gson)
            }
        }
    }

    override suspend fun requestBonus(
        apiParam: MemberApiParam,
        referrerId: Long,
        eventId: Long
    ): Result<Unit> {
        // Delegates to the two-argument version, which builds the request from setting.
        return requestBonus(referrerId, eventId)
    }
}
