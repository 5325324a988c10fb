/*
 * Creates a CustomGroupSettingImpl that has no dependencies. Neither the scope nor the parameters
 * are read.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.model.customgroup.CustomGroupSettingImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class CustomGroupSettingFactory: Function2<Scope, DefinitionParameters, CustomGroupSettingImpl>{
    companion object {
        val instance = CustomGroupSettingFactory()
    }
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CustomGroupSettingImpl {
        // Each call yields a new object. Whether it is shared depends on how the definition is
        // registered.
        return CustomGroupSettingImpl()
    }
}
