package com.privovio.application_crm

import com.privovio.domain_crm.usecase.CreateCRMLiveChatUrlUseCase

/**
 * 使用 CRM 的主要介面，用來產生 CRM 聊天室的 url
 */
class CRMManager {

    /**
     * Resolved when the single instance is built, so Koin must be started first.
     */
    private val createLiveChatUrlUseCase: CreateCRMLiveChatUrlUseCase = ServiceLocator.getCreateLiveChatUrlUseCase()

    /**
     * 產生要給 Trend CRM 用來建立聊天室用的 url
     * @param isPro 是否為Pro成員
     * @return 包含聊天室 url 的 [Result]
     */
    suspend fun createLiveChatUrl(isPro: Boolean): Result<String> = createLiveChatUrlUseCase.invoke(
        isPro = isPro
    )

    companion object {

        @Volatile
        private var instance: CRMManager? = null

        /**
         * 取得 [CRMManager] 的實體
         */
        fun getInstance(): CRMManager {
            // The second null check inside the lock stops two threads from each creating an
            // instance; @Volatile makes the write visible to them.
            return instance ?: synchronized(this) {
                instance ?: CRMManager().also { instance = it }
            }
        }
    }
}
