/*
 * Builds a Backend2Setting by resolving the AlmeViaSharedPreferenceManager from the current scope
 * and passing it to the constructor. The definition parameters are not read.
 */
package com.privovio.almevia.di

import com.privovio.almevia.util.Backend2Setting
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class Backend2SettingFactory : Function2<Scope, DefinitionParameters, Backend2Setting> {
    companion object {
        val instance: Backend2SettingFactory = Backend2SettingFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Backend2Setting {
        return Backend2Setting(scope.get<AlmeViaSharedPreferenceManager>())
    }
}
