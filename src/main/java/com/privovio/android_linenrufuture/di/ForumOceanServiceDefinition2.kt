package com.privovio.android_linenrufuture.di

import com.privovio.backend2.forumocean.service.ForumOceanService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * resolve [ForumOceanService]
 */
val ForumOceanServiceDefinition2: Scope.(parameters: DefinitionParameters) -> ForumOceanService = {
    get<Retrofit>(qualifier = forumOceanRetrofit).create(ForumOceanService::class.java)
}
