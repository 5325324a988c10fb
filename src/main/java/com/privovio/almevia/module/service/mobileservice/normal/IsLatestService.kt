/*
 * Asks the identity provider whether the current access token is the latest one and returns that
 * Result unchanged; the request takes no input.
 */
package com.privovio.almevia.module.service.mobileservice.normal

import org.koin.core.component.get
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.almevia.module.service.base.Backend2Service

/**
 * Check access token is the latest request service.
 */
class IsLatestService : Backend2Service<Unit, Boolean>() {

    private val identityProviderWeb: IdentityProviderWeb = get()

    override suspend fun request(param: Unit): Result<Boolean> {
        return identityProviderWeb.isTokenLatest()
    }
}
