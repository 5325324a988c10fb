package com.privovio.domain_crm.repository

/**
 * The customer-service (CRM) chat.
 */
interface CRMRepository {
    /** The chat room's url for a member who is paid ([isPro]) or not. */
    suspend fun createLiveChatUrl(isPro: Boolean): Result<String>
}
