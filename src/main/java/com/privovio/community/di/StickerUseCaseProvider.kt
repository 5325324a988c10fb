/*
 * Builds a StickerUseCase from two sticker DAOs of CommunityDatabase, one unqualified scope
 * dependency and the community preferences.
 */
package com.privovio.community.di

import com.privovio.community.model.sticker.StickerUseCase
import com.privovio.community.source.local.db.CommunityDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StickerUseCaseProvider: (Scope, DefinitionParameters) -> StickerUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StickerUseCase {
        // The four arguments are positional, so their order must match the constructor; the third
        // is resolved by its inferred type alone.
        return StickerUseCase(
            scope.get<CommunityDatabase>().stickerDao(),
            scope.get<CommunityDatabase>().stickerLocalDao(),
            scope.get(),
            scope.get(qualifier = COMMUNITY_SHARED_PREFERENCES_NAME)
        )
    }
}
