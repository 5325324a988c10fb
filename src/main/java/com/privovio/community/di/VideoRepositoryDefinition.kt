/*
 * Creates a VideoProRepository from a local and a remote video data source, each resolved under
 * its own qualifier rather than by type alone.
 */
package com.privovio.community.di

import com.privovio.community.model.video.VideoProRepository
import org.koin.core.definition.Definition

object VideoRepositoryDefinition {
    val instance: Definition<VideoProRepository> = {
        VideoProRepository(
            localDataSource = get(qualifier = COMMUNITY_VIDEO_LOCAL_DATASOURCE),
            remoteDataSource = get(qualifier = COMMUNITY_VIDEO_REMOTE_DATASOURCE)
        )
    }
}
