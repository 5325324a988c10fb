/*
 * Declares a Koin module that registers each remote data source and service as a singleton, each
 * built by a matching definition object that receives the Koin scope and the injection parameters.
 * Six bindings carry a qualifier, so callers must request them by that qualifier; the other four
 * resolve by type alone.
 */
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

    single<LabelStockDataSource>(COMMUNITY_LABEL_STOCK_REMOTE_DATASOURCE) {
        // Passing it forwards the parameters given at first resolution; later resolutions reuse
        // that instance and ignore any new parameters.
        RemoteLabelStockDataSourceDefinition.instance(this, it)
    }

    single<WritingDataSource>(COMMUNITY_WRITING_REMOTE_DATASOURCE) {
        RemoteWritingDataSourceDefinition.instance(this, it)
    }

    single<VideoDataSource>(COMMUNITY_VIDEO_REMOTE_DATASOURCE) {
        RemoteVideoDataSourceDefinition.instance(this, it)
    }

    single<YoutubeVideoDataSource>(COMMUNITY_YOUTUBE_VIDEO_REMOTE_DATASOURCE) {
        RemoteYoutubeVideoDataSourceDefinition.instance(this, it)
    }

    single<MediaDataSource>(COMMUNITY_MEDIA_PLAY_REMOTE_SOURCE) {
        RemoteMediaPlaySourceDefinition.instance(this, it)
    }

    // Bound to a service type rather than a data source, yet kept here under its own qualifier.
    single<MediaMobileService>(COMMUNITY_LIVE_STREAM_REMOTE_SERVICE) {
        MediaMobileServiceDefinition.instance(this, it)
    }

    single<TalkDataSource> {
        RemoteTalkDataSourceDefinition.instance(this, it)
    }

    single<OceanDataSource> {
        RemoteOceanDataSourceDefinition.instance(this, it)
    }

    // OceanDataSourceV0 and OceanDataSource are different types, so each resolves separately by
    // type.
    single<OceanDataSourceV0> {
        RemoteOceanMobileDataSourceDefinition.instance(this, it)
    }

    single<CommonMobileDataSource> {
        RemoteCommonMobileDataSourceDefinition.instance(this, it)
    }
}
