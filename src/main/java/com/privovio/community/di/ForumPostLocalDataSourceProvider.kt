/*
 * Constructs a ForumPostLocalDataSource from the community-named SharedPreferences and the post
 * DAO of CommunityDatabase, both resolved from the Koin scope.
 */
package com.privovio.community.di

import com.privovio.community.source.local.db.CommunityDatabase
import com.privovio.community.source.local.forumpost.ForumPostLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ForumPostLocalDataSourceProvider: (Scope, DefinitionParameters) -> ForumPostLocalDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ForumPostLocalDataSource {
        // The COMMUNITY_SHARED_PREFERENCES_NAME qualifier gives the same preferences store used by
        // the label stock, new post and sticker providers.
        return ForumPostLocalDataSource(
            sharedPreferences = scope.get(
                qualifier = COMMUNITY_SHARED_PREFERENCES_NAME
            ),
            forumPostDao = scope.get<CommunityDatabase>().postDao()
        )
    }
}
