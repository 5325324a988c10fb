/*
 * Builds the `ArticleDetailViewModel` for Koin from four values the caller supplies, and resolves
 * its use cases from the same scope. The ignore list is passed on twice: to `ForumUseCase` through
 * `ArticleUseCaseParams`, and to `BlockChannelIdUseCase` through `ArticleBlockChannelParams`.
 */
package com.privovio.stockauthorityforum.di

import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.interfacemodel.WhiteListUseCase
import com.privovio.stockauthorityforum.usecase.model.BlockChannelIdUseCase
import com.privovio.stockauthorityforum.usecase.model.ForumUseCase
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ArticleDetailViewModelDefinition :
    Function2<Scope, DefinitionParameters, ArticleDetailViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ArticleDetailViewModel {
        // Destructuring reads the values by position, so callers must pass the article, author,
        // pro flag and ignore list in exactly this order. A value that is missing or of the wrong
        // type fails here, before any use case is resolved.
        val (article: Article.Regular, author: Author, isProUser: Boolean, ignoreList: List<Long>) = parameters
        return ArticleDetailViewModel(
            article,
            author,
            scope.get<ForumUseCase>(
                parameters = ArticleUseCaseParams(ignoreList)
            ),
            isProUser,
            scope.get<WhiteListUseCase>(),
            scope.get<BlockChannelIdUseCase>(
                parameters = ArticleBlockChannelParams(ignoreList)
            )
        )
    }
}
