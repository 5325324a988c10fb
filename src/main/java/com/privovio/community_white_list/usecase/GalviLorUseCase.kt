/*
 * Contract for the GalviLor step: it takes a phone number and returns either timing info or a
 * failure.
 */
package com.privovio.community_white_list.usecase

interface GalviLorUseCase {
    suspend operator fun invoke(
        cellphoneNumber: String
    ): Result<VerifyInfo>
}
