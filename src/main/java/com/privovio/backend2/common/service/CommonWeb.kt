/*
 * Declares the member-side calls of the common backend as suspend functions, each returning a
 * Kotlin Result that wraps a typed answer. Almost every call has a current form and a deprecated
 * overload that also takes a MemberApiParam, or, for email registration, a device number. The
 * deprecations set no level, so they default to warnings and old callers still compile. Some
 * answers are ResponseCodeResult subclasses, which count as successful only when responseCode ==
 * 1, so a successful Result can still hold a server error; other answers carry a nullable success
 * flag.
 */
package com.privovio.backend2.common.service

import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.common.service.api.adddeviceidentification.AddDeviceIdentificationComplete
import com.privovio.backend2.common.service.api.changenickname.ChangeNicknameResponse
import com.privovio.backend2.common.service.api.changeuserimage.ChangeUserImageResponse
import com.privovio.backend2.common.service.api.forgotpasswordemail.EmailForgotPassword
import com.privovio.backend2.common.service.api.getaccesstoken.GetAccessToken
import com.privovio.backend2.common.service.api.getconfig.GetConfigResponseBody
import com.privovio.backend2.common.service.api.getdailyheadline.News
import com.privovio.backend2.common.service.api.getmemberbonus.GetMemberBonusResponseBody
import com.privovio.backend2.common.service.api.getmemberprofile.MemberProfile
import com.privovio.backend2.common.service.api.getstockrssarticleswithfiltertype.StockNews
import com.privovio.backend2.common.service.api.hasreceivedcellphonebindreward.HasReceivedCellphoneBindRewardResponseBody
import com.privovio.backend2.common.service.api.invocationserial.InvocationSerialComplete
import com.privovio.backend2.common.service.api.loginreward.HasSentLoginRewardTodayComplete
import com.privovio.backend2.common.service.api.loginreward.LoginRewardComplete
import com.privovio.backend2.common.service.api.pausetrialtiming.TrialPauseStatus
import com.privovio.backend2.common.service.api.registeraccount.EmailRegister
import com.privovio.backend2.common.service.api.starttrialtiming.TrialBeginStatus
import com.privovio.backend2.common.service.api.updateisneedpushcomplete.UpdateIsNeedPushComplete
import java.io.File

/**
 * The member's common calls: email registration and password reset, profile, nickname and head
 * photo, web access token, rewards, trial timing and push switch.
 */
interface CommonWeb {
    /**
     * The aaid string is the only input. The answer's isSuccess is nullable, so a missing flag
     * must be handled apart from false.
     */
    suspend fun addDeviceIdentification(aaid: String): Result<AddDeviceIdentificationComplete>

    /**
     * This is the same call with an extra MemberApiParam in front, so dropping that first argument
     * selects the current overload without reordering the rest.
     */
    @Deprecated("ApiParam no longer required")
    suspend fun addDeviceIdentification(apiParam: MemberApiParam, aaid: String): Result<AddDeviceIdentificationComplete>

    /**
     * memberPk is still passed explicitly in this call. Result<Unit> carries only success or
     * failure, with no body.
     */
    suspend fun addStockRssArticleClickCount(memberPk: Int, articleId: Long): Result<Unit>

    @Deprecated("ApiParam no longer required")
    suspend fun addStockRssArticleClickCount(apiParam: MemberApiParam, memberPk: Int, articleId: Long): Result<Unit>

    suspend fun changeNickname(newNickname: String): Result<ChangeNicknameResponse>

    @Deprecated("ApiParam no longer required")
    suspend fun changeNickname(apiParam: MemberApiParam, newNickname: String): Result<ChangeNicknameResponse>

    /**
     * newImageFile is nullable in both forms, and the answer's imagePath is a nullable String.
     */
    suspend fun changeUserImage(isUseFbImage: Boolean, newImageFile: File?): Result<ChangeUserImageResponse>

    @Deprecated("ApiParam no longer required")
    suspend fun changeUserImage(apiParam: MemberApiParam, isUseFbImage: Boolean, newImageFile: File?): Result<ChangeUserImageResponse>

    /**
     * EmailForgotPassword is a ResponseCodeResult, so check isResponseSuccess on the value: a code
     * other than 1 may still arrive inside a successful Result.
     */
    suspend fun forgotPasswordForEmail(account: String): Result<EmailForgotPassword>

    suspend fun getAccessToken(): Result<GetAccessToken>

