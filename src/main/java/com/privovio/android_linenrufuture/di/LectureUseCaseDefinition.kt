package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.LectureUseCaseImpl
import com.privovio.android_linenrufuture.repositories.media.LectureRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * LectureRepository is passed as lectureRepository; definition parameters are not used.
 */
val LectureUseCaseDefinition: Scope.(parameters: DefinitionParameters) -> LectureUseCaseImpl = {
    LectureUseCaseImpl(
        lectureRepository = get<LectureRepository>()
    )
}
