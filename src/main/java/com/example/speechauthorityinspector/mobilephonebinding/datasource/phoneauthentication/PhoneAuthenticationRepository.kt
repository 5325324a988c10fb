package com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication

import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.data.PhoneAuthority

/**
 * Phone authentication repository
 *
 */
interface PhoneAuthenticationRepository {

    /**
     * get phone authentication
     * @param channelIds channel identity
     * @return result list
     */
    suspend fun getPhoneAuthentication(channelIds: List<Long>): Result<List<PhoneAuthority>>
}
