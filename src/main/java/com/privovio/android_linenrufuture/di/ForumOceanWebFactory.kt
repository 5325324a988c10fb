/*
 * Supplies ForumOceanWeb by delegating to serviceScope instead of resolving it in the calling
 * scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.backend2.forumocean.service.ForumOceanWeb
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ForumOceanWebFactory: Scope.(parameters: DefinitionParameters) -> ForumOceanWeb = {
    serviceScope.get<ForumOceanWeb>()
}
