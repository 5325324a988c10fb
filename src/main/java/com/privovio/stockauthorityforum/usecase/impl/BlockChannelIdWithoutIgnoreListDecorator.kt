/*
 * Wraps another blocking use case so that channel ids in a fixed ignore list never reach it. Other
 * ids are passed on. A failure from the inner call is rethrown and caught again, so callers always
 * get a Result.
 */
package com.privovio.stockauthorityforum.usecase.impl

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.stockauthorityforum.usecase.model.BlockChannelIdUseCase
import kotlinx.coroutines.withContext

/**
 * 如果是在裝飾過濾名單的名底下，要忽略名單上的 channel id 傳至 repository
 */
internal class BlockChannelIdWithoutIgnoreListDecorator(
    private val ignoreList: List<Long>,
    private val blockChannelIdUseCase: BlockChannelIdUseCase,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : BlockChannelIdUseCase {

    override suspend fun invoke(channelId: Long): Result<Boolean> {
        return withContext(dispatcherProvider.compute()) {
            runCatching {
                if (ignoreList.contains(channelId).not()) {
                    blockChannelIdUseCase(channelId).getOrThrow()
                } else {
                    // An ignored id gives a successful Result of false, not a failure.
                    false
                }
            }
        }
    }
}
