/*
 * Declares Retrofit suspend endpoints under mobile/common. They cover device ids, nicknames and
 * avatars, email password reset and registration, tokens, config, news feeds, bonus and login
 * rewards, trials and push settings. Most answer the raw Response of a typed body, but
 * addRssArticleClickCount answers an untyped ResponseBody. Only changeUserImage posts a multipart
 * body rather than a form. Only forgotPasswordForEmail, getConfig and registerByEmail send no
 * Authorization header.
 */
package com.privovio.backend2.common.service

import com.privovio.backend2.common.service.api.adddeviceidentification.AddDeviceIdentificationComplete
import com.privovio.backend2.common.service.api.changenickname.ChangeNicknameResponseWithError
import com.privovio.backend2.common.service.api.changeuserimage.ChangeUserImageResponseWithError
import com.privovio.backend2.common.service.api.forgotpasswordemail.EmailForgotPassword
import com.privovio.backend2.common.service.api.getaccesstoken.GetAccessTokenResponseWithError
import com.privovio.backend2.common.service.api.getconfig.GetConfigResponseBody
import com.privovio.backend2.common.service.api.getdailyheadline.HeadlineResponse
import com.privovio.backend2.common.service.api.getmemberbonus.GetMemberBonusResponseBodyWithError
import com.privovio.backend2.common.service.api.getmemberprofile.MemberProfile
import com.privovio.backend2.common.service.api.getstockrssarticleswithfiltertype.StockRssNewsResponse
import com.privovio.backend2.common.service.api.hasreceivedcellphonebindreward.HasReceivedCellphoneBindRewardResponseBodyWithError
import com.privovio.backend2.common.service.api.invocationserial.InvocationSerialComplete
import com.privovio.backend2.common.service.api.loginreward.HasSentLoginRewardTodayComplete
import com.privovio.backend2.common.service.api.loginreward.LoginRewardComplete
import com.privovio.backend2.common.service.api.pausetrialtiming.TrialPauseStatus
import com.privovio.backend2.common.service.api.registeraccount.EmailRegister
import com.privovio.backend2.common.service.api.starttrialtiming.TrialBeginStatus
import com.privovio.backend2.common.service.api.updateisneedpushcomplete.UpdateIsNeedPushComplete
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The member's common calls; each posts its fields as a form, with the member's token where it
 * needs one.
 */
interface CommonService {
    /**
     * The originToken string is sent verbatim as the Authorization header, so it must already
     * carry whatever scheme prefix the server expects.
     */
    @FormUrlEncoded
    @POST("mobile/common/adddeviceidentification")
    suspend fun addDeviceIdentification(
        @Header("Authorization") originToken: String,
        @Field("guid") memberGuid: String,
        @Field("deviceId") deviceId: String,
        @Field("appId") appId: Int
    ): Response<AddDeviceIdentificationComplete>

    /**
     * Answers a raw ResponseBody, so nothing is parsed into a model here. memberId is an Int while
     * articleId is a Long.
     */
    @FormUrlEncoded
    @POST("mobile/common/addrssarticleclickcount")
    suspend fun addRssArticleClickCount(
        @Header("Authorization") originToken: String,
        @Field("appId") appId: Int,
        @Field("guid") memberGuid: String,
        @Field("memberId") memberId: Int,
        @Field("articleId") articleId: Long
    ): Response<ResponseBody>

    /**
     * The new nickname goes in the nickname field, and nothing checks its length or content at
     * this layer.
     */
    @FormUrlEncoded
    @POST("mobile/common/changenickname")
    suspend fun changeNickname(
        @Header("Authorization") originToken: String,
        @Field("appId") appId: Int,
        @Field("guid") memberGuid: String,
        @Field("nickname") newNickname: String
    ): Response<ChangeNicknameResponseWithError>

    /**
     * This call is not form-encoded. The whole MultipartBody is the request body, so the caller
     * builds its parts and content type.
     */
    @POST("mobile/common/changeuserimage")
    suspend fun changeUserImage(
        @Header("Authorization") originToken: String,
        @Body image: MultipartBody
    ): Response<ChangeUserImageResponseWithError>

    /**
     * No token is needed; the account string alone identifies the account.
     */
    @FormUrlEncoded
    @POST("mobile/common/forgotpasswordemail")
    suspend fun forgotPasswordForEmail(@Field("account") account: String): Response<EmailForgotPassword>

    /**
     * The current token goes in the header, with guid and appId in the form. The answer is an
     * error-carrying body.
     */
    @FormUrlEncoded
    @POST("mobile/common/getaccesstoken")
    suspend fun getAccessToken(
        @Header("Authorization") originToken: String,
        @Field("guid") guid: String,
        @Field("appId") appId: Int
    ): Response<GetAccessTokenResponseWithError>

    /**
     * This call is unauthenticated. os is an Int code and version is a free-form string.
     */
    @FormUrlEncoded
    @POST("mobile/common/getconfig")
    suspend fun getConfig(
        @Field("os") os: Int,
        @Field("appId") appId: Int,
        @Field("version") version: String
    ): Response<GetConfigResponseBody>

