/*
 * Single-call contract that blocks a channel by id, yielding Result<Boolean>.
 */
package com.privovio.stockauthorityforum.usecase.model

/**
 * Block 指定的 channel
 */
interface BlockChannelIdUseCase {
    suspend operator fun invoke(channelId: Long): Result<Boolean>
}
