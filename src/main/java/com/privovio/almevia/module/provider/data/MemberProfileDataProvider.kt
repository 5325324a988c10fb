/*
 * Fetches two backend models and copies each into the library's own type, filling every null field
 * with a default so callers never see null; a failed call passes through unchanged as the failed
 * Result.
 */
package com.privovio.almevia.module.provider.data

import com.privovio.almevia.module.provider.rule.MemberProfileProvider
import com.privovio.almevia.module.variable.AccountInfo
import com.privovio.almevia.module.variable.MemberProfile
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.common.service.CommonWeb

/**
 * The member's profile (common service) and account information (cellphone service).
 */
class MemberProfileDataProvider(
    private val commonWeb: CommonWeb,
    private val cellphoneWeb: CellphoneWeb
) : MemberProfileProvider {
    override suspend fun getMemberProfile(): Result<MemberProfile> = commonWeb.getMemberProfile().map {
        // responseCode is 0 when detail or its code is absent; channelId falls back to -1, text
        // fields to empty and flags to false.
        MemberProfile(
            responseCode = it.detail?.code ?: 0,
            channelId = it.channelId ?: -1,
            nickName = it.nickName.orEmpty(),
            email = it.email.orEmpty(),
            imagePath = it.imagePath.orEmpty(),
            hasBindedFb = it.hasBindedFb ?: false,
            isUseFbImage = it.isUseFbImage ?: false,
            fBImage = it.fbImage.orEmpty(),
            channelImage = it.channelImage.orEmpty()
        )
    }

    override suspend fun getAccountInfo(): Result<AccountInfo> = cellphoneWeb.getAccountInfo().map {
        // registerTime falls back to 0, the flags to false and each string to empty.
        AccountInfo(
            contactEmail = it.contactEmail.orEmpty(),
            hasBindingAccount = it.hasBindingAccount ?: false,
            hasUnverifiedContactEmail = it.hasUnverifiedContactEmail ?: false,
            fbMail = it.fbMail.orEmpty(),
            fbUrl = it.fbUrl.orEmpty(),
            cellphone = it.cellphone.orEmpty(),
            registerTime = it.registerTime ?: 0
        )
    }
}
