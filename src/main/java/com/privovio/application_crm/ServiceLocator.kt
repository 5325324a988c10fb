package com.privovio.application_crm

import com.privovio.backend2.crm.service.CrmWeb
import com.privovio.data_crm.repository.CRMRepositoryImpl
import com.privovio.domain_crm.usecase.CreateCRMLiveChatUrlUseCase
import org.koin.core.context.GlobalContext

/**
 * CRM Application 的 Service Locator
 */
object ServiceLocator {

    /**
     * CRM 串接的 domain 用來產生 Trend 服務，CRM 建立聊天室的 url
     */
    fun getCreateLiveChatUrlUseCase(): CreateCRMLiveChatUrlUseCase = CreateCRMLiveChatUrlUseCase(
        crmRepository = CRMRepositoryImpl(
            web = GlobalContext.get().get<CrmWeb>()
        )
    )
}
