package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.entity.FuturesAttitude
import kotlinx.coroutines.flow.Flow

interface GetFuturesAttitudeUseCase {
    /**
     * Suspends before handing back the Flow, so even getting the stream needs a coroutine.
     */
    suspend operator fun invoke(): Flow<FuturesAttitude>
}
