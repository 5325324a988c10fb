/*
 * Turns each member, account and content operation of CommonWeb into one call on the CommonService
 * client, filling in the bearer token, app id and member guid from the shared Setting at the
 * moment the call runs. Nearly every operation follows the same path: switch to the context from
 * dispatcher.io(), make the service call inside runCatching, then pass the response through
 * checkIsSuccessful, requireBody and, where present, checkIWithError or checkISuccess, unwrapping
 * WithError wrapper types with toRealResponse. Any exception thrown along that chain comes back as
 * a failed Result instead of reaching the caller. Each overload taking a MemberApiParam delegates
 * to its sibling without that argument, so both forms send the same request. The click-count call
 * and the image upload build their request or read their response by hand instead of through the
 * shared chain.
 */
package com.privovio.backend2.common.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.checkISuccess
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.exception.EmptyBodyException
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.log.XApiLog
import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.common.extension.md5
import com.privovio.backend2.common.service.api.adddeviceidentification.AddDeviceIdentificationComplete
import com.privovio.backend2.common.service.api.changenickname.ChangeNicknameResponse
import com.privovio.backend2.common.service.api.changenickname.ChangeNicknameResponseWithError
import com.privovio.backend2.common.service.api.changeuserimage.ChangeUserImageResponse
import com.privovio.backend2.common.service.api.changeuserimage.ChangeUserImageResponseWithError
import com.privovio.backend2.common.service.api.forgotpasswordemail.EmailForgotPassword
import com.privovio.backend2.common.service.api.getaccesstoken.GetAccessToken
import com.privovio.backend2.common.service.api.getaccesstoken.GetAccessTokenResponseWithError
import com.privovio.backend2.common.service.api.getconfig.GetConfigResponseBody
import com.privovio.backend2.common.service.api.getdailyheadline.HeadlineResponse
import com.privovio.backend2.common.service.api.getdailyheadline.News
import com.privovio.backend2.common.service.api.getmemberbonus.GetMemberBonusResponseBody
import com.privovio.backend2.common.service.api.getmemberbonus.GetMemberBonusResponseBodyWithError
import com.privovio.backend2.common.service.api.getmemberprofile.MemberProfile
import com.privovio.backend2.common.service.api.getstockrssarticleswithfiltertype.StockNews
import com.privovio.backend2.common.service.api.getstockrssarticleswithfiltertype.StockRssNewsResponse
import com.privovio.backend2.common.service.api.hasreceivedcellphonebindreward.HasReceivedCellphoneBindRewardResponseBody
import com.privovio.backend2.common.service.api.hasreceivedcellphonebindreward.HasReceivedCellphoneBindRewardResponseBodyWithError
import com.privovio.backend2.common.service.api.invocationserial.InvocationSerialComplete
import com.privovio.backend2.common.service.api.loginreward.HasSentLoginRewardTodayComplete
import com.privovio.backend2.common.service.api.loginreward.LoginRewardComplete
import com.privovio.backend2.common.service.api.pausetrialtiming.TrialPauseStatus
import com.privovio.backend2.common.service.api.registeraccount.EmailRegister
import com.privovio.backend2.common.service.api.starttrialtiming.TrialBeginStatus
import com.privovio.backend2.common.service.api.updateisneedpushcomplete.UpdateIsNeedPushComplete
import com.google.gson.Gson
import java.io.File
import kotlin.collections.emptyList
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state of its own. The service performs the HTTP requests, and setting supplies
 * the credentials and app identity, read again on every call rather than cached here. Gson is used
 * in only two places: to parse the click-count error body and to serialize the registration log
 * object. The dispatcher defaults to DefaultDispatcherProvider and can be replaced by passing
 * another provider to the constructor.
 */
