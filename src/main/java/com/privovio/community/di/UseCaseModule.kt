/*
 * Registers the community use cases with Koin as factory bindings, so each request builds a new
 * use case from the current scope and the caller's parameters. Every binding is keyed by type
 * alone, without a qualifier.
 */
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
 * Each lambda receives the resolving scope as this and the request's ParametersHolder as it, and
 * passes both on unchanged to build the use case.
 */
val communityUseCaseModule = module {
    factory<StickerUseCase> {
        StickerUseCaseProvider(this, it)
    }

    factory<GetCommentCountByNoteIdUseCase> {
        GetCommentCountByNoteIdUseCaseProvider(this, it)
    }

    factory<CreateCommentUseCase> {
        CreateCommentUseCaseProvider(this, it)
    }

    factory<DeleteCommentUseCase> {
        DeleteCommentUseCaseProvider(this, it)
    }

    factory<GetCommentUseCase> {
        GetCommentUseCaseImplProvider(this, it)
    }

    factory<FetchCMoneyVideoListUseCase> {
        FetchCMoneyVideoListUseCaseImplProvider(this, it)
    }

    factory<FetchCMoneyBoughtVideoListUseCase> {
        FetchCMoneyBoughtVideoListUseCaseDefinition.instance(this, it)
    }

    factory<FetchYoutubeVideoListUseCase> {
        FetchYoutubeVideoListUseCaseDefinition.instance(this, it)
    }

    // This binding is listed after the three video fetch use cases, but Koin builds definitions
    // lazily on request, so their order within the module does not affect construction.
    factory<CombineVideosUseCase> {
        CombineVideosUseCaseDefinition.instance(this, it)
    }
}