    @Deprecated("ApiParam no longer required")
    suspend fun getAccessToken(apiParam: MemberApiParam): Result<GetAccessToken>

    /**
     * This call has no deprecated twin. GetConfigResponseBody is a ResponseCodeResult, and its
     * needUpdate and suggestUpdate flags are nullable, so read them after checking
     * isResponseSuccess.
     */
    suspend fun getAppConfig(): Result<GetConfigResponseBody>

    /**
     * The value is a plain List<News>, not the HeadlineResponse wrapper, whose newsList is
     * nullable.
     */
    suspend fun getDailyHeadLine(baseArticleId: Long, newsType: Int, fetchSize: Int): Result<List<News>>

    @Deprecated("ApiParam no longer required")
    suspend fun getDailyHeadLine(apiParam: MemberApiParam, baseArticleId: Long, newsType: Int, fetchSize: Int): Result<List<News>>

    suspend fun getMemberBonus(): Result<GetMemberBonusResponseBody>

    @Deprecated("ApiParam no longer required")
    suspend fun getMemberBonus(apiParam: MemberApiParam): Result<GetMemberBonusResponseBody>

    suspend fun getMemberProfile(): Result<MemberProfile>

    @Deprecated("ApiParam no longer required")
    suspend fun getMemberProfile(apiParam: MemberApiParam): Result<MemberProfile>

    /**
     * All seven arguments are required, and fromDate is a plain String whose format is up to the
     * caller. Name the arguments, because the deprecated form shifts every position by one.
     */
    suspend fun getStockRssArticlesWithFilterType(
        stockId: String,
        baseArticleId: Long,
        condition: String,
        fromDate: String,
        beforeDays: Int,
        filterType: Int,
        fetchSize: Int,
    ): Result<List<StockNews>>

    @Deprecated("ApiParam no longer required")
    suspend fun getStockRssArticlesWithFilterType(
        apiParam: MemberApiParam,
        stockId: String,
        baseArticleId: Long,
        condition: String,
        fromDate: String,
        beforeDays: Int,
        filterType: Int,
        fetchSize: Int,
    ): Result<List<StockNews>>

    suspend fun hasReceivedCellphoneBindReward(): Result<HasReceivedCellphoneBindRewardResponseBody>

    @Deprecated("ApiParam no longer required")
    suspend fun hasReceivedCellphoneBindReward(apiParam: MemberApiParam): Result<HasReceivedCellphoneBindRewardResponseBody>

    /**
     * hasSent in the answer is nullable, so null is a third state beside true and false.
     */
    suspend fun hasSentLoginRewardToday(): Result<HasSentLoginRewardTodayComplete>

    @Deprecated("ApiParam no longer required")
    suspend fun hasSentLoginRewardToday(apiParam: MemberApiParam): Result<HasSentLoginRewardTodayComplete>

    suspend fun invocationSerialNumber(serial: String): Result<InvocationSerialComplete>

    @Deprecated("ApiParam no longer required")
    suspend fun invocationSerialNumber(apiParam: MemberApiParam, serial: String): Result<InvocationSerialComplete>

    suspend fun loginReward(): Result<LoginRewardComplete>

    @Deprecated("ApiParam no longer required")
    suspend fun loginReward(apiParam: MemberApiParam): Result<LoginRewardComplete>

    suspend fun pauseTrial(): Result<TrialPauseStatus>

    @Deprecated("ApiParam no longer required")
    suspend fun pauseTrial(apiParam: MemberApiParam): Result<TrialPauseStatus>

    /** [password] is sent as its MD5. */
    suspend fun registerByEmail(account: String, password: String): Result<EmailRegister>

    /**
     * Unlike the other deprecated forms, the extra argument here is a trailing device Int, so the
     * two overloads differ only by that last parameter.
     */
    @Deprecated("Device no longer required")
    suspend fun registerByEmail(account: String, password: String, device: Int): Result<EmailRegister>

    suspend fun startTrial(): Result<TrialBeginStatus>

    @Deprecated("ApiParam no longer required")
    suspend fun startTrial(apiParam: MemberApiParam): Result<TrialBeginStatus>

    /**
     * The answer's isSuccess is nullable, so treat null separately from true and false.
     */
    suspend fun updateIsNeedPush(isNeedPush: Boolean): Result<UpdateIsNeedPushComplete>

    @Deprecated("ApiParam no longer required")
    suspend fun updateIsNeedPush(apiParam: MemberApiParam, isNeedPush: Boolean): Result<UpdateIsNeedPushComplete>
}
