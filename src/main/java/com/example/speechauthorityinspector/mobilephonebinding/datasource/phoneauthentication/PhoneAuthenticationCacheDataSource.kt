package com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication

import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.data.PhoneAuthority

/**
 * 手機號碼認證快取設定/取得
 */
interface PhoneAuthenticationCacheDataSource {

    /**
     * 取得手機號碼認證清單
     * @param channelIds 頻道編號
     * @return Result<List<PhoneAuthority>>
     */
    suspend fun getPhoneAuthenticationList(channelIds: List<Long>): Result<List<PhoneAuthority>>

    /**
     * 設定手機號碼認證清單
     * @param channelId 頻道編號
     * @param authentication 手機號碼認證物件
     */
    suspend fun setPhoneAuthenticationList(channelId: Long, authentication: PhoneAuthority)
}
