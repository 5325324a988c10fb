/*
 * Supplies Koin with the MobileOceanService: invoke takes the Retrofit instance qualified as
 * BACKEND2_RETROFIT from the scope and has Retrofit generate the interface implementation.
 */
package com.privovio.backend2.mobileocean.di

import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.mobileocean.service.MobileOceanService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class MobileOceanServiceFactory : (Scope, DefinitionParameters) -> MobileOceanService {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): MobileOceanService {
        return scope.get<Retrofit>(qualifier = BACKEND2_RETROFIT).create(
            MobileOceanService::class.java
        )
    }

    companion object {
        /**
         * Single stateless instance handed to the module definition.
         */
        val instance = MobileOceanServiceFactory()
    }
}
