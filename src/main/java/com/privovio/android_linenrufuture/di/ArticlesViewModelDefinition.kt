package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.viewmodels.ArticlesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ArticlesViewModelDefinition : Function2<Scope, DefinitionParameters, ArticlesViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ArticlesViewModel {
        // useCase resolves by type only. An absent binding makes Koin throw when this view
        // model is created.
        return ArticlesViewModel(
            useCase = scope.get()
        )
    }

    companion object {
        val instance = ArticlesViewModelDefinition()
    }
}
