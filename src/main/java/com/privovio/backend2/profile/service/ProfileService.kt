/*
 * Declares the profile account endpoints as a Retrofit interface: password changes and resets,
 * verification codes by email and phone, guest conversion, account linking, GraphQL profile
 * queries and sign-up. Calls that act on a signed-in member take the Authorization header value as
 * a parameter. The sign-up, registration-code and password-reset calls send only a body. Most
 * calls answer Response<Unit>, so the HTTP status alone carries the outcome and any body is
 * discarded.
 */
package com.privovio.backend2.profile.service

import com.privovio.backend2.profile.service.api.changepassword.ChangePasswordRequestBody
import com.privovio.backend2.profile.service.api.checkemailcode.CheckEmailCodeRequestBody
import com.privovio.backend2.profile.service.api.checkphonecode.CheckSmsCodeRequestBody
import com.privovio.backend2.profile.service.api.checkregistrationcodebyemail.GetRegistrationCodeByEmailRequestBody
import com.privovio.backend2.profile.service.api.checkregistrationcodebyemail.GetRegistrationCodeByEmailResponseBody
import com.privovio.backend2.profile.service.api.checkregistrationcodebyphone.GetRegistrationCodeByPhoneRequestBody
import com.privovio.backend2.profile.service.api.checkregistrationcodebyphone.GetRegistrationCodeByPhoneResponseBody
import com.privovio.backend2.profile.service.api.convertguestbyemail.ConvertGuestByEmailRequestBody
import com.privovio.backend2.profile.service.api.convertguestbyphone.ConvertGuestBySmsRequestBody
import com.privovio.backend2.profile.service.api.getaccount.GetAccountResponseBody
import com.privovio.backend2.profile.service.api.getmyusergraphqlinfo.GetMyUserGraphQLInfoRequestBody
import com.privovio.backend2.profile.service.api.getusergraphqlinfo.GetUserGraphQLInfoRequestBody
import com.privovio.backend2.profile.service.api.linkcontactemail.LinkContactEmailRequestBody
import com.privovio.backend2.profile.service.api.linkemail.LinkEmailRequestBody
import com.privovio.backend2.profile.service.api.linkfacebook.LinkFacebookRequestBody
import com.privovio.backend2.profile.service.api.linkphone.LinkPhoneRequestBody
import com.privovio.backend2.profile.service.api.resetpassword.ResetPasswordBySmsRequestBody
import com.privovio.backend2.profile.service.api.resetpasswordemail.ResetPasswordByEmailRequestBody
import com.privovio.backend2.profile.service.api.sendforgotpasswordemail.SendForgotPasswordEmailRequestBody
import com.privovio.backend2.profile.service.api.sendverificationemail.SendVerificationEmailRequestBody
import com.privovio.backend2.profile.service.api.sendverificationsms.SendVerificationSmsRequestBody
import com.privovio.backend2.profile.service.api.signupbyemail.SignUpByEmailRequestBody
import com.privovio.backend2.profile.service.api.signupcompletebyemail.SignUpCompleteByEmailRequestBody
import com.privovio.backend2.profile.service.api.signupcompletebyemail.SignUpCompleteByEmailResponseBody
import com.privovio.backend2.profile.service.api.signupcompletebyphone.SignUpCompleteByPhoneResponseBody
import com.privovio.backend2.profile.service.api.signupcompletebyphone.SignupCompleteByPhoneRequestBody
import com.privovio.backend2.profile.service.api.singupbyphone.SignUpByPhoneRequestBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

interface ProfileService {
    /**
     * The only PUT here; the body carries the old and new passwords.
     */
    @PUT("profile/password")
    suspend fun changePassword(
        @Header("Authorization") authorization: String,
        @Body body: ChangePasswordRequestBody
    ): Response<Unit>

    /**
     * Shares its path with sendVerificationEmail (profile/email/code) plus /check; success shows
     * only in the status code.
     */
    @POST("profile/email/code/check")
    suspend fun checkCodeEmail(
        @Header("Authorization") authorization: String,
        @Body body: CheckEmailCodeRequestBody
    ): Response<Unit>

    /**
     * Phone counterpart of checkCodeEmail, under profile/phone/code/check.
     */
    @POST("profile/phone/code/check")
    suspend fun checkCodeSms(
        @Header("Authorization") authorization: String,
        @Body body: CheckSmsCodeRequestBody
    ): Response<Unit>

    /**
     * Guest conversion by email. It needs an Authorization value and reports the outcome only
     * through the status code.
     */
    @POST("profile/guest/convert/email")
    suspend fun convertGuestByEmail(
        @Header("Authorization") authorization: String,
        @Body body: ConvertGuestByEmailRequestBody
    ): Response<Unit>

    /**
     * Same as convertGuestByEmail, but with a phone body.
     */
    @POST("profile/guest/convert/phone")
    suspend fun convertGuestBySms(
        @Header("Authorization") authorization: String,
        @Body body: ConvertGuestBySmsRequestBody
    ): Response<Unit>

    /**
     * The only GET and the only call without a body; it answers a typed GetAccountResponseBody.
     */
    @GET("profile/account")
    suspend fun getAccount(
        @Header("Authorization") authorization: String
    ): Response<GetAccountResponseBody>

