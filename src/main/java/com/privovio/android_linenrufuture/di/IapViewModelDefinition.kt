/*
 * Builds IapViewModel from five use cases, each resolved without a qualifier: the IAP config
 * getter, start connection, end connection, purchase and recover purchase. The definition
 * parameters are ignored.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.purchase.iap.EndConnectionUseCase
import com.privovio.android_linenrufuture.module.usecase.purchase.iap.GetIapConfigUseCase
import com.privovio.android_linenrufuture.module.usecase.purchase.iap.PurchaseUseCase
import com.privovio.android_linenrufuture.module.usecase.purchase.iap.RecoverPurchaseUseCase
import com.privovio.android_linenrufuture.module.usecase.purchase.iap.StartConnectionUseCase
import com.privovio.android_linenrufuture.view.purchase.iap.IapViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each get runs every time this definition is invoked. Whether callers share a use case instance
 * depends on how that use case is registered, not on this definition.
 */
val IapViewModelDefinition: Scope.(parameters: DefinitionParameters) -> IapViewModel = {
    IapViewModel(
        getIapConfigUseCase = get<GetIapConfigUseCase>(),
        startConnectionUseCase = get<StartConnectionUseCase>(),
        endConnectionUseCase = get<EndConnectionUseCase>(),
        purchaseUseCase = get<PurchaseUseCase>(),
        recoverPurchaseUseCase = get<RecoverPurchaseUseCase>()
    )
}
