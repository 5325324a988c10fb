/*
 * Gives Koin a definition function for PhotoDetailViewModel; invoke ignores the scope and the
 * parameters and returns a newly constructed view model on each call.
 */
package com.privovio.community.di

import com.privovio.community.page.photo.detail.PhotoDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class PhotoDetailViewModelDefinition : Function2<Scope, DefinitionParameters, PhotoDetailViewModel> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): PhotoDetailViewModel {
        return PhotoDetailViewModel()
    }

    companion object {
        val instance = PhotoDetailViewModelDefinition()
    }
}
