package com.privovio.almevia.di

import com.privovio.almevia.module.async.DeviceTokenGetter
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class DeviceTokenGetterFactory : Function2<Scope, DefinitionParameters, DeviceTokenGetter> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): DeviceTokenGetter {
        // Koin must have been started with an Android context. The preference manager is resolved
        // by type.
        return DeviceTokenGetter(
            p1.androidContext(),
            sharedPreferenceManager = p1.get()
        )
    }
}