    /**
     * Answers a raw OkHttp ResponseBody, not a parsed type, so the caller reads the GraphQL JSON
     * itself and must close the body after use.
     */
    @POST("profile/graphql/me")
    suspend fun getMyUserGraphQlInfo(
        @Header("Authorization") authorization: String,
        @Body body: GetMyUserGraphQLInfoRequestBody
    ): Response<ResponseBody>

    /**
     * Like getMyUserGraphQlInfo but at profile/graphql/users; the raw body needs the same reading
     * and closing.
     */
    @POST("profile/graphql/users")
    suspend fun getUserGraphQLInfo(
        @Header("Authorization") authorization: String,
        @Body body: GetUserGraphQLInfoRequestBody
    ): Response<ResponseBody>

    /**
     * Sends no Authorization header, unlike the verification-code calls, and answers a typed body
     * rather than Unit.
     */
    @POST("profile/signup/email/code")
    suspend fun getRegistrationCodeByEmail(
        @Body body: GetRegistrationCodeByEmailRequestBody
    ): Response<GetRegistrationCodeByEmailResponseBody>

    /**
     * Phone counterpart of getRegistrationCodeByEmail, also without an Authorization header.
     */
    @POST("profile/signup/phone/code")
    suspend fun getRegistrationCodeByPhone(
        @Body body: GetRegistrationCodeByPhoneRequestBody
    ): Response<GetRegistrationCodeByPhoneResponseBody>

    /**
     * Uses a separate path from linkEmail; the Unit answer leaves the status code as the only
     * result.
     */
    @POST("profile/link/contactemail")
    suspend fun linkContactEmail(
        @Header("Authorization") authorization: String,
        @Body body: LinkContactEmailRequestBody
    ): Response<Unit>

    /**
     * Links an email at profile/link/email; only the status code tells whether it succeeded.
     */
    @POST("profile/link/email")
    suspend fun linkEmail(
        @Header("Authorization") authorization: String,
        @Body body: LinkEmailRequestBody
    ): Response<Unit>

    /**
     * Returns a status-only result, like the other link calls.
     */
    @POST("profile/link/facebook")
    suspend fun linkFacebook(
        @Header("Authorization") authorization: String,
        @Body body: LinkFacebookRequestBody
    ): Response<Unit>

    /**
     * Phone form of the link calls, with the same status-only result.
     */
    @POST("profile/link/phone")
    suspend fun linkPhone(
        @Header("Authorization") authorization: String,
        @Body body: LinkPhoneRequestBody
    ): Response<Unit>

    /**
     * Takes a raw OkHttp RequestBody, which Retrofit sends without a converter step, so the caller
     * must serialize the GraphQL mutation and set its media type.
     */
    @POST("profile/graphql/me/mutation")
    suspend fun mutationMyUserGraphQlInfo(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Response<ResponseBody>

    /**
     * Resets a password by email without an Authorization header; sendForgotPasswordEmail, by
     * contrast, does send the header.
     */
    @POST("profile/password/reset/email")
    suspend fun resetPasswordByEmail(
        @Body body: ResetPasswordByEmailRequestBody
    ): Response<Unit>

    /**
     * Phone form of resetPasswordByEmail, also without a header.
     */
    @POST("profile/password/reset/phone")
    suspend fun resetPasswordBySms(
        @Body body: ResetPasswordBySmsRequestBody
    ): Response<Unit>

    /**
     * Sends the Authorization header, although the reset calls it sits beside do not; keep both
     * sides in mind if header handling changes.
     */
    @POST("profile/password/forgot/email")
    suspend fun sendForgotPasswordEmail(
        @Header("Authorization") authorization: String,
        @Body body: SendForgotPasswordEmailRequestBody
    ): Response<Unit>

    /**
     * Sends an email code; checkCodeEmail uses the same path with /check added.
     */
    @POST("profile/email/code")
    suspend fun sendVerificationEmail(
        @Header("Authorization") authorization: String,
        @Body body: SendVerificationEmailRequestBody
    ): Response<Unit>

    /**
     * Sends a phone code and pairs by path with checkCodeSms.
     */
    @POST("profile/phone/code")
    suspend fun sendVerificationSms(
        @Header("Authorization") authorization: String,
        @Body body: SendVerificationSmsRequestBody
    ): Response<Unit>

    /**
     * Starts email sign-up without a header. The status code is its only outcome, unlike
     * signUpCompleteByEmail, which answers a body.
     */
    @POST("profile/signup/email")
    suspend fun signUpByEmail(
        @Body body: SignUpByEmailRequestBody
    ): Response<Unit>

    /**
     * Phone form of signUpByEmail: no header, and the status code is the only outcome.
     */
    @POST("profile/signup/phone")
    suspend fun signUpByPhone(
        @Body body: SignUpByPhoneRequestBody
    ): Response<Unit>

    /**
     * Finishes email sign-up and answers a typed SignUpCompleteByEmailResponseBody.
     */
    @POST("profile/signup/email/complete")
    suspend fun signUpCompleteByEmail(
        @Body body: SignUpCompleteByEmailRequestBody
    ): Response<SignUpCompleteByEmailResponseBody>

    /**
     * Finishes phone sign-up with a typed answer body, as its email twin does.
     */
    @POST("profile/signup/phone/complete")
    suspend fun signUpCompleteByPhone(
        @Body body: SignupCompleteByPhoneRequestBody
    ): Response<SignUpCompleteByPhoneResponseBody>
}
