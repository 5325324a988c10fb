package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.remoteconfig.MarqueeViewData
import kotlinx.coroutines.flow.Flow

/**
 * Single-method use case. The Flow comes back without suspending.
 */
interface MarqueeDataUseCase {
    operator fun invoke(): Flow<MarqueeViewData?>
}
