/*
 * Builds a ChatProRepository for Koin, wiring a PhotoUploadHelper from the Android context and the
 * database's path DAO, and taking the talk data source from the same scope.
 */
package com.privovio.community.di

import com.privovio.community.model.livestream.detail.chat.ChatProRepository
import com.privovio.community.model.livestream.detail.chat.PhotoUploadHelper
import com.privovio.community.source.local.db.CommunityDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ChatProRepositoryProvider: (Scope, DefinitionParameters) -> ChatProRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChatProRepository {
        // Every call passes statusCode 0 and never reads the parameters, so all instances start
        // alike.
        return ChatProRepository(
            photoUploadHelper = PhotoUploadHelper(
                context = scope.androidContext(),
                photoDao = scope.get<CommunityDatabase>().pathDao()
            ),
            talkDataSource = scope.get(),
            statusCode = 0
        )
    }
}
