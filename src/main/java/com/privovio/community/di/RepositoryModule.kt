/*
 * Registers the community repositories with Koin, binding each repository interface to an instance
 * built from the current scope and the caller's parameters. Most bindings are singletons keyed by
 * a named qualifier, so a caller must request them with the same qualifier constant to resolve
 * them. Chat and profile are bound by type alone. The two video lists use factory bindings, so
 * each request builds a fresh repository.
 */
package com.privovio.community.di

import com.privovio.community.model.forum.ForumRepository
import com.privovio.community.model.labelstock.LabelStockRepository
import com.privovio.community.model.livestream.LiveStreamRepository
import com.privovio.community.model.livestream.detail.chat.ChatRepository
import com.privovio.community.model.newpost.NewPostRepository
import com.privovio.community.model.postdetail.PostDetailRepository
import com.privovio.community.model.profile.ProfileRepository
import com.privovio.community.model.video.VideoRepository
import com.privovio.community.model.writing.WritingRepository
import com.privovio.community.model.youtubevideo.YoutubeVideoRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * 貼文
 */
val COMMUNITY_POST_DETAIL_REPOSITORY = named("community_post_detail_repository")
/**
 * 論壇
 */
val COMMUNITY_FORUM_REPOSITORY = named("community_forum_repository")
/**
 * 影音列表 Repository
 */
val COMMUNITY_VIDEO_REPOSITORY = named("community_video_repository")
/**
 * Youtube影音列表 Repository
 */
val COMMUNITY_YOUTUBE_VIDEO_REPOSITORY = named("community_youtube_video_repository")
/**
 * 創作者工具
 */
val COMMUNITY_WRITING_REPOSITORY = named("community_writing_repository")
/**
 * 快速發文
 */
val COMMUNITY_NEW_POST_REPOSITORY = named("community_new_post_repository")
/**
 * 標籤
 */
val COMMUNITY_LABEL_STOCK_SEARCH_REPOSITORY = named("community_label_stock_search_repository")
/**
 * 直播
 */
val COMMUNITY_LIVE_STREAM_REPOSITORY = named("community_live_stream_repository")

/**
 * This module must be loaded into the Koin application for these bindings to resolve. A single
 * definition runs its lambda only on the first request, so parameters passed on later requests are
 * ignored.
 */
val communityRepositoryModule = module {
    single<ForumRepository>(qualifier = COMMUNITY_FORUM_REPOSITORY) {
        ForumProRepositoryDefinition.instance(this, it)
    }

    single<NewPostRepository>(qualifier = COMMUNITY_NEW_POST_REPOSITORY) {
        NewPostRepositoryDefinition(this, it)
    }

    single<LabelStockRepository>(qualifier = COMMUNITY_LABEL_STOCK_SEARCH_REPOSITORY) {
        LabelStockRepositoryDefinition(this, it)
    }

    single<PostDetailRepository>(qualifier = COMMUNITY_POST_DETAIL_REPOSITORY) {
        PostDetailRepositoryDefinition.instance(this, it)
    }

    single<WritingRepository>(qualifier = COMMUNITY_WRITING_REPOSITORY) {
        WritingRepositoryDefinition.instance(this, it)
    }

    // A factory runs its lambda on every get or inject, so the parameters given with each request
    // take effect on a new repository.
    factory<VideoRepository>(qualifier = COMMUNITY_VIDEO_REPOSITORY) {
        VideoRepositoryDefinition.instance(this, it)
    }

    factory<YoutubeVideoRepository>(qualifier = COMMUNITY_YOUTUBE_VIDEO_REPOSITORY) {
        YoutubeVideoRepositoryDefinition.instance(this, it)
    }

    single<LiveStreamRepository>(qualifier = COMMUNITY_LIVE_STREAM_REPOSITORY) {
        LiveStreamRepositoryDefinition.instance(this, it)
    }

    // This binding has no qualifier, so it resolves by type only. Adding another unqualified
    // ChatRepository binding would override or conflict with this one, depending on the Koin
    // override setting.
    single<ChatRepository> {
        ChatProRepositoryProvider(this, it)
    }

    single<ProfileRepository> {
        ProfileRepositoryDefinition.instance(this, it)
    }
}
