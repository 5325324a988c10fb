package com.privovio.community.di

import com.privovio.community.source.LabelStockDataSource
import com.privovio.community.source.MediaDataSource
import com.privovio.community.source.MediaMobileService
import com.privovio.community.source.VideoDataSource
import com.privovio.community.source.WritingDataSource
import com.privovio.community.source.YoutubeVideoDataSource
import com.privovio.community.source.remote.service.mobile.common.CommonMobileDataSource
import com.privovio.community.source.remote.service.mobile.ocean.OceanDataSourceV0
import com.privovio.community.source.remote.service.ocean.OceanDataSource
import com.privovio.community.source.remote.service.talk.TalkDataSource
import org.koin.dsl.module

/**
 * Community remote data source module.
 * Data layer call server network.
 */
val communityRemoteDataSourceModule = module {

    /**
     * register [LabelStockDataSource]
     */
    single<LabelStockDataSource>(COMMUNITY_LABEL_STOCK_REMOTE_DATASOURCE) {
        // Named qualifier: consumers must request this binding with the same qualifier, since an
        // unqualified get() will not match it.
        RemoteLabelStockDataSourceDefinition()
    }

    /**
     * register [WritingDataSource]
     */
    single<WritingDataSource>(COMMUNITY_WRITING_REMOTE_DATASOURCE) {
        RemoteWritingDataSourceDefinition()
    }

    /**
     * create [VideoDataSource]
     */
    single<VideoDataSource>(COMMUNITY_VIDEO_REMOTE_DATASOURCE) {
        // context, communityOpenApi and mediaApi are looked up by type; Koin throws on first
        // resolution if any has no definition.
        RemoteVideoDataSourceDefinition(
            context = get(),
            communityOpenApi = get(),
            mediaApi = get()
        )
    }

    /**
     * create [YoutubeVideoDataSource]
     */
    single<YoutubeVideoDataSource>(COMMUNITY_YOUTUBE_VIDEO_REMOTE_DATASOURCE) {
        RemoteYoutubeVideoDataSourceDefinition(
            communityOpenApi = get(),
            context = get()
        )
    }

    /**
     * create [MediaDataSource]
     */
    single<MediaDataSource>(COMMUNITY_MEDIA_PLAY_REMOTE_SOURCE) {
        // Shares the single OkHttpClient, so its 30 second limits apply here too; the
        // configuration is read once, on first resolution.
        RemoteMediaPlaySourceDefinition(
            context = get(),
            communityOpenApi = get(),
            _okHttpClient = get(),
            _communityBaseConfiguration = cmoneyCommunityBaseConfiguration
        )
    }

    /**
     * create [MediaMobileService]
     */
    single<MediaMobileService>(COMMUNITY_LIVE_STREAM_REMOTE_SERVICE) {
        MediaMobileServiceDefinition(
            okHttpClient = get()
        )
    }

    /**
     * create [TalkDataSource]
     */
    single<TalkDataSource> {
        // No qualifier: an unqualified get<TalkDataSource>() resolves this binding.
        RemoteTalkDataSourceDefinition(
            _communityBaseConfiguration = cmoneyCommunityBaseConfiguration,
            _talkService = get(),
            context = get()
        )
    }

    /**
     * create [OceanDataSource]
     */
    single<OceanDataSource> {
        RemoteOceanDataSourceDefinition(
            okHttpClient = get(),
            _communityBaseConfiguration = cmoneyCommunityBaseConfiguration
        )
    }

    /**
     * create [OceanDataSourceV0]
     */
    single<OceanDataSourceV0> {
        // Registered under OceanDataSourceV0, a separate type from OceanDataSource, so both can be
        // injected side by side.
        RemoteOceanDataSourceDefinition2(
            okHttpClient = get(),
            _communityBaseConfiguration = cmoneyCommunityBaseConfiguration
        )
    }

    /**
     * create [CommonMobileDataSource]
     */
    single<CommonMobileDataSource> {
        RemoteCommonMobileDataSourceDefinition(
            okHttpClient = get(),
            _communityBaseConfiguration = cmoneyCommunityBaseConfiguration
        )
    }
}
