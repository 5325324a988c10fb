/*
 * Builds an ArticlesUseCaseImpl for Koin by taking its article repository and its record
 * preference store from the scope passed in. The companion keeps one shared instance of the
 * definition function.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.sharedpreference.AppRecordSharedPreference
import com.privovio.android_linenrufuture.module.usecase.ArticlesUseCaseImpl
import com.privovio.android_linenrufuture.repositories.media.ArticleRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ArticlesUseCaseDefinition : Function2<Scope, DefinitionParameters, ArticlesUseCaseImpl> {
    /**
     * The definition parameters are ignored, so values supplied at injection time have no effect
     * on the object built.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ArticlesUseCaseImpl {
        return ArticlesUseCaseImpl(
            articleRepository = scope.get<ArticleRepository>(),
            sharedPreference = scope.get<AppRecordSharedPreference>()
        )
    }

    companion object {
        val instance = ArticlesUseCaseDefinition()
    }
}
