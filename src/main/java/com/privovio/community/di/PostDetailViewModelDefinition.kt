/*
 * Builds PostDetailViewModel for Koin from a ForumPost passed at injection time together with a
 * user and the post detail repository resolved from the calling scope.
 */
package com.privovio.community.di

import com.privovio.community.page.postdetail.PostDetailViewModel
import com.privovio.community.variable.forum.post.ForumPost
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class PostDetailViewModelDefinition : Function2<Scope, DefinitionParameters, PostDetailViewModel> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): PostDetailViewModel {
        // The first injection parameter is read as a ForumPost, so the caller must supply the post
        // first.
        val (post: ForumPost) = parametersHolder
        return PostDetailViewModel(
            user = scope.get(),
            repository = scope.get(COMMUNITY_POST_DETAIL_REPOSITORY),
            forumPost = post
        )
    }

    companion object {
        val instance = PostDetailViewModelDefinition()
    }
}
