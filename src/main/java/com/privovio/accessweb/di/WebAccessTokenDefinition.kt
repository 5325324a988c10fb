/*
 * Registers WebAccessTokenRepository in a Koin module as a factory, so every lookup builds a new
 * WebAccessTokenRepositoryImpl.
 */
package com.privovio.accessweb.di

import com.privovio.accessweb.model.WebAccessTokenRepository
import com.privovio.accessweb.model.WebAccessTokenRepositoryImpl
import com.privovio.backend2.base.di.BACKEND2_SETTING
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val WebAccessTokenDefinition: Module.() -> Unit = {
    val defaultFactory: Scope.(DefinitionParameters) -> WebAccessTokenRepository = {
        WebAccessTokenRepositoryImpl(
            get(qualifier = BACKEND2_SETTING),
            get()
        )
    }
    factory(definition = defaultFactory)
}
