/*
 * Koin factory that returns a new `ImagePreviewViewModel` with no dependencies, and ignores both
 * the scope and any parameters passed in.
 */
package com.privovio.stockauthorityforum.di

import com.privovio.stockauthorityforum.view.imagepreview.ImagePreviewViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ImagePreviewViewModelDefinition :
    Function2<Scope, DefinitionParameters, ImagePreviewViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ImagePreviewViewModel {
        return ImagePreviewViewModel()
    }
}
