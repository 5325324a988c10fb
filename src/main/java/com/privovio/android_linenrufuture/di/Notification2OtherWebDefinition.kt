/*
 * Builds the Notification2Other web implementation from the backend2 Gson, the backend2 setting
 * and the Retrofit-generated Notification2OtherService, all pulled from the Koin scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.service.Notification2OtherService
import com.privovio.android_linenrufuture.service.Notification2OtherWebImpl
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_SETTING
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object Notification2OtherWebDefinition :
    Function2<Scope, DefinitionParameters, Notification2OtherWebImpl> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): Notification2OtherWebImpl {
        // Gson and setting need their backend2 qualifiers, and the service is fetched by type; its
        // explicit type argument only restates what the parameter already implies.
        return Notification2OtherWebImpl(
            gson = scope.get(qualifier = BACKEND2_GSON),
            notification2OtherService =
            scope.get<Notification2OtherService>(),
            setting = scope.get(qualifier = BACKEND2_SETTING)
        )
    }

}
