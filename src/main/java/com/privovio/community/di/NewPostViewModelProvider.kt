/*
 * Koin factory function that builds a NewPostViewModel from the user, the camera manager, the
 * community preferences and the new post repository.
 */
package com.privovio.community.di

import com.privovio.community.page.newpost.NewPostViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NewPostViewModelProvider : (Scope, DefinitionParameters) -> NewPostViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NewPostViewModel {
        return NewPostViewModel(
            user = scope.get(),
            cameraManager = scope.get(),
            sharedPreferences = scope.get(qualifier = COMMUNITY_SHARED_PREFERENCES_NAME),
            repository = scope.get(qualifier = COMMUNITY_NEW_POST_REPOSITORY)
        )
    }

}
