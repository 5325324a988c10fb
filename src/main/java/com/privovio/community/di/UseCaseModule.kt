package com.privovio.community.di

import com.privovio.community.model.sticker.StickerUseCase
import com.privovio.community.model.usecase.createcomment.CreateCommentUseCase
import com.privovio.community.model.usecase.deletecomment.DeleteCommentUseCase
import com.privovio.community.model.usecase.getcomment.GetCommentUseCase
import com.privovio.community.model.usecase.getcommentcount.GetCommentCountByNoteIdUseCase
import com.privovio.community.model.usecase.video.CombineVideosUseCase
import com.privovio.community.model.usecase.video.FetchCMoneyBoughtVideoListUseCase
import com.privovio.community.model.usecase.video.FetchCMoneyVideoListUseCase
import com.privovio.community.model.usecase.video.FetchYoutubeVideoListUseCase
import org.koin.dsl.module

/**
 * Every use case is a factory binding, so its provider holder is read on each injection and Koin
 * caches nothing.
 */
val communityUseCaseModule = module {
    // No qualifiers here, so each use case type is looked up by type alone and should be bound
    // once across loaded modules.
    factory<StickerUseCase> {
        StickerUseCaseProvider.INSTANCE
    }

    factory<GetCommentCountByNoteIdUseCase> {
        GetCommentCountByNoteIdUseCaseProvider.INSTANCE
    }

    factory<CreateCommentUseCase> {
        CreateCommentUseCaseProvider.INSTANCE
    }

    factory<DeleteCommentUseCase> {
        DeleteCommentUseCaseProvider.INSTANCE
    }

    factory<GetCommentUseCase> {
        GetCommentUseCaseImplProvider.INSTANCE
    }

    factory<FetchCMoneyVideoListUseCase> {
        FetchCMoneyVideoListUseCaseImplProvider.INSTANCE
    }

    factory<FetchCMoneyBoughtVideoListUseCase> {
        FetchCMoneyBoughtVideoListUseCaseDefinition.instance
    }

    factory<FetchYoutubeVideoListUseCase> {
        FetchYoutubeVideoListUseCaseDefinition.instance
    }

    factory<CombineVideosUseCase> {
        CombineVideosUseCaseDefinition.instance
    }
}
