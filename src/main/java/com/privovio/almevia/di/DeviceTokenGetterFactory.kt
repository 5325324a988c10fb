/*
 * Constructs a DeviceTokenGetter from the Android context registered with Koin and a
 * sharedPreferenceManager resolved from the scope.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.async.DeviceTokenGetter
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class DeviceTokenGetterFactory : Function2<Scope, DefinitionParameters, DeviceTokenGetter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeviceTokenGetter {
        // androidContext() fails if Koin was started without an Android context.
        return DeviceTokenGetter(
            scope.androidContext(),
            sharedPreferenceManager = scope.get()
        )
    }
}
