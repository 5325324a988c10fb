package com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication

import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.data.PhoneAuthority

/**
 * Phone authentication api
 */
interface PhoneAuthenticationRemoteDataSource {

    /**
     * Get phone authentication list
     * @param channelIds channel identity
     * @return result
     */
    suspend fun getPhoneAuthenticationList(
        channelIds: List<Long>
    ): Result<List<PhoneAuthority>>
}
