/*
 * Koin module that registers the view models for the forum screens, each from a named definition
 * object. Only CommonViewModel is registered under a qualifier, so it can be requested separately
 * for the article "more action" use. The module carries the coroutine opt-in annotations, so code
 * that uses it must also opt in.
 */
package com.privovio.stockauthorityforum.di

import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.stockauthorityforum.view.cmoneyweb.CMoneyWebViewModel
import com.privovio.stockauthorityforum.view.forum.ForumViewModel
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailViewModel
import com.privovio.stockauthorityforum.view.forum.newpost.NewPostViewModel
import com.privovio.stockauthorityforum.view.imagepreview.ImagePreviewViewModel
import com.privovio.stockauthorityforum.view.viewmodel.CommonViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * A request for CommonViewModel through this definition must pass this qualifier, because Koin
 * does not match an unqualified lookup to a qualified definition.
 */
val ARTICLE_CLICK_MORE_ACTION: StringQualifier = named("article_click_more_action")

/**
 * Extra article information requested together with article content.
 */
internal val articleNeedInfo: ArticleNeedInfo
    get() {
        // The getter runs on every read, so each caller gets a newly built ArticleNeedInfo with
        // these four additions and can change it without affecting other callers.
        val info = ArticleNeedInfo()
        info.addArticleContentAppendInfo()
        info.addAuthorInfo()
        info.addArticleViewerInfo()
        info.addArticleInteractAppendInfo()
        return info
    }

@ExperimentalCoroutinesApi
@FlowPreview
val forumViewModelModule = module {
    viewModel(definition = ForumViewModelDefinition)
    viewModel(definition = ImagePreviewViewModelDefinition)
    viewModel(definition = ArticleDetailViewModelDefinition)
    viewModel(definition = NewPostViewModelDefinition)
    viewModel(qualifier = ARTICLE_CLICK_MORE_ACTION, definition = CommonViewModelDefinition)
    viewModel(definition = CMoneyWebViewModelDefinition)
}
