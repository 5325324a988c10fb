/*
 * Koin factory function that hands back whatever createOkHttpClient returns, ignoring the scope
 * and the parameters.
 */
package com.privovio.community.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OkHttpClientProvider: (Scope, DefinitionParameters) -> OkHttpClient {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): OkHttpClient {
        return createOkHttpClient()
    }
}
