/*
 * Declares the Retrofit endpoints for cellphone accounts. Each one is a form-encoded suspend POST
 * that answers the raw Response wrapping a body type that also carries error fields. Calls tied to
 * a member send the Authorization header together with guid and appId. The verify-code,
 * forgot-password and register calls identify the account only by country code and number.
 */
package com.privovio.backend2.cellphone.service

import com.privovio.backend2.cellphone.service.api.checkcellphonebindingverifycode.CheckCellphoneBindingVerifyCodeResponseBodyWithError
import com.privovio.backend2.cellphone.service.api.checkverifycode.CellphoneCheckVerifyCodeWithError
import com.privovio.backend2.cellphone.service.api.forgotpassword.CellphoneForgotPasswordWithError
import com.privovio.backend2.cellphone.service.api.galvilor.GalviLorResponseBodyWithError
import com.privovio.backend2.cellphone.service.api.getaccountinfo.AccountInfoWithError
import com.privovio.backend2.cellphone.service.api.getverifycode.CellphoneGetVerifyCodeWithError
import com.privovio.backend2.cellphone.service.api.register.CellphoneRegisterWithError
import com.privovio.backend2.cellphone.service.api.unbindcellphone.UnbindCellphoneResponseBodyWithError
import com.privovio.backend2.cellphone.service.api.updatepassword.UpdatePasswordResponseBodyWithError
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface CellphoneService {
    /**
     * Posts the phone number to bind along with the member's guid and appId. The country code and
     * the number go in separate fields.
     */
    @FormUrlEncoded
    @POST("mobile/cellphone/galvilor")
    suspend fun galviLor(
        @Header("Authorization") authorizationBearer: String,
        @Field("guid") memberGuid: String,
        @Field("appId") appId: Int,
        @Field("countryCode") countryCode: String,
        @Field("cellphone") cellphoneNumber: String
    ): Response<GalviLorResponseBodyWithError>

    @FormUrlEncoded
    @POST("mobile/cellphone/checkbindingverifycode")
    suspend fun checkCellphoneBindingVerifyCode(
        @Header("Authorization") authorizationBearer: String,
        @Field("guid") memberGuid: String,
        @Field("appId") appId: Int,
        @Field("countryCode") countryCode: String,
        @Field("cellphone") cellphoneNumber: String,
        @Field("verifyCode") verifyCode: String?
    ): Response<CheckCellphoneBindingVerifyCodeResponseBodyWithError>

    /**
     * No token or guid is sent here; the code is checked against the number alone, unlike the
     * binding check above.
     */
    @FormUrlEncoded
    @POST("mobile/cellphone/checkverifycode")
    suspend fun checkVerifyCode(
        @Field("countryCode") countryCode: String,
        @Field("cellphone") cellphoneNumber: String,
        @Field("verifyCode") verifyCode: String
    ): Response<CellphoneCheckVerifyCodeWithError>

    /**
     * This call is unauthenticated; the account is identified only by the country code and number
     * fields.
     */
    @FormUrlEncoded
    @POST("mobile/cellphone/forgotpassword")
    suspend fun forgotPasswordForCellphone(
        @Field("countryCode") countryCode: String,
        @Field("cellphone") cellphoneNumber: String
    ): Response<CellphoneForgotPasswordWithError>

    /**
     * Sends only guid and appId in the form, so the member is identified by those and the bearer
     * header.
     */
    @FormUrlEncoded
    @POST("mobile/cellphone/accountinfo")
    suspend fun getAccountInfo(
        @Header("Authorization") authorizationBearer: String,
        @Field("guid") memberGuid: String,
        @Field("appId") appId: Int
    ): Response<AccountInfoWithError>

    /**
     * This call is unauthenticated, like checkVerifyCode, which takes the same two phone fields
     * plus the code.
     */
    @FormUrlEncoded
    @POST("mobile/cellphone/verifycode")
    suspend fun getVerifyCode(
        @Field("countryCode") countryCode: String,
        @Field("cellphone") cellphoneNumber: String
    ): Response<CellphoneGetVerifyCodeWithError>

    /**
     * Carries an X-Api-Log header instead of Authorization. The password is posted exactly as
     * given, so any hashing must happen before this call. source is an Int code.
     */
    @FormUrlEncoded
    @POST("mobile/cellphone/register")
    suspend fun registerByCellphone(
        @Header("X-Api-Log") xApiLog: String,
        @Field("countryCode") countryCode: String,
        @Field("cellphone") cellphoneNumber: String,
        @Field("password") password: String,
        @Field("source") source: Int
    ): Response<CellphoneRegisterWithError>

    /**
     * Sends no phone fields, only the member's guid and appId with the token.
     */
    @FormUrlEncoded
    @POST("mobile/cellphone/unbind")
    suspend fun unbindCellphone(
        @Header("Authorization") authorizationBearer: String,
        @Field("guid") memberGuid: String,
        @Field("appId") appId: Int
    ): Response<UnbindCellphoneResponseBodyWithError>

    /**
     * Both passwords are posted exactly as given, so whether either one is hashed is decided by
     * the caller.
     */
    @FormUrlEncoded
    @POST("mobile/cellphone/updatepassword")
    suspend fun updatePassword(
        @Header("Authorization") authorizationBearer: String,
        @Field("guid") memberGuid: String,
        @Field("appId") appId: Int,
        @Field("oldPassword") oldPassword: String,
        @Field("newPassword") newPassword: String
    ): Response<UpdatePasswordResponseBodyWithError>
}
