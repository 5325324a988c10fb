/*
 * Fetches phone-authentication state for the given channels from the ocean service and turns the
 * reply into PhoneAuthority values. A failed call stays a failure in the returned Result.
 */
package com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication

import com.privovio.backend2.ocean.service.OceanWeb
import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.data.PhoneAuthority

/**
 * Implement phone authentication api
 * @param oceanWeb ocean service
 */
class PhoneAuthenticationRemoteDataSourceImpl(private val oceanWeb: OceanWeb) :
    PhoneAuthenticationRemoteDataSource {

    override suspend fun getPhoneAuthenticationList(
        channelIds: List<Long>
    ): Result<List<PhoneAuthority>> {
        // Null entries are dropped first. Then only the first entry per channelId is kept, and
        // after that any entry missing its channelId or flag is discarded. So if channel 5's first
        // entry lacks the flag, a later complete entry for 5 is not returned.
        return oceanWeb.hadPhoneAuthentication(channelIds).map { response ->
            response.data.orEmpty()
                .filterNotNull()
                .distinctBy { it.channelId }
                .mapNotNull { phoneAuthentication ->
                    val channelId = phoneAuthentication.channelId
                    val authentication = phoneAuthentication.hadPhoneAuthentication
                    if (channelId != null && authentication != null) {
                        PhoneAuthority(channelId = channelId, hadPhoneAuthentication = authentication)
                    } else {
                        null
                    }
                }
        }
    }
}
