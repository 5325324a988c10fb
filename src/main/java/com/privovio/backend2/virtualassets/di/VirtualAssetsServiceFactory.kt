package com.privovio.backend2.virtualassets.di

import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.virtualassets.service.VirtualAssetsService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Definition parameters are ignored; the service depends only on the qualified Retrofit.
 */
internal class VirtualAssetsServiceFactory : (Scope, DefinitionParameters) -> VirtualAssetsService {
    override fun invoke(
        it: Scope,
        parameter: DefinitionParameters
    ): VirtualAssetsService {
        // Koin lookup fails unless a Retrofit is registered under BACKEND2_RETROFIT.
        val declaration: Retrofit = it.get(qualifier = BACKEND2_RETROFIT, parameters = null)
        val firstArg: VirtualAssetsService = declaration.create(VirtualAssetsService::class.java)
        return firstArg
    }

    companion object {
        internal val instance: VirtualAssetsServiceFactory = VirtualAssetsServiceFactory()
    }
}
