/*
 * Carries out the profile web calls by turning each method's arguments into a request body and
 * handing it to ProfileService. Every call except the sign-up, registration-code and
 * password-reset ones carries a bearer header built from the stored access token. Every public
 * method switches to the IO dispatcher and wraps its work in runCatching. Any exception thrown by
 * the service call, the response checks or Gson therefore comes back as a failed Result instead of
 * being thrown. Calls with no useful payload finish through handleNoContent, and calls that return
 * data go through checkResponseBody. The GraphQL-style profile calls then decode the body text
 * with the shared Gson, and every password argument passes through Md5 before it enters a request
 * body.
 */
package com.privovio.backend2.profile.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.tools_android.util.Md5
import com.privovio.backend2.base.model.setting.Setting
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
import com.privovio.backend2.profile.service.api.getusergraphqlinfo.UserGraphQLInfo
import com.privovio.backend2.profile.service.api.linkcontactemail.LinkContactEmailRequestBody
import com.privovio.backend2.profile.service.api.linkemail.LinkEmailRequestBody
import com.privovio.backend2.profile.service.api.linkfacebook.LinkFacebookRequestBody
import com.privovio.backend2.profile.service.api.linkphone.LinkPhoneRequestBody
import com.privovio.backend2.profile.service.api.mutationmyusergraphqlinfo.MutationData
import com.privovio.backend2.profile.service.api.queryotherprofile.OtherMemberProfile
import com.privovio.backend2.profile.service.api.queryotherprofile.OtherMemberProfileQueryBuilder
import com.privovio.backend2.profile.service.api.queryprofile.MemberProfile
import com.privovio.backend2.profile.service.api.queryprofile.MemberProfileQueryBuilder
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
import com.privovio.backend2.profile.service.api.variable.GraphQLFieldDefinition
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import java.lang.reflect.Type

/**
 * Holds no mutable state of its own. setting.accessToken is read anew on every call, so a token
 * stored after construction applies to the next request. The same Gson decodes GraphQL replies
 * here and is also passed to the response-check extensions. dispatcher falls back to
 * DefaultDispatcherProvider when none is supplied.
 */
