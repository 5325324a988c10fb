/*
 * Creates a YoutubeVideoRepositoryImpl from local and remote YouTube video sources, each picked by
 * its own qualifier. The definition exposes the Impl class itself as its Koin type, so lookups
 * must ask for that class.
 */
package com.privovio.community.di

import com.privovio.community.model.youtubevideo.YoutubeVideoRepositoryImpl
import org.koin.core.definition.Definition

object YoutubeVideoRepositoryDefinition {
    val instance: Definition<YoutubeVideoRepositoryImpl> = {
        YoutubeVideoRepositoryImpl(
            localDataSource = get(qualifier = COMMUNITY_YOUTUBE_VIDEO_LOCAL_DATASOURCE),
            remoteDataSource = get(qualifier = COMMUNITY_YOUTUBE_VIDEO_REMOTE_DATASOURCE)
        )
    }
}
