package com.privovio.backend2.crm.service

/**
 * Customer service: the URL of a live chat with the member.
 */
interface CrmWeb {
    suspend fun createLiveChat(isPro: Boolean): Result<String>
}
