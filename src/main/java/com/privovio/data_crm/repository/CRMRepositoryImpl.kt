/*
 * Implements CRMRepository by passing the pro flag to CrmWeb.createLiveChat and returning its
 * Result unchanged, so failures surface only through that Result.
 */
package com.privovio.data_crm.repository

import com.privovio.backend2.crm.service.CrmWeb
import com.privovio.domain_crm.repository.CRMRepository

class CRMRepositoryImpl(
    private val web: CrmWeb
) : CRMRepository {
    override suspend fun createLiveChatUrl(isPro: Boolean): Result<String> {
        return web.createLiveChat(isPro)
    }
}
