/*
 * Creates the push notification parser from the backend2 Gson and a dynamic link parser, both
 * taken from the Koin scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.model.cmnotification.PushNotificationParser
import com.privovio.backend2.base.di.BACKEND2_GSON
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * 推播 資訊 解析
 */
object PushNotificationParserDefinition :
    Function2<Scope, DefinitionParameters, PushNotificationParser> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): PushNotificationParser {
        // The dynamic link parser comes from its own unqualified binding, so this fails to resolve
        // if that binding is absent.
        return PushNotificationParser(
            gson = scope.get(qualifier = BACKEND2_GSON),
            dynamicLinkParser = scope.get()
        )
    }
}
