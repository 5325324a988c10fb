package com.privovio.backend2.profile.service

import com.privovio.backend2.profile.service.api.checkregistrationcodebyemail.GetRegistrationCodeByEmailResponseBody
import com.privovio.backend2.profile.service.api.checkregistrationcodebyphone.GetRegistrationCodeByPhoneResponseBody
import com.privovio.backend2.profile.service.api.getaccount.GetAccountResponseBody
import com.privovio.backend2.profile.service.api.getusergraphqlinfo.UserGraphQLInfo
import com.privovio.backend2.profile.service.api.mutationmyusergraphqlinfo.MutationData
import com.privovio.backend2.profile.service.api.queryotherprofile.OtherMemberProfile
import com.privovio.backend2.profile.service.api.queryotherprofile.OtherMemberProfileQueryBuilder
import com.privovio.backend2.profile.service.api.queryprofile.MemberProfile
import com.privovio.backend2.profile.service.api.queryprofile.MemberProfileQueryBuilder
import com.privovio.backend2.profile.service.api.signupcompletebyemail.SignUpCompleteByEmailResponseBody
import com.privovio.backend2.profile.service.api.signupcompletebyphone.SignUpCompleteByPhoneResponseBody
import com.privovio.backend2.profile.service.api.variable.GraphQLFieldDefinition

import java.lang.reflect.Type

/**
 * Profile module all the methods
 */
interface ProfileWeb {

    /**
     * Sign up by sms
     *
     * @param phone user's phone.
     * @return [Result]
     *
     */
    suspend fun signUpByPhone(phone: String): Result<Unit>

    /**
     * Sign up by email
     *
     * @param email user's email.
     * @return [Result]
     */
    suspend fun signUpByEmail(email: String): Result<Unit>

    /**
     * Get registration code by email
     *
     * @param code
     * @param email
     * @return [Result]
     */
    suspend fun getRegistrationCodeByEmail(code: String, email: String): Result<GetRegistrationCodeByEmailResponseBody>

    /**
     * Get registration code by phone
     *
     * @param code
     * @param phone
     * @return [Result]
     */
    suspend fun getRegistrationCodeByPhone(code: String, phone: String): Result<GetRegistrationCodeByPhoneResponseBody>

    /**
     * Sign up complete by phone
     *
     * @param phone user's phone.
     * @param code sms code.
     * @param password user's password.
     * @return [Result] contain [SignUpCompleteByPhoneResponseBody].
     */
    suspend fun signUpCompleteByPhone(
        phone: String,
        code: String,
        password: String
    ): Result<SignUpCompleteByPhoneResponseBody>

    /**
     * Sign up complete by email.
     *
     * @param email user's email.
     * @param code verification code
     * @param password user's password.
     * @return [Result] contain [SignUpCompleteByEmailResponseBody].
     */
    suspend fun signUpCompleteByEmail(
        email: String,
        code: String,
        password: String
    ): Result<SignUpCompleteByEmailResponseBody>

    /**
     * Complete reset password by sms.
     *
     * @param code verification code.
     * @param phone user's phone.
     * @param newPassword new password.
     * @return [Result]
     */
    suspend fun resetPasswordBySms(code: String, phone: String, newPassword: String): Result<Unit>

    /**
     * Complete reset password by email.
     *
     * @param code verification code.
     * @param email user's email.
     * @param newPassword new password.
     * @return [Result]
     */
    suspend fun resetPasswordByEmail(
        code: String,
        email: String,
        newPassword: String
    ): Result<Unit>

    /**
     * Check code sms is valid.
     *
     * @param phone user's phone.
     * @param code verification code.
     * @return [Result]
     */
    suspend fun checkCodeSms(phone: String, code: String): Result<Unit>

    /**
     * Check code email is valid.
     *
     * @param email user's email.
     * @param code verification code.
     * @return [Result]
     */
    suspend fun checkCodeEmail(email: String, code: String): Result<Unit>

    /**
     * Get user's account info
     *
     * @return [Result] contain [GetAccountResponseBody].
     */
    suspend fun getAccount(): Result<GetAccountResponseBody>

