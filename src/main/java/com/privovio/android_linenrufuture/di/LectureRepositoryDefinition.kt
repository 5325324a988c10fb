/*
 * Koin definition lambda producing a LectureRepositoryImpl.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.repositories.media.LectureRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The web client is resolved by type with no qualifier; the parameters are ignored.
 */
val LectureRepositoryDefinition: Function2<Scope, DefinitionParameters, LectureRepositoryImpl> =
    { scope, _ ->
        LectureRepositoryImpl(
            mediaWeb = scope.get()
        )
    }
