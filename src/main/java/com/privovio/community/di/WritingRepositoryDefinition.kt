/*
 * Creates the WritingProRepository with a fixed server URL, an unqualified common service, and
 * remote and local writing sources, each resolved by its own qualifier. Because the object is
 * internal, it is visible only within this module.
 */
package com.privovio.community.di

import com.privovio.community.model.writing.WritingProRepository
import org.koin.core.definition.Definition

internal object WritingRepositoryDefinition {
    val instance: Definition<WritingProRepository> = {
        WritingProRepository(
            serverUrl = "https://www.finance.example/",
            commonService = get(),
            remoteSource = get(qualifier = COMMUNITY_WRITING_REMOTE_DATASOURCE),
            localSource = get(qualifier = COMMUNITY_WRITING_LOCAL_DATASOURCE)
        )
    }
}
