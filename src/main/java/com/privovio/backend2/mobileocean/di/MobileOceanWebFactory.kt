/*
 * Builds the MobileOceanWeb that callers use by wiring MobileOceanWebImpl to two dependencies from
 * the scope: the Retrofit-generated MobileOceanService and the Setting qualified as
 * BACKEND2_SETTING. Both must be resolvable from the scope when this definition is first
 * requested, or Koin's get fails.
 */
package com.privovio.backend2.mobileocean.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.mobileocean.service.MobileOceanService
import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.service.MobileOceanWebImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class MobileOceanWebFactory : (Scope, DefinitionParameters) -> MobileOceanWeb {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): MobileOceanWeb {
        return MobileOceanWebImpl(
            service = scope.get<MobileOceanService>(),
            setting = scope.get<Setting>(qualifier = BACKEND2_SETTING)
        )
    }

    companion object {
        val instance = MobileOceanWebFactory()
    }
}
