/*
 * Declares the Koin bindings for the white-list check and the phone binding. The repositories are
 * singles, so every injection shares one instance. The use cases are factories, built anew on each
 * injection. VerifyViewModel is kept once per ViewModel owner. Each get() resolves its dependency
 * by type, unless a qualifier is named.
 */
package com.privovio.community_white_list.di

import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.community_white_list.datasource.ArticleWhiteListRepository
import com.privovio.community_white_list.datasource.ArticleWhiteListRepositoryImpl
import com.privovio.community_white_list.datasource.ArticleWhiteListService
import com.privovio.community_white_list.datasource.BindPhoneRepository
import com.privovio.community_white_list.datasource.BindPhoneRepositoryImpl
import com.privovio.community_white_list.usecase.GalviLorUseCase
import com.privovio.community_white_list.usecase.GalviLorUseCaseImpl
import com.privovio.community_white_list.usecase.SendVerifyCodeUseCase
import com.privovio.community_white_list.usecase.SendVerifyCodeUseCaseImpl
import com.privovio.community_white_list.usecase.WhiteListInspectorChainUseCase
import com.privovio.community_white_list.usecase.WhiteListInspectorChainUseCaseImpl
import com.privovio.community_white_list.view.VerifyViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/** The host binds its WhiteListParameter under this qualifier. */
val WHITE_LIST_PARAM: StringQualifier = named("WHITE_LIST_PARAM")

/**
 * The white-list chain and the phone binding, on the backend SDK's Retrofit, Setting and
 * CellphoneWeb.
 */
val whiteListModule = module {
    // Built once on the Retrofit and Setting bound under the backend qualifiers, and the service
    // interface is created from that Retrofit.
    single<ArticleWhiteListRepository> {
        ArticleWhiteListRepositoryImpl(
            get<Retrofit>(BACKEND2_RETROFIT).create(ArticleWhiteListService::class.java),
            get(BACKEND2_SETTING)
        )
    }
    single<BindPhoneRepository> { BindPhoneRepositoryImpl(get()) }
    // The host's WhiteListParameter is looked up each time this factory runs, so each new use case
    // gets whatever that binding yields at that moment.
    factory<WhiteListInspectorChainUseCase> { WhiteListInspectorChainUseCaseImpl(get(WHITE_LIST_PARAM), get()) }
    factory<GalviLorUseCase> { GalviLorUseCaseImpl(get()) }
    factory<SendVerifyCodeUseCase> { SendVerifyCodeUseCaseImpl(get()) }
    // Koin fills the two arguments by type: first GalviLorUseCase, then SendVerifyCodeUseCase.
    viewModel { VerifyViewModel(get(), get()) }
}
