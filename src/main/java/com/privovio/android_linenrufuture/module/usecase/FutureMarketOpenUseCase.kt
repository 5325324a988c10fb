package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.view.indexandfuture.data.FutureMarketState
import kotlinx.coroutines.flow.Flow

interface FutureMarketOpenUseCase {
    /**
     * Returns the Flow without suspending. States arrive only as it is collected.
     */
    operator fun invoke(): Flow<FutureMarketState>
}