    /**
     * Posts articleId, newsType and count alongside the member's appId and guid.
     */
    @FormUrlEncoded
    @POST("mobile/common/getdailyheadline")
    suspend fun getDailyHeadLine(
        @Header("Authorization") originToken: String,
        @Field("appId") appId: Int,
        @Field("guid") memberGuid: String,
        @Field("articleId") articleId: Long,
        @Field("newsType") newsType: Int,
        @Field("count") count: Int
    ): Response<HeadlineResponse>

    /**
     * Answers the error-carrying bonus body, so errors come in the same JSON as the data.
     */
    @FormUrlEncoded
    @POST("mobile/common/getmemberbonus")
    suspend fun getMemberBonus(
        @Header("Authorization") originToken: String,
        @Field("appId") appId: Int,
        @Field("guid") memberGuid: String
    ): Response<GetMemberBonusResponseBodyWithError>

    /**
     * guid comes before appId here, which only changes the order of the fields in the form body.
     */
    @FormUrlEncoded
    @POST("mobile/common/getmemberprofile")
    suspend fun getMemberProfile(
        @Header("Authorization") originToken: String,
        @Field("guid") memberGuid: String,
        @Field("appId") appId: Int
    ): Response<MemberProfile>

    /**
     * This is the widest call. All nine form fields are non-null, so every call must supply a
     * value for each one. condition and start are Strings, while days, type and count are Ints.
     */
    @FormUrlEncoded
    @POST("mobile/common/getstockrssarticleswithfiltertype")
    suspend fun getStockRssArticlesWithFilterType(
        @Header("Authorization") originToken: String,
        @Field("appId") appId: Int,
        @Field("guid") memberGuid: String,
        @Field("stockId") stockId: String,
        @Field("articleId") articleId: Long,
        @Field("condition") condition: String,
        @Field("start") start: String,
        @Field("days") days: Int,
        @Field("type") type: Int,
        @Field("count") count: Int
    ): Response<StockRssNewsResponse>

    /**
     * Uses the same header and two fields as getMemberBonus and answers an error-carrying body.
     */
    @FormUrlEncoded
    @POST("mobile/common/hasreceivedcellphonebindreward")
    suspend fun hasReceivedCellphoneBindReward(
        @Header("Authorization") originToken: String,
        @Field("appId") appId: Int,
        @Field("guid") memberGuid: String
    ): Response<HasReceivedCellphoneBindRewardResponseBodyWithError>

    /**
     * Takes the same header and fields as loginReward; the two differ only in path and answer
     * type.
     */
    @FormUrlEncoded
    @POST("mobile/common/hassentloginrewardtoday")
    suspend fun hasSentLoginRewardToday(
        @Header("Authorization") originToken: String,
        @Field("appId") appId: Int,
        @Field("guid") memberGuid: String
    ): Response<HasSentLoginRewardTodayComplete>

    /**
     * button is posted as a String together with guid and appId.
     */
    @FormUrlEncoded
    @POST("mobile/common/invocationserial")
    suspend fun invocationSerialNumber(
        @Header("Authorization") originToken: String,
        @Field("guid") guid: String,
        @Field("button") button: String,
        @Field("appId") appId: Int
    ): Response<InvocationSerialComplete>

    /**
     * Uses the same inputs as hasSentLoginRewardToday but a different endpoint and answer type.
     */
    @FormUrlEncoded
    @POST("mobile/common/loginreward")
    suspend fun loginReward(
        @Header("Authorization") originToken: String,
        @Field("appId") appId: Int,
        @Field("guid") memberGuid: String
    ): Response<LoginRewardComplete>

    /**
     * Uses the same shape as startTrial; only the path and the status type answered differ.
     */
    @FormUrlEncoded
    @POST("mobile/common/pausetrial")
    suspend fun pauseTrial(
        @Header("Authorization") originToken: String,
        @Field("appId") appId: Int,
        @Field("guid") memberGuid: String
    ): Response<TrialPauseStatus>

    /**
     * Carries X-Api-Log instead of Authorization. passwordCrypto is posted exactly as given, so
     * any hashing must happen before this call.
     */
    @FormUrlEncoded
    @POST("mobile/common/registeraccount")
    suspend fun registerByEmail(
        @Header("X-Api-Log") xApiLogJsonString: String,
        @Field("account") account: String,
        @Field("password") passwordCrypto: String,
        @Field("platform") platform: Int
    ): Response<EmailRegister>

    /**
     * Takes only the token, appId and guid, like pauseTrial.
     */
    @FormUrlEncoded
    @POST("mobile/common/starttrial")
    suspend fun startTrial(
        @Header("Authorization") originToken: String,
        @Field("appId") appId: Int,
        @Field("guid") memberGuid: String
    ): Response<TrialBeginStatus>

    /**
     * Retrofit writes isNeedPush into the form using its toString, so it is sent as true or false.
     */
    @FormUrlEncoded
    @POST("mobile/common/updateisneedpush")
    suspend fun updateIsNeedPush(
        @Header("Authorization") originToken: String,
        @Field("appId") appId: Int,
        @Field("guid") memberGuid: String,
        @Field("isNeedPush") isNeedPush: Boolean
    ): Response<UpdateIsNeedPushComplete>
}
