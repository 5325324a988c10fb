/*
 * Builds a CloudMessageTokenGetter whose only dependency, the sharedPreferenceManager, comes from
 * the Koin scope.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.async.CloudMessageTokenGetter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class CloudMessageTokenGetterFactory : Function2<Scope, DefinitionParameters, CloudMessageTokenGetter> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CloudMessageTokenGetter {
        // The definition parameters are ignored, so every caller gets the same wiring.
        return CloudMessageTokenGetter(
            sharedPreferenceManager = scope.get()
        )
    }
}
