/*
 * Koin definition that does not build a ForumOceanService but returns whatever instance
 * serviceScope provides, ignoring the scope it is given.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.backend2.forumocean.service.ForumOceanService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForumOceanServiceDefinition:
    (Scope, DefinitionParameters) -> ForumOceanService{
        override fun invoke(scope: Scope, parameters: DefinitionParameters): ForumOceanService {
            return serviceScope.get()
        }
    }
