/*
 * Builds the `ForumViewModel` for Koin from one caller parameter, the ignore list. That list goes
 * to both `ForumUseCase` and `BlockChannelIdUseCase` through the provider aliases declared below.
 * `WhiteListInspectorChainUseCase` is resolved with no parameters, and `articleNeedInfo` is passed
 * as it stands.
 */
package com.privovio.stockauthorityforum.di

import com.privovio.community_white_list.usecase.WhiteListInspectorChainUseCase
import com.privovio.stockauthorityforum.usecase.model.BlockChannelIdUseCase
import com.privovio.stockauthorityforum.usecase.model.ForumUseCase
import com.privovio.stockauthorityforum.view.forum.ForumViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForumViewModelDefinition :
    Function2<Scope, DefinitionParameters, ForumViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ForumViewModel {
        // Only the first parameter is read, and it must be the ignore list; any further values are
        // ignored.
        val (ignoreList: List<Long>) = parameters
        // `ChannelIgnoreParams` and `BlockIgnoreParams` are only aliases of `ArticleUseCaseParams`
        // and `ArticleBlockChannelParams`, so each use case gets the list as its single parameter.
        return ForumViewModel(
            scope.get<ForumUseCase>(
                parameters = ChannelIgnoreParams(ignoreList)
            ),
            articleNeedInfo,
            scope.get<WhiteListInspectorChainUseCase>(),
            scope.get<BlockChannelIdUseCase>(
                parameters = BlockIgnoreParams(ignoreList)
            )
        )
    }
}

/** The ignore list handed to the [ForumUseCase] of the forum page. */
internal typealias ChannelIgnoreParams = ArticleUseCaseParams

/** The ignore list handed to the [BlockChannelIdUseCase] of the forum page. */
internal typealias BlockIgnoreParams = ArticleBlockChannelParams
