/*
 * Narrows a list of channel ids to the ones the repository marks as phone-authenticated, on the
 * compute dispatcher. A failed repository call counts as an empty answer, so callers get an empty
 * list and not an error.
 */
package com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.usecase

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.PhoneAuthenticationRepository
import kotlinx.coroutines.withContext

class FilterHadAuthorityChannelIdsUseCase(
    private val phoneAuthenticationRepository: PhoneAuthenticationRepository,
    private val dispatcherProvider: DefaultDispatcherProvider = DefaultDispatcherProvider(),
) {
    suspend operator fun invoke(channelIds: List<Long>): List<Long> {
        return withContext(dispatcherProvider.compute()) {
            val hadAuthorityList = phoneAuthenticationRepository.getPhoneAuthentication(channelIds = channelIds)
                .getOrNull()
                ?: emptyList()
            // Order and duplicates follow the repository's returned list, not the input list.
            hadAuthorityList.filter {
                it.hadPhoneAuthentication
            }.map { it.channelId }
        }
    }
}
