/*
 * Holds the base server address and the Koin qualifiers that tell apart several bindings of the
 * same data-source type.
 */
package com.privovio.community.di

import org.koin.core.qualifier.named

/**
 * Base address ends in a slash, so relative paths can be appended directly.
 */
const val SERVER_URL = "https://www.finance-portal.example/"

val COMMUNITY_MEDIA_PLAY_REMOTE_SOURCE = named("community_media_play_remote_source")

/**
 * Local and remote qualifiers come in pairs so that one interface, such as WritingDataSource, can
 * hold two bindings that callers choose between by qualifier.
 */
internal val COMMUNITY_FORUM_POST_LOCAL_DATASOURCE =
    named("community_forum_post_local_dataSource")

internal val COMMUNITY_LABEL_STOCK_LOCAL_DATASOURCE =
    named("community_label_stock_local_datasource")

internal val COMMUNITY_LABEL_STOCK_REMOTE_DATASOURCE =
    named("community_label_stock_remote_datasource")

internal val COMMUNITY_WRITING_LOCAL_DATASOURCE =
    named("community_writing_local_datasource")

internal val COMMUNITY_WRITING_REMOTE_DATASOURCE =
    named("community_writing_remote_datasource")

internal val COMMUNITY_VIDEO_LOCAL_DATASOURCE =
    named("community_video_local_datasource")

internal val COMMUNITY_VIDEO_REMOTE_DATASOURCE =
    named("community_video_remote_datasource")

internal val COMMUNITY_YOUTUBE_VIDEO_LOCAL_DATASOURCE =
    named("community_youtube_video_local_datasource")

internal val COMMUNITY_YOUTUBE_VIDEO_REMOTE_DATASOURCE =
    named("community_youtube_video_remote_datasource")

internal val COMMUNITY_LIVE_STREAM_REMOTE_SERVICE =
    named("community_live_stream_remote_service")
