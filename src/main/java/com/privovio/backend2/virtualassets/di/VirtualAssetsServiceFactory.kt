/*
 * Builds the virtual-assets Retrofit service proxy from the Retrofit instance that the Koin scope
 * holds under the BACKEND2_RETROFIT qualifier; the module calls its shared instance once per
 * singleton.
 */
package com.privovio.backend2.virtualassets.di

import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.virtualassets.service.VirtualAssetsService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class VirtualAssetsServiceFactory : (Scope, DefinitionParameters) -> VirtualAssetsService {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): VirtualAssetsService {
        // Parameters passed to this factory are not passed on to the Retrofit lookup.
        val retrofit: Retrofit = scope.get(qualifier = BACKEND2_RETROFIT, parameters = null)
        return retrofit.create(VirtualAssetsService::class.java)
    }

    companion object {
        internal val instance: VirtualAssetsServiceFactory = VirtualAssetsServiceFactory()
    }
}
