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
 * This is the qualifier for the CommonViewModel binding. It must be given when requesting that
 * view model, because that binding has no unqualified definition.
 */
val ARTICLE_CLICK_MORE_ACTION: StringQualifier = named("article_click_more_action")

/**
 * Extra article information requested together with article content.
 */
private fun getArticleNeedInfo(): ArticleNeedInfo {
    val info = ArticleNeedInfo()
    info.addArticleContentAppendInfo()
    info.addAuthorInfo()
    info.addArticleViewerInfo()
    info.addArticleInteractAppendInfo()
    return info
}

/**
 * Putting these opt-in markers on the module passes the opt-in requirement on to any code that
 * references it.
 */
@ExperimentalCoroutinesApi
@FlowPreview
val forumViewModelModule = module {

    // Parameter 0 is an Array<Long> ignore list. It goes through toList() because the use case
    // factories destructure a List<Long>, not an array.
    viewModel {
        ForumViewModel(
            context = get(),
            getForumUseCase = get { parametersOf(it.get<Array<Long>>(0).toList()) },
            apiUseCase = get(),
            appPreferences = get(),
            showToastUseCase = get(),
            doPinPostUseCase = get(),
            cancelPinPostUseCase = get(),
            coroutinesDispatcher = get(),
            fragmentActivity = it.get(0),
            cMoneyUserUseCase = get(),
            whiteListUseCase = get(),
            blockChannelIdUseCase = get { parametersOf(it.get<Array<Long>>(0).toList()) }
        )
    }

    viewModel {
        ImagePreviewViewModel(
            application = get(),
            articleUseCase = get(),
            forumUseCase = get(),
            dispatchers = get()
        )
    }

    // The ignore list array at parameter 0 reaches the block-channel use case as a List.
    viewModel {
        ArticleDetailViewModel(
            application = get(),
            apiUseCase = get(),
            appPreferences = get(),
            cMoneyUserUseCase = get(),
            articleUseCase = get(),
            forumUseCase = get(),
            doPinPostUseCase = get(),
            cancelPinPostUseCase = get(),
            showToastUseCase = get(),
            whiteListUseCase = get(),
            blockChannelIdUseCase = get { parametersOf(it.get<Array<Long>>(0).toList()) }
        )
    }
    viewModel {
        NewPostViewModel(
            apiUseCase = get(),
            dispatchers = get(),
            pickImageUseCase = get(),
            storageUseCase = get(),
            articleInitialPropertyUseCase = get()
        )
    }
    // This expects two parameters: the ignore list array at index 0 and the previous page name at
    // index 1. The black list and block-channel use cases both get that same list.
    viewModel(qualifier = ARTICLE_CLICK_MORE_ACTION) {
        CommonViewModel(
            appPreferences = get(),
            cMoneyUserUseCase = get(),
            articleUseCase = get(),
            forumUseCase = get(),
            doPinPostUseCase = get(),
            cancelPinPostUseCase = get(),
            blackListUseCase = get { parametersOf(it.get<Array<Long>>(0).toList()) },
            blockChannelIdUseCase = get { parametersOf(it.get<Array<Long>>(0).toList()) },
            applicationUseCase = get(),
            toastUseCase = get(),
            previousPageName = it[1],
            whiteListUseCase = get()
        )
    }

    viewModel {
        CMoneyWebViewModel(
            context = get(),
            appPreferences = get()
        )
    }
}