internal class CommonWebImpl(
    private val service: CommonService,
    private val gson: Gson,
    private val setting: Setting,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : CommonWeb {

    /**
     * Delegates to the single-argument form, which takes the member guid from setting.
     */
    override suspend fun addDeviceIdentification(apiParam: MemberApiParam, aaid: String): Result<AddDeviceIdentificationComplete> {
        return addDeviceIdentification(aaid)
    }

    override suspend fun addDeviceIdentification(aaid: String): Result<AddDeviceIdentificationComplete> {
        // The runCatching result is returned unchanged, so a failed request reaches the caller as
        // Result.failure rather than as a thrown exception.
        return withContext(dispatcher.io()) {
            return@withContext kotlin.runCatching {
                // aaid is sent as deviceId. The body is returned after checkIsSuccessful and
                // requireBody, with no checkIWithError step on it.
                service.addDeviceIdentification(
                    originToken = setting.accessToken.createAuthorizationBearer(),
                    memberGuid = setting.identityToken.memberGuid,
                    deviceId = aaid,
                    appId = setting.appId
                ).checkIsSuccessful()
                    .requireBody()
            }
        }
    }

    /**
     * Reports an article click. It succeeds only when the HTTP status is successful and the body
     * is present and blank; any non-blank body is read as an error payload.
     */
    override suspend fun addStockRssArticleClickCount(memberPk: Int, articleId: Long): Result<Unit> {
        return withContext(dispatcher.io()) {
            return@withContext kotlin.runCatching {
                val response = service.addRssArticleClickCount(
                    originToken = setting.accessToken.createAuthorizationBearer(),
                    appId = setting.appId,
                    memberGuid = setting.identityToken.memberGuid,
                    memberId = memberPk,
                    articleId = articleId
                )
                // A non-2xx status is raised as retrofit's HttpException, which runCatching turns
                // into the failure result.
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                // string() reads the whole body. A missing body is treated as a failure through
                // EmptyBodyException, not as a success.
                val data = response.body()?.string() ?: throw EmptyBodyException()
                // Example: a body of only spaces passes isBlank and the call yields Unit. Any
                // other text goes to the error branch, even when the status was successful.
                when {
                    data.isBlank() -> Unit
                    else -> {
                        // If the text is not valid JSON, Gson throws here, and that parse
                        // exception becomes the failure instead of a ServerException.
                        val error = gson.fromJson(data, CMoneyError::class.java)
                        // Missing detail fields fall back to code 0 and an empty message. So a
                        // body whose detail is absent still produces a ServerException, with code
                        // 0.
                        throw ServerException(
                            code = error.detail?.code ?: 0,
                            message = error.detail?.message ?: ""
                        )
                    }
                }
            }
        }
    }

    /**
     * Delegates to the two-argument form, which takes the token, app id and member guid from
     * setting.
     */
    override suspend fun addStockRssArticleClickCount(apiParam: MemberApiParam, memberPk: Int, articleId: Long): Result<Unit> {
        return addStockRssArticleClickCount(memberPk, articleId)
    }

    override suspend fun changeNickname(apiParam: MemberApiParam, newNickname: String): Result<ChangeNicknameResponse> {
        return changeNickname(newNickname)
    }

    /**
     * The body is checked as ChangeNicknameResponseWithError and then unwrapped with
     * toRealResponse into the ChangeNicknameResponse that the caller receives.
     */
    override suspend fun changeNickname(newNickname: String): Result<ChangeNicknameResponse> {
        return withContext(dispatcher.io()) {
            runCatching {
                service.changeNickname(
                    originToken = setting.accessToken.createAuthorizationBearer(),
                    appId = setting.appId,
                    memberGuid = setting.identityToken.memberGuid,
                    newNickname = newNickname
                ).checkIsSuccessful()
                    .requireBody()
                    .checkIWithError<ChangeNicknameResponseWithError>()
                    .toRealResponse()
            }
        }
    }

    /**
     * Delegates to the two-argument form, passing the flag and the optional file unchanged.
     */
    override suspend fun changeUserImage(
        apiParam: MemberApiParam,
        isUseFbImage: Boolean,
        newImageFile: File?,
    ): Result<ChangeUserImageResponse> {
        return changeUserImage(isUseFbImage, newImageFile)
    }

    /**
     * Sends a multipart form instead of separate parameters; only the bearer token is sent outside
     * the form.
     */
    override suspend fun changeUserImage(isUseFbImage: Boolean, newImageFile: File?): Result<ChangeUserImageResponse> {
        return withContext(dispatcher.io()) {
            runCatching {
                // FORM type makes this a multipart/form-data body, with one part per
                // addFormDataPart call in the order they are added.
                val builder = MultipartBody.Builder().setType(MultipartBody.FORM)

                // The action, guid, appId and isUseFbImage parts are always present. appId and the
                // flag are sent in their string forms, for example true or false.
                builder.addFormDataPart("action", "changeuserimage")
                builder.addFormDataPart("guid", setting.identityToken.memberGuid)
                builder.addFormDataPart("appId", setting.appId.toString())
                builder.addFormDataPart("isUseFbImage", isUseFbImage.toString())

                // With a null file no image part is added, so the request carries only the four
                // text parts. With a file, the part takes the file's name and its contents are
                // streamed when the request body is written, so the file must still exist when the
                // call is sent.
                if (newImageFile != null) {
                    builder.addFormDataPart(
                        "image",
                        newImageFile.name,
                        newImageFile.asRequestBody()
                    )
                }

                // Uses the same status, body and WithError checks as the other endpoints before
                // unwrapping.
                return@runCatching service.changeUserImage(
                    originToken = setting.accessToken.createAuthorizationBearer(),
                    image = builder.build()
                ).checkIsSuccessful()
                    .requireBody()
                    .checkIWithError<ChangeUserImageResponseWithError>()
                    .toRealResponse()
            }
        }
    }

    /**
     * Sends only the account, with no bearer token or app settings. The result is whatever
     * checkISuccess returns for the body.
     */
    override suspend fun forgotPasswordForEmail(account: String): Result<EmailForgotPassword> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.forgotPasswordForEmail(
                    account = account
                ).checkIsSuccessful()
                    .requireBody()
                    .checkISuccess()
            }
        }
    }

    /**
     * The request itself carries the token currently stored in setting as originToken, together
     * with the guid and app id.
     */
    override suspend fun getAccessToken(): Result<GetAccessToken> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.getAccessToken(
                    originToken = setting.accessToken.createAuthorizationBearer(),
                    guid = setting.identityToken.memberGuid,
                    appId = setting.appId
                ).checkIsSuccessful()
                    .requireBody()
                    .checkIWithError<GetAccessTokenResponseWithError>()
                    .toRealResponse()
            }
        }
    }

    /**
     * Delegates to the parameterless form.
     */
    override suspend fun getAccessToken(apiParam: MemberApiParam): Result<GetAccessToken> {
        return getAccessToken()
    }

    /**
     * Needs no member identity: the platform code, app id and app version from setting are its
     * only inputs, and no bearer token is sent.
     */
    override suspend fun getAppConfig(): Result<GetConfigResponseBody> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.getConfig(
                    os = setting.platform.code,
                    appId = setting.appId,
                    version = setting.appVersion
                ).checkIsSuccessful()
                    .requireBody()
                    .checkISuccess()
            }
        }
    }

    /**
     * baseArticleId, newsType and fetchSize are passed through as articleId, newsType and count.
     */
    override suspend fun getDailyHeadLine(
        baseArticleId: Long,
        newsType: Int,
        fetchSize: Int,
    ): Result<List<News>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                // checkIWithError is typed with HeadlineResponse itself, so no toRealResponse step
                // follows. A null newsList yields an empty list rather than a failure.
                service.getDailyHeadLine(
                    originToken = setting.accessToken.createAuthorizationBearer(),
                    appId = setting.appId,
                    memberGuid = setting.identityToken.memberGuid,
                    articleId = baseArticleId,
                    newsType = newsType,
                    count = fetchSize
                ).checkIsSuccessful()
                    .requireBody()
                    .checkIWithError<HeadlineResponse>()
                    .newsList ?: emptyList()
            }
        }
    }

    override suspend fun getDailyHeadLine(
        apiParam: MemberApiParam,
        baseArticleId: Long,
        newsType: Int,
        fetchSize: Int,
    ): Result<List<News>> {
        return getDailyHeadLine(baseArticleId, newsType, fetchSize)
    }

    /**
     * Same chain as the nickname call, ending in toRealResponse to drop the WithError wrapper.
     */
    override suspend fun getMemberBonus(): Result<GetMemberBonusResponseBody> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.getMemberBonus(
                    originToken = setting.accessToken.createAuthorizationBearer(),
                    appId = setting.appId,
                    memberGuid = setting.identityToken.memberGuid
                ).checkIsSuccessful()
                    .requireBody()
                    .checkIWithError<GetMemberBonusResponseBodyWithError>()
                    .toRealResponse()
            }
        }
    }

    override suspend fun getMemberBonus(
        apiParam: MemberApiParam,
    ): Result<GetMemberBonusResponseBody> {
        return getMemberBonus()
    }

    /**
     * MemberProfile is both the checked body type and the result, so there is no unwrapping step.
     */
    override suspend fun getMemberProfile(): Result<MemberProfile> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.getMemberProfile(
                    originToken = setting.accessToken.createAuthorizationBearer(),
                    memberGuid = setting.identityToken.memberGuid,
                    appId = setting.appId
                ).checkIsSuccessful()
                    .requireBody()
                    .checkIWithError<MemberProfile>()
            }
        }
    }

    override suspend fun getMemberProfile(
        apiParam: MemberApiParam,
    ): Result<MemberProfile> {
        return getMemberProfile()
    }

    /**
     * Forwards every filter argument under the service's own names: baseArticleId as articleId,
     * fromDate as start, beforeDays as days, filterType as type, and fetchSize as count.
     */
    override suspend fun getStockRssArticlesWithFilterType(
        stockId: String,
        baseArticleId: Long,
        condition: String,
        fromDate: String,
        beforeDays: Int,
        filterType: Int,
        fetchSize: Int,
    ): Result<List<StockNews>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                // A null stockNewsList becomes an empty list, so callers cannot tell a missing
                // list from an empty one.
                service.getStockRssArticlesWithFilterType(
                    originToken = setting.accessToken.createAuthorizationBearer(),
                    appId = setting.appId,
                    memberGuid = setting.identityToken.memberGuid,
                    stockId = stockId,
                    articleId = baseArticleId,
                    condition = condition,
                    start = fromDate,
                    days = beforeDays,
                    type = filterType,
                    count = fetchSize
                ).checkIsSuccessful()
                    .requireBody()
                    .checkIWithError<StockRssNewsResponse>()
                    .stockNewsList ?: emptyList()
            }
        }
    }

    override suspend fun getStockRssArticlesWithFilterType(
        apiParam: MemberApiParam,
        stockId: String,
        baseArticleId: Long,
        condition: String,
        fromDate: String,
        beforeDays: Int,
        filterType: Int,
        fetchSize: Int,
    ): Result<List<StockNews>> {
        // Delegates with the arguments in the same order; identity is read from setting.
        return getStockRssArticlesWithFilterType(
            stockId,
            baseArticleId,
            condition,
            fromDate,
            beforeDays,
            filterType,
            fetchSize
        )
    }

    /**
     * Unwraps HasReceivedCellphoneBindRewardResponseBodyWithError into the plain response body
     * after the shared checks.
     */
    override suspend fun hasReceivedCellphoneBindReward(): Result<HasReceivedCellphoneBindRewardResponseBody> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.hasReceivedCellphoneBindReward(
                    originToken = setting.accessToken.createAuthorizationBearer(),
                    appId = setting.appId,
                    memberGuid = setting.identityToken.memberGuid
                ).checkIsSuccessful()
                    .requireBody()
                    .checkIWithError<HasReceivedCellphoneBindRewardResponseBodyWithError>()
                    .toRealResponse()
            }
        }
    }

    override suspend fun hasReceivedCellphoneBindReward(apiParam: MemberApiParam): Result<HasReceivedCellphoneBindRewardResponseBody> {
        return hasReceivedCellphoneBindReward()
    }

    /**
     * The complete type is checked directly with checkIWithError and returned as it is.
     */
    override suspend fun hasSentLoginRewardToday(): Result<HasSentLoginRewardTodayComplete> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.hasSentLoginRewardToday(
                    originToken = setting.accessToken.createAuthorizationBearer(),
                    appId = setting.appId,
                    memberGuid = setting.identityToken.memberGuid
                ).checkIsSuccessful()
                    .requireBody()
                    .checkIWithError<HasSentLoginRewardTodayComplete>()
            }
        }
    }

    override suspend fun hasSentLoginRewardToday(apiParam: MemberApiParam): Result<HasSentLoginRewardTodayComplete> {
        return hasSentLoginRewardToday()
    }

    override suspend fun invocationSerialNumber(
        apiParam: MemberApiParam,
        serial: String,
    ): Result<InvocationSerialComplete> {
        return invocationSerialNumber(serial)
    }

    /**
     * The serial is sent under the service parameter named button. The body is returned after only
     * the status and body checks.
     */
    override suspend fun invocationSerialNumber(serial: String): Result<InvocationSerialComplete> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.invocationSerialNumber(
                    originToken = setting.accessToken.createAuthorizationBearer(),
                    guid = setting.identityToken.memberGuid,
                    button = serial,
                    appId = setting.appId
                ).checkIsSuccessful()
                    .requireBody()
            }
        }
    }

    /**
     * Identity comes from setting, and the checked LoginRewardComplete is returned without
     * unwrapping.
     */
    override suspend fun loginReward(): Result<LoginRewardComplete> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.loginReward(
                    originToken = setting.accessToken.createAuthorizationBearer(),
                    appId = setting.appId,
                    memberGuid = setting.identityToken.memberGuid
                ).checkIsSuccessful()
                    .requireBody()
                    .checkIWithError<LoginRewardComplete>()
            }
        }
    }

    override suspend fun loginReward(apiParam: MemberApiParam): Result<LoginRewardComplete> {
        return loginReward()
    }

    /**
     * Sends the same three identity values as startTrial; the two calls differ only in the service
     * method and the result type.
     */
    override suspend fun pauseTrial(): Result<TrialPauseStatus> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.pauseTrial(
                    originToken = setting.accessToken.createAuthorizationBearer(),
                    appId = setting.appId,
                    memberGuid = setting.identityToken.memberGuid
                ).checkIsSuccessful()
                    .requireBody()
                    .checkIWithError<TrialPauseStatus>()
            }
        }
    }

    override suspend fun pauseTrial(apiParam: MemberApiParam): Result<TrialPauseStatus> {
        return pauseTrial()
    }

    /**
     * Registration sends no bearer token. Instead, an XApiLog object holding the app id, the
     * platform code and version 1 is serialized to JSON and sent with the account.
     */
    override suspend fun registerByEmail(account: String, password: String): Result<EmailRegister> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                //produce request.
                val xApiLog = XApiLog(
                    appId = setting.appId,
                    platform = setting.platform.code,
                    version = 1
                )
                val xApiLogJson = gson.toJson(xApiLog)
                // The service receives the output of the md5 extension in place of the plain
                // password.
                val crypto = password.md5()
                // The platform code is sent twice: once inside the JSON log and once as its own
                // parameter, both taken from setting.platform.code.
                service.registerByEmail(
                    xApiLogJsonString = xApiLogJson,
                    account = account,
                    passwordCrypto = crypto,
                    platform = setting.platform.code
                ).checkIsSuccessful()
                    .requireBody()
                    .checkISuccess()
            }
        }
    }

    /**
     * Delegates to the two-argument form, so the request is built exactly as it is there.
     */
    override suspend fun registerByEmail(account: String, password: String, device: Int): Result<EmailRegister> {
        return registerByEmail(account, password)
    }

    /**
     * Returns the TrialBeginStatus body after checkIWithError, with no unwrapping.
     */
    override suspend fun startTrial(): Result<TrialBeginStatus> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.startTrial(
                    originToken = setting.accessToken.createAuthorizationBearer(),
                    appId = setting.appId,
                    memberGuid = setting.identityToken.memberGuid
                ).checkIsSuccessful()
                    .requireBody()
                    .checkIWithError<TrialBeginStatus>()
            }
        }
    }

    override suspend fun startTrial(apiParam: MemberApiParam): Result<TrialBeginStatus> {
        return startTrial()
    }

    /**
     * Delegates to the single-argument form, passing the flag unchanged.
     */
    override suspend fun updateIsNeedPush(
        apiParam: MemberApiParam,
        isNeedPush: Boolean,
    ): Result<UpdateIsNeedPushComplete> {
        return updateIsNeedPush(isNeedPush)
    }

    /**
     * isNeedPush is sent as given, along with the member identity. The checked
     * UpdateIsNeedPushComplete is the result.
     */
    override suspend fun updateIsNeedPush(isNeedPush: Boolean): Result<UpdateIsNeedPushComplete> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.updateIsNeedPush(
                    originToken = setting.accessToken.createAuthorizationBearer(),
                    appId = setting.appId,
                    memberGuid = setting.identityToken.memberGuid,
                    isNeedPush = isNeedPush
                ).checkIsSuccessful()
                    .requireBody()
                    .checkIWithError<UpdateIsNeedPushComplete>()
            }
        }
    }
}
