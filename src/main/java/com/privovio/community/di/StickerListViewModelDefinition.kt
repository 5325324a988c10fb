/*
 * Builds StickerListViewModel for Koin, resolving its sticker use case by type from the calling
 * scope; invoke uses no injection parameters or qualifiers.
 */
package com.privovio.community.di

import com.privovio.community.page.livestream.detail.sticker.StickerListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class StickerListViewModelDefinition : Function2<Scope, DefinitionParameters, StickerListViewModel> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): StickerListViewModel {
        // The use case type comes from the stickerUseCase constructor parameter.
        return StickerListViewModel(stickerUseCase = scope.get())
    }

    companion object {
        val instance = StickerListViewModelDefinition()
    }
}
