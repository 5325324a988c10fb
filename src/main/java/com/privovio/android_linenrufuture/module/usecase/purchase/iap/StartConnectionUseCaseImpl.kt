/*
 * Opens the repository's connection with the given Context; being non-suspending, it runs at once
 * on the caller's thread and returns nothing.
 */
package com.privovio.android_linenrufuture.module.usecase.purchase.iap

import android.content.Context
import com.privovio.android_linenrufuture.repositories.purchase.IapRepository

class StartConnectionUseCaseImpl(
    private val repository: IapRepository
) : StartConnectionUseCase {

    override operator fun invoke(context: Context) {
        repository.startConnection(context)
    }
}
