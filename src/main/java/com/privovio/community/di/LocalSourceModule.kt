/*
 * Registers the local data sources under their local qualifiers, each built by a provider that
 * gets the Koin scope and parameters.
 */
package com.privovio.community.di

import com.privovio.community.source.ForumDataSource
import com.privovio.community.source.LabelStockDataSource
import com.privovio.community.source.VideoDataSource
import com.privovio.community.source.WritingDataSource
import com.privovio.community.source.YoutubeVideoDataSource
import org.koin.dsl.module

val communityLocalDataSourceModule = module {
    single<ForumDataSource>(COMMUNITY_FORUM_POST_LOCAL_DATASOURCE) { ForumPostLocalDataSourceProvider(this, it) }
    single<LabelStockDataSource>(COMMUNITY_LABEL_STOCK_LOCAL_DATASOURCE) { LabelStockLocalDataSourceProvider(this, it) }
    single<WritingDataSource>(COMMUNITY_WRITING_LOCAL_DATASOURCE) { WritingLocalDataSourceProvider(this, it) }
    // Video sources are factories, rebuilt on every lookup, while the forum, label-stock and
    // writing sources above are singletons shared by all callers.
    factory<VideoDataSource>(COMMUNITY_VIDEO_LOCAL_DATASOURCE) { VideoLocalDataSourceProvider(this, it) }
    factory<YoutubeVideoDataSource>(COMMUNITY_YOUTUBE_VIDEO_LOCAL_DATASOURCE) { YoutubeVideoLocalDataSourceProvider(this, it) }
}
