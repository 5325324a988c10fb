/*
 * Creates an ArticleRepositoryImpl for Koin, resolving its notesWeb dependency by type from the
 * calling scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.repositories.media.ArticleRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ArticleRepositoryDefinition : Function2<Scope, DefinitionParameters, ArticleRepositoryImpl> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ArticleRepositoryImpl {
        // Definition parameters go unused; a missing notesWeb binding makes scope.get throw.
        return ArticleRepositoryImpl(
            notesWeb = scope.get()
        )
    }

    companion object {
        val instance = ArticleRepositoryDefinition()
    }
}
