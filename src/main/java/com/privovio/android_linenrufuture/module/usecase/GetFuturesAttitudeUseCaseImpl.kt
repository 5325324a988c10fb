/*
 * Supplies a futures attitude flow that completes without emitting, so collectors get no attitude;
 * the injected repository is never read.
 */
package com.privovio.android_linenrufuture.module.usecase

import androidx.compose.runtime.internal.StabilityInferred
import com.privovio.android_linenrufuture.model.entity.FuturesAttitude
import com.privovio.android_linenrufuture.repositories.IndexCalculationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 台指期氣勢
 */
@StabilityInferred(parameters = 0)
class GetFuturesAttitudeUseCaseImpl(
    private val repository: IndexCalculationRepository
) : GetFuturesAttitudeUseCase {
    override suspend fun invoke(): Flow<FuturesAttitude> {
        return flow {
            // 目前不發送任何資料
        }
    }
}
