/*
 * Contract for checking a verification code against a phone number; the result says whether the
 * code was accepted.
 */
package com.privovio.community_white_list.usecase

interface SendVerifyCodeUseCase {
    suspend operator fun invoke(
        cellphoneNumber: String,
        verifyCode: String
    ): Result<Boolean>
}
