/*
 * Declares the suspend contract for reading the current user's blocked ids and blocking one
 * channel id, with both results wrapped in Result.
 */
package com.privovio.stockauthorityforum.repository.model

interface BlackListRepository {

    /**
     * 取得目前使用者黑名單
     *
     */
    suspend fun getBlackList(): Result<List<Long>>

    /**
     * 封鎖 留言者的 id
     *
     */
    suspend fun blockChannelId(channelId: Long): Result<Boolean>
}
