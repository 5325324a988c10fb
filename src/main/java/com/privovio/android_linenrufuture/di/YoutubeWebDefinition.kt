/*
 * Koin factory that wraps a YoutubeService, resolved from the scope by type, in YoutubeWebImpl,
 * and leaves the definition parameters unused.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.api.youtube.YoutubeWebImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object YoutubeWebDefinition: (Scope, DefinitionParameters) -> YoutubeWebImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): YoutubeWebImpl {
        return YoutubeWebImpl(
            youtubeService = scope.get()
        )
    }
}
