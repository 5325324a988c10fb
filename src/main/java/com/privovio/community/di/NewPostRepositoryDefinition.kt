/*
 * Builds the new-post repository for Koin from two Ocean data source bindings and the tag-history
 * DAO of the CommunityDatabase; the parameters go unused.
 */
package com.privovio.community.di

import com.privovio.community.model.newpost.NewPostProRepository
import com.privovio.community.source.local.db.CommunityDatabase
import com.privovio.community.source.remote.service.mobile.ocean.OceanDataSourceV0
import com.privovio.community.source.remote.service.ocean.OceanDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NewPostRepositoryDefinition : (Scope, DefinitionParameters) -> NewPostProRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NewPostProRepository {
        // All three lookups are by type alone, so each type needs an unqualified binding in the
        // scope, or creation fails when the repository is first requested.
        return NewPostProRepository(
            scope.get<OceanDataSource>(),
            scope.get<OceanDataSourceV0>(),
            scope.get<CommunityDatabase>().tagHistoryDao()
        )
    }
}
