/*
 * Creates PurchaseViewModel with only GetAdOpenTypeUseCase; unlike IapViewModel, it gets none of
 * the connection or purchase use cases.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.purchase.GetAdOpenTypeUseCase
import com.privovio.android_linenrufuture.view.purchase.PurchaseViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val PurchaseViewModelDefinition: Scope.(parameters: DefinitionParameters) -> PurchaseViewModel = {
    PurchaseViewModel(
        getAdOpenTypeUseCase = get<GetAdOpenTypeUseCase>()
    )
}
