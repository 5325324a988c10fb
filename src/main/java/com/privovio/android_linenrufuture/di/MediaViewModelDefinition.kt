/*
 * Builds MediaViewModel for Koin, assembling its media use case inline from a scoped YouTube
 * repository and a new FavoriteRepositoryImpl.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.MediaUseCaseImpl
import com.privovio.android_linenrufuture.repositories.media.FavoriteRepositoryImpl
import com.privovio.android_linenrufuture.viewmodels.MediaViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * FavoriteRepositoryImpl is constructed here rather than resolved, so FavoriteRepositoryDefinition
 * is not used. Each view model gets its own instance over the scoped shared preference.
 */
val MediaViewModelDefinition: Function2<Scope, DefinitionParameters, MediaViewModel> = { scope, _ ->
    MediaViewModel(
        youtubeMediaUseCase = MediaUseCaseImpl(
            youtubeRepository = scope.get(),
            favoriteRepository = FavoriteRepositoryImpl(sharedPreference = scope.get())
        ),
        lectureUseCase = scope.get()
    )
}
