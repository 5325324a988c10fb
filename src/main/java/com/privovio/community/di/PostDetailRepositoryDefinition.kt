/*
 * Creates a PostDetailProRepository whose two data sources are both resolved by type alone, so
 * each needs an unqualified binding of the matching type.
 */
package com.privovio.community.di

import com.privovio.community.model.postdetail.PostDetailProRepository
import org.koin.core.definition.Definition

object PostDetailRepositoryDefinition {
    val instance: Definition<PostDetailProRepository> = {
        PostDetailProRepository(
            remoteDataSource = get(),
            oceanDataSource = get()
        )
    }
}
