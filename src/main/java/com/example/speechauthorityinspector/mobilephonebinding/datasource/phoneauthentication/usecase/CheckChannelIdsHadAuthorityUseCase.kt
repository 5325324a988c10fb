/*
 * Passes a list of channel ids straight to the repository and returns its Result unchanged, so any
 * failure reaches the caller still wrapped.
 */
package com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.usecase

import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.PhoneAuthenticationRepository
import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.data.PhoneAuthority

class CheckChannelIdsHadAuthorityUseCase(
    private val phoneAuthenticationRepository: PhoneAuthenticationRepository,
) {

    suspend operator fun invoke(channelIds: List<Long>): Result<List<PhoneAuthority>> {
        // There is no filtering and no dispatcher switch here.
        return phoneAuthenticationRepository.getPhoneAuthentication(channelIds)
    }
}
