/*
 * Keeps one MemberProfileData as the current profile and replaces it whole on each change: a copy
 * from preferences, a login's member number, or backend results merged through update; each fetch
 * fails with its own LoginErrorException.
 */
package com.privovio.almevia.module.manager

import com.privovio.almevia.module.provider.rule.MemberProfileProvider
import com.privovio.almevia.module.variable.LoginErrorException
import com.privovio.almevia.module.variable.MemberProfileData
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode

/**
 * Holds the member's profile in memory and refreshes it from the backend.
 */
class MemberProfileManager(private val dataProvider: MemberProfileProvider) {
    /**
     * Volatile so a write made on one thread is seen by reads on another.
     */
    @Volatile
    private var memberProfileData = MemberProfileData()

    fun updateFromSharedPreferences(data: MemberProfileData) {
        memberProfileData = data
    }

    fun getMemberProfileData(): MemberProfileData = memberProfileData

    /**
     * The field changes only on success; any provider failure becomes GET_MEMBERPROFILE_FAILED.
     */
    suspend fun getMemberProfileFromService(): Result<MemberProfileData> = dataProvider.getMemberProfile()
        .map { memberProfileData.update(it).also { data -> memberProfileData = data } }
        .recoverCatching { throw LoginErrorException(EventCode.GET_MEMBERPROFILE_FAILED, ApiAction.GET_MEMBER_PROFILE) }

    suspend fun getCellPhoneAccountInfo(): Result<MemberProfileData> = dataProvider.getAccountInfo()
        .map { memberProfileData.update(it).also { data -> memberProfileData = data } }
        .recoverCatching { throw LoginErrorException(EventCode.GET_ACCOUNT_INFO_FAILED, ApiAction.GET_ACCOUNT_INFO) }

    /**
     * After a login: the member number, then the profile and the account information.
     */
    suspend fun updateFromLogin(memberPk: Int): Result<MemberProfileData> {
        memberProfileData = memberProfileData.update(memberPk)
        // The profile fetch runs first; account info is fetched only if it succeeds, and its
        // failure fails the whole result.
        return getMemberProfileFromService().mapCatching { getCellPhoneAccountInfo().getOrThrow() }
    }
}
