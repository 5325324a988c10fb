package com.privovio.domain_crm.usecase

import com.privovio.domain_crm.repository.CRMRepository

/**
 * The url of the customer-service chat room for a paid ([isPro]) or free member.
 */
class CreateCRMLiveChatUrlUseCase(private val crmRepository: CRMRepository) {
    suspend operator fun invoke(isPro: Boolean): Result<String> = crmRepository.createLiveChatUrl(isPro)
}
