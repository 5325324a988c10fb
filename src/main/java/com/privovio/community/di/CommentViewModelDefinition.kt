/*
 * Builds a CommentViewModel from a Koin scope; the companion keeps one reusable instance of this
 * factory.
 */
package com.privovio.community.di

import com.privovio.community.page.writingdetail.comment.CommentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class CommentViewModelDefinition : Function2<Scope, DefinitionParameters, CommentViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): CommentViewModel {
		    // Definition parameters are ignored, and each of the three arguments is resolved from
		    // the scope by its declared type.
		    return CommentViewModel(scope.get(),scope.get(),scope.get(),)
	    }

    companion object {
        
        
        val instance=  CommentViewModelDefinition()
    }
}
