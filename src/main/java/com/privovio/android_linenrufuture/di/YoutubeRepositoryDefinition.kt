/*
 * Koin factory that builds YoutubeRepositoryImpl around a youtubeWeb client, resolved from the
 * scope by the constructor's declared type, and ignores the definition parameters.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.repositories.media.YoutubeRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object YoutubeRepositoryDefinition: (Scope, DefinitionParameters) -> YoutubeRepositoryImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): YoutubeRepositoryImpl {
        return YoutubeRepositoryImpl(
            youtubeWeb = scope.get()
        )
    }
}
