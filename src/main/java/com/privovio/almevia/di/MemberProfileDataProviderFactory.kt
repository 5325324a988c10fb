/*
 * Builds a MemberProfileDataProvider from two web dependencies resolved from the Koin scope,
 * commonWeb and cellphoneWeb, and ignores the definition parameters.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.provider.data.MemberProfileDataProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class MemberProfileDataProviderFactory : Function2<Scope, DefinitionParameters, MemberProfileDataProvider> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): MemberProfileDataProvider {
        // Each argument is resolved from the type of its constructor parameter.
        return MemberProfileDataProvider(
            commonWeb = scope.get(),
            cellphoneWeb = scope.get(),
        )
    }
}
