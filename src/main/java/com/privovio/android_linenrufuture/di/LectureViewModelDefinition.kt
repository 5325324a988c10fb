package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.viewmodels.LectureViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class LectureViewModelDefinition : Function2<Scope, DefinitionParameters, LectureViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): LectureViewModel {
        // useCase is resolved by type alone, so exactly one unqualified binding of that
        // type must be registered.
        return LectureViewModel(
            useCase = scope.get()
        )
    }

    companion object {
        val instance = LectureViewModelDefinition()
    }
}
