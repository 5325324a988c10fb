/*
 * Produces the Notification2Other service by having the backend2 Retrofit client generate an
 * implementation of that interface.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.service.Notification2OtherService
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object Notification2OtherServiceDefinition :
    Function2<Scope, DefinitionParameters, Notification2OtherService> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): Notification2OtherService {
        // The BACKEND2_RETROFIT qualifier picks the client, and with it the base URL and
        // converters the generated service uses.
        return scope.get<Retrofit>(qualifier = BACKEND2_RETROFIT).create(
            Notification2OtherService::class.java
        )
    }
}
