/*
 * Blocks a channel id by handing it straight to the black-list repository and returning that
 * repository's Result unchanged.
 */
package com.privovio.stockauthorityforum.usecase.impl

import com.privovio.stockauthorityforum.repository.model.BlackListRepository
import com.privovio.stockauthorityforum.usecase.model.BlockChannelIdUseCase

internal class BlockChannelIdUseCaseImpl(
    private val blackListRepository: BlackListRepository
) : BlockChannelIdUseCase {

    override suspend fun invoke(channelId: Long): Result<Boolean> {
        return blackListRepository.blockChannelId(channelId)
    }
}
