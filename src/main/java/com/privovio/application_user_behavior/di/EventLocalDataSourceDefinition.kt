/*
 * Builds an EventLocalDataSourceImpl for Koin from the Android application context and a qualified
 * Gson instance, both resolved from the scope; the definition parameters are ignored.
 */
package com.privovio.application_user_behavior.di

import com.privovio.data_user_behavior.datasource.local.EventLocalDataSourceImpl
import com.google.gson.Gson
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EventLocalDataSourceDefinition :
    Function2<Scope, DefinitionParameters, EventLocalDataSourceImpl> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): EventLocalDataSourceImpl {
        // Throws unless Koin was started with an Android application context.
        val application = scope.androidApplication()
        // The qualifier picks one specific Gson registration, so an unqualified Gson in the same
        // scope is not used here.
        val gson = scope.get<Gson>(qualifier = analyticsGsonQualifier)

        return EventLocalDataSourceImpl(
            context = application,
            gson = gson
        )
    }
}
