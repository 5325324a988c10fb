/*
 * Koin module that registers each community screen's ViewModel. Most are built by definition
 * objects that get the scope and the caller's parameters. Entries registered with a named
 * qualifier below must be requested with that same qualifier; the rest are matched by ViewModel
 * type alone.
 */
package com.privovio.community.di

import com.privovio.community.page.course.CourseViewModel
import com.privovio.community.page.forum.ForumViewModel
import com.privovio.community.page.labelstock.LabelStockSearchViewModel
import com.privovio.community.page.livestream.LiveStreamingViewModel
import com.privovio.community.page.livestream.detail.LiveStreamDetailViewModel
import com.privovio.community.page.livestream.detail.sticker.StickerListViewModel
import com.privovio.community.page.livestream.privobex.PrivobexPlayViewModel
import com.privovio.community.page.main.CommunityMainViewModel
import com.privovio.community.page.newpost.NewPostViewModel
import com.privovio.community.page.photo.PhotoViewModel
import com.privovio.community.page.photo.detail.PhotoDetailViewModel
import com.privovio.community.page.postdetail.PostDetailViewModel
import com.privovio.community.page.video.VideoViewModel
import com.privovio.community.page.videodetail.VideoDetailModel
import com.privovio.community.page.writing.WritingViewModel
import com.privovio.community.page.writingdetail.WritingDetailViewModel
import com.privovio.community.page.writingdetail.comment.CommentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin matches on these qualifiers, so a caller that omits the qualifier or uses another one will
 * not find the named definition.
 */
val COMMUNITY_POST_DETAIL_VIEWMODEL = named("community_post_detail_viewmodel")
val COMMUNITY_LABEL_STOCK_SEARCH_VIEWMODEL = named("community_label_stock_search_viewmodel")
val COMMUNITY_MAIN_VIEWMODEL = named("community_main_viewmodel")
val COMMUNITY_FORUM_VIEWMODEL = named("community_forum_viewmodel")
val COMMUNITY_PHOTO_VIEWMODEL = named("community_photo_viewmodel")
val COMMUNITY_WRITING_VIEW_MODEL = named("community_writing_view_model")
val COMMUNITY_VIDEO_VIEWMODEL = named("community_video_viewmodel")

val COMMUNITY_LIVE_STREAMING_VIEWMODEL = named("community_live_streaming_viewmodel")
val COMMUNITY_NEW_POST_VIEWMODEL = named("community_new_post_viewmodel")
/**
 * The repositories, preferences and qualifiers used below must come from other modules loaded into
 * the same Koin setup.
 */
val communityViewModelModule = module {
    viewModel(COMMUNITY_MAIN_VIEWMODEL) {
        // Here `this` is the resolving Scope and `it` holds the parameters the caller passed; both
        // are forwarded so the definition can use them.
        CommunityMainViewModelDefinition.instance(this, it)
    }
    viewModel(COMMUNITY_FORUM_VIEWMODEL) {
        // These are positional lookups: the first is resolved by the inferred constructor type,
        // and the next two by qualifier. Their order must follow the constructor's parameter
        // order.
        ForumViewModel(get(), get(COMMUNITY_FORUM_REPOSITORY), get(COMMUNITY_SHARED_PREFERENCES_NAME))
    }
    viewModel(COMMUNITY_PHOTO_VIEWMODEL) {
        PhotoViewModel(get())
    }
    // No qualifier is given, so this is resolved by CourseViewModel's type; a second unqualified
    // definition of the same type would conflict.
    viewModel {
        CourseViewModelDefinition.instance(this, it)
    }
    viewModel(COMMUNITY_VIDEO_VIEWMODEL) {
        VideoViewModelDefinition.instance(this, it)
    }
    viewModel(COMMUNITY_WRITING_VIEW_MODEL) {
        WritingViewModelDefinition.instance(this, it)
    }
    viewModel {
        WritingDetailViewModelDefinition.instance(this, it)
    }
    viewModel(COMMUNITY_LIVE_STREAMING_VIEWMODEL) {
        LiveStreamingViewModelDefinition.instance(this, it)
    }
    viewModel(COMMUNITY_NEW_POST_VIEWMODEL) {
        // Unlike the entries around it, this provider is called directly with the scope and
        // parameters.
        NewPostViewModelProvider(this, it)
    }
    viewModel(COMMUNITY_LABEL_STOCK_SEARCH_VIEWMODEL) {
        LabelStockSearchViewModelDefinition.instance(this, it)
    }
    viewModel(COMMUNITY_POST_DETAIL_VIEWMODEL) {
        PostDetailViewModelDefinition.instance(this, it)
    }
    // The entries from here to the end have no qualifier and are looked up only by their ViewModel
    // class.
    viewModel {
        VideoDetailModelDefinition.instance(this, it)
    }
    viewModel {
        LiveStreamDetailViewModelDefinition.instance(this, it)
    }
    viewModel {
        StickerListViewModelDefinition.instance(this, it)
    }
    viewModel {
        PrivobexPlayViewModelDefinition.instance(this, it)
    }
    viewModel {
        PhotoDetailViewModelDefinition.instance(this, it)
    }
    viewModel {
        CommentViewModelDefinition.instance(this, it)
    }
}
