/*
 * Supplies AlmeViaSharedPreferenceManager through its getInstance method, passing the scope's
 * Android context, rather than calling a constructor. Backend2SettingFactory and
 * RegisterCellphonePasswordViewModelFactory both resolve this type from the scope.
 */
package com.privovio.almevia.di

import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class SharedPreferenceManagerFactory : Function2<Scope, DefinitionParameters, AlmeViaSharedPreferenceManager> {
    companion object {
        val instance: SharedPreferenceManagerFactory = SharedPreferenceManagerFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): AlmeViaSharedPreferenceManager {
        return AlmeViaSharedPreferenceManager.getInstance(
            scope.androidContext()
        )
    }
}
