/*
 * Builds the login helper from the backend2 setting and the login preference manager, both looked
 * up in the Koin scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.login.EnRuFutureLoginHelper
import com.privovio.backend2.base.di.BACKEND2_SETTING
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EnRuFutureLoginHelperDefinition :
    Function2<Scope, DefinitionParameters, EnRuFutureLoginHelper> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): EnRuFutureLoginHelper {
        // The setting needs the BACKEND2_SETTING qualifier, while the preference manager is
        // matched by type alone.
        return EnRuFutureLoginHelper(
            setting =
            scope.get(qualifier = BACKEND2_SETTING),
            loginPreferenceManager = scope.get()
        )
    }

}
