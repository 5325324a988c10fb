/*
 * Supplies a Gson for Koin, built fresh on each invocation with null serialization and lenient
 * parsing, and needing nothing from the scope or parameters.
 */
package com.privovio.application_user_behavior.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Gson instance define for this library.
 */
internal object GsonDefinition : Function2<Scope, DefinitionParameters, Gson> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): Gson {
        // serializeNulls writes null fields as JSON nulls instead of dropping them, and setLenient
        // lets reading accept JSON that strict parsing would reject.
        return GsonBuilder()
            .serializeNulls()
            .setLenient()
            .create()
    }

}
