/*
 * Supplies the dynamic link parser, backed by the Firebase Dynamic Links singleton instead of a
 * Koin binding.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.model.dynamiclink.DynamicLinkParser
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * 動態連結 解析
 */
object DynamicLinkParserDefinition : (Scope, DefinitionParameters) -> DynamicLinkParser {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): DynamicLinkParser {
        // getInstance() uses the default Firebase app, which must be initialised before this
        // definition runs.
        return DynamicLinkParser(firebaseDynamicLinks = FirebaseDynamicLinks.getInstance())
    }
}