internal class ProfileWebImpl(
        private val gson: Gson,
        private val service: ProfileService,
        private val setting: Setting,
        private val dispatcher: DispatcherProvider = DefaultDispatcherProvider(),
) : ProfileWeb {
    /**
     * Both passwords go through Md5, so the request body carries their digests rather than the
     * text the caller passed in.
     */
    override suspend fun changePassword(
            oldPassword: String,
            newPassword: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        // Any exception from the service call or from handleNoContent becomes Result.failure;
        // otherwise the Unit result becomes Result.success.
        runCatching {
            service.changePassword(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    body = ChangePasswordRequestBody(oldPassword = Md5(oldPassword), newPassword = Md5(newPassword))
            ).handleNoContent(gson)
        }
    }

    /**
     * Email and code are sent as given, without hashing, under the current bearer token. Only the
     * outcome matters, so the reply is finished with handleNoContent.
     */
    override suspend fun checkCodeEmail(
            email: String,
            code: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            service.checkCodeEmail(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    body = CheckEmailCodeRequestBody(email = email, code = code)
            ).handleNoContent(gson)
        }
    }

    /**
     * Same flow as checkCodeEmail, except that the phone goes into the cellphoneNumber field of
     * the body.
     */
    override suspend fun checkCodeSms(
            phone: String,
            code: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            service.checkCodeSms(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    body = CheckSmsCodeRequestBody(cellphoneNumber = phone, code = code)
            ).handleNoContent(gson)
        }
    }

    /**
     * Sends the bearer header built from the stored token, along with email, code and the Md5
     * digest of newPassword, which the body names password.
     */
    override suspend fun convertGuestByEmail(
            email: String,
            code: String,
            newPassword: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            service.convertGuestByEmail(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    body = ConvertGuestByEmailRequestBody(
                            email = email,
                            code = code,
                            password = Md5(newPassword)
                    )
            ).handleNoContent(gson)
        }
    }

    /**
     * Phone counterpart of convertGuestByEmail: phone maps to cellphoneNumber, and newPassword is
     * hashed with Md5 in the same way.
     */
    override suspend fun convertGuestBySms(
            phone: String,
            code: String,
            newPassword: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            service.convertGuestBySms(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    body = ConvertGuestBySmsRequestBody(
                            cellphoneNumber = phone,
                            code = code,
                            password = Md5(newPassword)
                    )
            ).handleNoContent(gson)
        }
    }

    /**
     * Unlike the no-content calls, the checked response body itself is the result, so a successful
     * Result holds a GetAccountResponseBody.
     */
    override suspend fun getAccount(): Result<GetAccountResponseBody> = withContext(dispatcher.io()) {
        runCatching {
            service.getAccount(
                    authorization = setting.accessToken.createAuthorizationBearer()
            ).checkResponseBody(gson)
        }
    }

    /**
     * Deprecated path: the caller supplies both the field set and a Type describing T, and the
     * reply text is decoded with that Type.
     */
    override suspend fun <T> getMyUserGraphQlInfo(fields: Set<GraphQLFieldDefinition>, type: Type): Result<T> =
            withContext(dispatcher.io()) {
                runCatching {
                    // Joins each field's value with spaces inside braces. Values name and age give
                    // "{ name age }", and an empty set gives "{  }" with two inner spaces. The
                    // set's iteration order decides the field order.
                    val fieldString = fields.joinToString(separator = " ", prefix = "{ ", postfix = " }", transform = { it.value })
                    // The fields string travels in GetMyUserGraphQLInfoRequestBody, the same
                    // request type that getSelfMemberProfile builds.
                    val requestBody = GetMyUserGraphQLInfoRequestBody(fields = fieldString)
                    service.getMyUserGraphQlInfo(
                            authorization = setting.accessToken.createAuthorizationBearer(),
                            body = requestBody
                    ).checkResponseBody(gson).run {
                        // string() reads the whole body. fromJson with a Type is unchecked, so if
                        // type does not match T, the error appears where the caller uses the
                        // value, not inside this runCatching.
                        gson.fromJson(string(), type)
                    }
                }
            }

    /**
     * The block runs on a fresh OtherMemberProfileQueryBuilder, and build() is called on whatever
     * builder it returns, producing the fields string sent with memberIds.
     */
    override suspend fun getOtherMemberProfiles(memberIds: List<Long>, block: (OtherMemberProfileQueryBuilder.() -> OtherMemberProfileQueryBuilder)): Result<List<OtherMemberProfile>> = withContext(dispatcher.io()) {
        runCatching {
            // memberIds are passed through as given, so duplicates or an empty list reach the
            // request unchanged.
            val requestBody = GetUserGraphQLInfoRequestBody(
                    ids = memberIds,
                    fields = OtherMemberProfileQueryBuilder().block().build()
            )
            // The checked body is decoded as a list with one OtherMemberProfile per entry, through
            // parseResponseBodyToObject.
            service.getUserGraphQLInfo(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    body = requestBody
            ).checkResponseBody(gson).run {
                // A TypeToken subclass keeps the List<OtherMemberProfile> element type at
                // runtime. A plain List class token would lose it to erasure, and Gson would build
                // generic maps instead of OtherMemberProfile objects.
                parseResponseBodyToObject<OtherMemberProfile>(this, object : TypeToken<List<OtherMemberProfile>>() {}.type)
            }
        }
    }

    /**
     * Sent without a bearer header, unlike the account calls. Email and code go unhashed, and the
     * checked body is returned as GetRegistrationCodeByEmailResponseBody.
     */
    override suspend fun getRegistrationCodeByEmail(
            code: String,
            email: String,
    ): Result<GetRegistrationCodeByEmailResponseBody> = withContext(dispatcher.io()) {
        runCatching {
            service.getRegistrationCodeByEmail(
                    body = GetRegistrationCodeByEmailRequestBody(email = email, code = code)
            ).checkResponseBody(gson)
        }
    }

    /**
     * Phone counterpart of getRegistrationCodeByEmail, also without authorization; phone maps to
     * cellphoneNumber.
     */
    override suspend fun getRegistrationCodeByPhone(
            code: String,
            phone: String,
    ): Result<GetRegistrationCodeByPhoneResponseBody> = withContext(dispatcher.io()) {
        runCatching {
            service.getRegistrationCodeByPhone(
                    body = GetRegistrationCodeByPhoneRequestBody(
                            cellphoneNumber = phone,
                            code = code
                    )
            ).checkResponseBody(gson)
        }
    }

    /**
     * Typed counterpart of getMyUserGraphQlInfo on the same endpoint: the fields string comes from
     * MemberProfileQueryBuilder, and the reply is decoded into MemberProfile.
     */
    override suspend fun getSelfMemberProfile(block: (MemberProfileQueryBuilder.() -> MemberProfileQueryBuilder)): Result<MemberProfile> = withContext(dispatcher.io()) {
        runCatching {
            val requestBody = GetMyUserGraphQLInfoRequestBody(fields = MemberProfileQueryBuilder().block().build())
            service.getMyUserGraphQlInfo(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    body = requestBody
            ).checkResponseBody(gson).run {
                // A plain class token is enough here because MemberProfile has no type parameters,
                // so no TypeToken is needed.
                gson.fromJson(string(), MemberProfile::class.java)
            }
        }
    }

    /**
     * Deprecated counterpart of getOtherMemberProfiles. The fields string is joined from
     * UserGraphQLInfo values as in getMyUserGraphQlInfo, for example "{ id name }". type must
     * describe a List whose elements are T.
     */
    override suspend fun <T> getUserGraphQLInfo(
            memberIds: List<Long>,
            fields: Set<UserGraphQLInfo>,
            type: Type
    ): Result<List<T>> =
            withContext(dispatcher.io()) {
                runCatching {
                    val fieldString = fields.joinToString(separator = " ", prefix = "{ ", postfix = " }", transform = { it.value })
                    val requestBody = GetUserGraphQLInfoRequestBody(
                            ids = memberIds,
                            fields = fieldString
                    )
                    service.getUserGraphQLInfo(
                            authorization = setting.accessToken.createAuthorizationBearer(),
                            body = requestBody
                    ).checkResponseBody(gson).run {
                        // The caller's type is forwarded unchanged, so the caller alone decides
                        // which element class Gson builds.
                        parseResponseBodyToObject(this, type)
                    }
                }
            }

    /**
     * Decodes the whole body text with Gson using the given Type. The cast to List<T> is
     * unchecked, so element types are only checked when the caller reads them. Reading through
     * string() consumes the body.
     */
    private fun <T> parseResponseBodyToObject(
            responseBody: ResponseBody?,
            type: Type
    ): List<T> =
            gson.fromJson(responseBody?.string(), type)

    /**
     * Same body shape as linkEmail, but sent to the service's linkContactEmail endpoint under the
     * bearer token.
     */
    override suspend fun linkContactEmail(
            code: String,
            email: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            service.linkContactEmail(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    body = LinkContactEmailRequestBody(email = email, code = code)
            ).handleNoContent(gson)
        }
    }

    /**
     * Email and code pass through unhashed under the bearer token, and success carries no data.
     */
    override suspend fun linkEmail(
            code: String,
            email: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            service.linkEmail(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    body = LinkEmailRequestBody(email = email, code = code)
            ).handleNoContent(gson)
        }
    }

    /**
     * The token argument is sent as-is in the body. It is separate from the bearer header, which
     * still comes from setting.accessToken.
     */
    override suspend fun linkFacebook(token: String): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            service.linkFacebook(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    body = LinkFacebookRequestBody(token = token)
            ).handleNoContent(gson)
        }
    }

    /**
     * Arguments arrive as code then phone, matching the interface; phone becomes cellphoneNumber
     * in the body.
     */
    override suspend fun linkPhone(
            code: String,
            phone: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            service.linkPhone(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    body = LinkPhoneRequestBody(cellphoneNumber = phone, code = code)
            ).handleNoContent(gson)
        }
    }

    /**
     * Sends a hand-built updateMember payload and keeps only success or failure; the reply body is
     * never decoded.
     */
    override suspend fun mutateMemberProfile(mutationData: MutationData): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            // For fieldsString "nickname", the fields entry becomes "{ nickname }". toJsonString()
            // is inserted raw as the variables value, so it must itself be valid JSON.
            // fieldsString sits inside a JSON string literal without escaping, so it must not
            // contain quotes or backslashes.
            val requestBody = "{\n  \"operationName\": \"updateMember\",\n  \"fields\": \"{ ${mutationData.fieldsString} }\",\n  \"variables\": ${mutationData.toJsonString()}\n}"
                    .toRequestBody("application/json".toMediaType())
            // The checked body is closed at once, since its content is unused; closing releases
            // the resources OkHttp holds for the response.
            service.mutationMyUserGraphQlInfo(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    body = requestBody
            ).checkResponseBody(gson).close()
        }
    }

    /**
     * Sends exactly the same payload as mutateMemberProfile, but reads the reply text and decodes
     * it with the caller's type as T instead of closing it unread.
     */
    override suspend fun <T> mutationMyUserGraphQlInfo(variable: MutationData, type: Type): Result<T> = withContext(dispatcher.io()) {
        runCatching {
            val requestBody = "{\n  \"operationName\": \"updateMember\",\n  \"fields\": \"{ ${variable.fieldsString} }\",\n  \"variables\": ${variable.toJsonString()}\n}"
                    .toRequestBody("application/json".toMediaType())
            service.mutationMyUserGraphQlInfo(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    body = requestBody
            ).checkResponseBody(gson).run {
                gson.fromJson(string(), type)
            }
        }
    }

    /**
     * Sent without a bearer header, so no stored token is needed. The new password goes out as its
     * Md5 digest under the name password.
     */
    override suspend fun resetPasswordByEmail(
            code: String,
            email: String,
            newPassword: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
                service.resetPasswordByEmail(
                        body = ResetPasswordByEmailRequestBody(
                                email = email,
                                code = code,
                                password = Md5(newPassword)
                        )
                ).handleNoContent(gson)
        }
    }

    /**
     * SMS counterpart of resetPasswordByEmail: phone maps to cellphoneNumber, and newPassword is
     * hashed the same way.
     */
    override suspend fun resetPasswordBySms(
            code: String,
            phone: String,
            newPassword: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            service.resetPasswordBySms(
                    body = ResetPasswordBySmsRequestBody(
                            cellphoneNumber = phone,
                            code = code,
                            password = Md5(newPassword)
                    )
            ).handleNoContent(gson)
        }
    }

    /**
     * Unlike the reset calls, this request does carry the bearer header from setting, and the
     * email is the only body field.
     */
    override suspend fun sendForgotPasswordEmail(email: String): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
                service.sendForgotPasswordEmail(
                        authorization = setting.accessToken.createAuthorizationBearer(),
                        body = SendForgotPasswordEmailRequestBody(email = email)
                ).handleNoContent(gson)
        }
    }

    /**
     * Only the email is sent, under the bearer token, and no reply content is used.
     */
    override suspend fun sendVerificationEmail(email: String): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
                service.sendVerificationEmail(
                        authorization = setting.accessToken.createAuthorizationBearer(),
                        body = SendVerificationEmailRequestBody(email = email)
                ).handleNoContent(gson)
        }
    }

    /**
     * Phone counterpart of sendVerificationEmail; phone maps to cellphoneNumber.
     */
    override suspend fun sendVerificationSms(phone: String): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            service.sendVerificationSms(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    body = SendVerificationSmsRequestBody(cellphoneNumber = phone)
            ).handleNoContent(gson)
        }
    }

    /**
     * Starts sign-up without any authorization header. The email alone forms the body, and success
     * yields Unit.
     */
    override suspend fun signUpByEmail(email: String): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            service.signUpByEmail(
                    body = SignUpByEmailRequestBody(email = email)
            ).handleNoContent(gson)
        }
    }

    /**
     * Phone counterpart of signUpByEmail, also unauthenticated; phone maps to cellphoneNumber.
     */
    override suspend fun signUpByPhone(phone: String): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            service.signUpByPhone(
                    body = SignUpByPhoneRequestBody(cellphoneNumber = phone)
            ).handleNoContent(gson)
        }
    }

    /**
     * Completes sign-up without a bearer header. The code is sent as given with the Md5 of
     * password, and the checked body is returned as SignUpCompleteByEmailResponseBody.
     */
    override suspend fun signUpCompleteByEmail(
            email: String,
            code: String,
            password: String,
    ): Result<SignUpCompleteByEmailResponseBody> = withContext(dispatcher.io()) {
        runCatching {
            service.signUpCompleteByEmail(
                    body = SignUpCompleteByEmailRequestBody(email = email, code = code, password = Md5(password))
            ).checkResponseBody(gson)
        }
    }

    /**
     * Phone counterpart of signUpCompleteByEmail: the phone goes in cellphoneNumber and the
     * password is hashed with Md5 the same way.
     */
    override suspend fun signUpCompleteByPhone(
            phone: String,
            code: String,
            password: String,
    ): Result<SignUpCompleteByPhoneResponseBody> = withContext(dispatcher.io()) {
        runCatching {
            service.signUpCompleteByPhone(
                    body = SignupCompleteByPhoneRequestBody(
                            cellphoneNumber = phone,
                            code = code,
                            password = Md5(password)
                    )
            ).checkResponseBody(gson)
        }
    }
}
