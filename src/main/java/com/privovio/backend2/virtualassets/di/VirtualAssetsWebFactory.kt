/*
 * Assembles the web implementation by pulling a Setting, a Gson and the Retrofit-backed service
 * from the Koin scope and handing them to its constructor. The service comes from the same scope,
 * so its definition must be registered there, as the module does.
 */
package com.privovio.backend2.virtualassets.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.virtualassets.service.VirtualAssetsService
import com.privovio.backend2.virtualassets.service.VirtualAssetsWebImpl
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class VirtualAssetsWebFactory :
    (Scope, DefinitionParameters) -> VirtualAssetsWebImpl {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): VirtualAssetsWebImpl {
        val setting: Setting =
            scope.get(qualifier = BACKEND2_SETTING)
        val gson: Gson =
            scope.get(qualifier = BACKEND2_GSON)
        // Resolved by type alone, with no qualifier or parameters, which matches the unqualified
        // service singleton.
        val service: VirtualAssetsService = scope.get(VirtualAssetsService::class, null, null)
        return VirtualAssetsWebImpl(
            setting,
            gson,
            service
        )
    }

    companion object {
        internal val instance: VirtualAssetsWebFactory = VirtualAssetsWebFactory()
    }
}
