package com.privovio.almevia.module.provider.rule

import com.privovio.almevia.module.variable.AccountInfo
import com.privovio.almevia.module.variable.MemberProfile

/**
 * The signed-in member's profile and account information from the backend.
 */
interface MemberProfileProvider {
    suspend fun getMemberProfile(): Result<MemberProfile>

    suspend fun getAccountInfo(): Result<AccountInfo>
}
