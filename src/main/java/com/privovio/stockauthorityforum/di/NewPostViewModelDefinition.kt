/*
 * Builds the `NewPostViewModel` for Koin from four caller values, and resolves only its
 * `ForumUseCase` from the scope. The view model never receives the ignore list itself; the list
 * goes only to the use case, through `NewPostUseCaseParams`.
 */
package com.privovio.stockauthorityforum.di

import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.usecase.model.ForumUseCase
import com.privovio.stockauthorityforum.view.forum.newpost.NewPostViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NewPostViewModelDefinition :
    Function2<Scope, DefinitionParameters, NewPostViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NewPostViewModel {
        // Destructuring reads by position, so callers must pass the channel id, author, pro flag
        // and ignore list in this order.
        val (channelId: Long, author: Author, isProUser: Boolean, ignoreList: List<Long>) = parameters
        return NewPostViewModel(
            channelId = channelId,
            author = author,
            forumUseCase = scope.get<ForumUseCase>(
                parameters = NewPostUseCaseParams(ignoreList)
            ),
            isPro = isProUser
        )
    }
}