    /**
     * Get your user's info
     *
     * @param T [RawMemberProfile] type
     * @param fields
     * @param type  [Type] typeOf
     */
    @Deprecated("Use getSelfMemberProfile to get MemberProfile")
    suspend fun <T> getMyUserGraphQlInfo(
        fields: Set<GraphQLFieldDefinition>,
        type: Type
    ): Result<T>

    /**
     * Mutation your user info
     *
     * @param T [RawMemberProfile] type
     * @param variable
     * @param type  [T] typeOf
     */
    @Deprecated("Can use mutateMemberProfile to avoid type alias")
    suspend fun <T> mutationMyUserGraphQlInfo(
        variable: MutationData,
        type: Type
    ): Result<T>

    /**
     * Get other user's info
     *
     * @param T [RawOtherMemberProfile] type
     * @param memberIds ID list
     * @param fields
     * @param type [T] typeOf
     */
    @Deprecated("Use getOtherMemberProfile to avoid type alias")
    suspend fun <T> getUserGraphQLInfo(
        memberIds: List<Long>,
        fields: Set<UserGraphQLInfo>,
        type: Type
    ): Result<List<T>>

    /**
     * Convert guest by sms
     *
     * @param phone user's phone.
     * @param code verification code.
     * @param newPassword new password.
     * @return [Result]
     */
    suspend fun convertGuestBySms(
        phone: String,
        code: String,
        newPassword: String
    ): Result<Unit>

    /**
     * Convert guest by email
     *
     * @param email user's email.
     * @param code verification code.
     * @param newPassword new password.
     * @return [Result]
     */
    suspend fun convertGuestByEmail(
        email: String,
        code: String,
        newPassword: String
    ): Result<Unit>

    /**
     * Send verification SMS for link phone
     *
     * @param phone user input phone
     * @return [Result]
     */
    suspend fun sendVerificationSms(phone: String): Result<Unit>

    /**
     * Send verification email for link email
     *
     * @param email input email
     * @return [Result]
     */
    suspend fun sendVerificationEmail(email: String): Result<Unit>

    /**
     * Link other phone for sign
     *
     * @param phone user's phone
     * @param code user's phone sms code
     * @return [Result]
     */
    suspend fun linkPhone(code: String, phone: String): Result<Unit>

    /**
     * Link other email for sign
     *
     * @param email user's email
     * @param code user's email verification code
     * @return [Result]
     */
    suspend fun linkEmail(code: String, email: String): Result<Unit>

    /**
     * Link contact email for notify
     *
     * @param email user's email
     * @param code user's email verification code
     * @return [Result]
     */
    suspend fun linkContactEmail(code: String, email: String): Result<Unit>

    /**
     * Link other facebook for sign
     *
     * @param token user's facebook token
     * @return [Result]
     */
    suspend fun linkFacebook(token: String): Result<Unit>

    /**
     * Send forgot password email
     *
     * @param email user's email
     * @return [Result]
     */
    suspend fun sendForgotPasswordEmail(email: String): Result<Unit>

    /**
     * Change password
     *
     * @param oldPassword user's old password
     * @param newPassword user's new password
     * @return [Result]
     */
    suspend fun changePassword(oldPassword: String, newPassword: String): Result<Unit>

    /**
     * Get other user's info with type-safe.
     *
     * @param memberIds list of member id.
     * @param block what field with in [OtherMemberProfileQueryBuilder], you can construct your desired response.
     * @return [Result] contain [OtherMemberProfile].
     */
    suspend fun getOtherMemberProfiles(
        memberIds: List<Long>,
        block: (OtherMemberProfileQueryBuilder.() -> OtherMemberProfileQueryBuilder)
    ): Result<List<OtherMemberProfile>>

    /**
     * Get user's profile.
     *
     * @param block what field with in [MemberProfileQueryBuilder], you can construct your desired response.
     * @return [Result] contain [MemberProfile].
     */
    suspend fun getSelfMemberProfile(
        block: (MemberProfileQueryBuilder.() -> MemberProfileQueryBuilder)
    ): Result<MemberProfile>

    /**
     * Update user's profile.
     *
     * @param mutationData what field with in [MutationData], you can update your desired field.
     * @return [Result]
     */
    suspend fun mutateMemberProfile(
        mutationData: MutationData
    ): Result<Unit>
}
