/*
 * Contract for paged video fetching where results are delivered through a suspending callback
 * rather than returned.
 */
package com.privovio.community.model.video

import com.privovio.community.variable.video.CMoneyVideo

interface VideoRepository {
    suspend fun fetchBoughtVideoList(
        skipCount: Int,
        fetchCount: Int,
        block: suspend (Result<List<CMoneyVideo>>) -> Unit
    )

    /**
     * tagList defaults to an empty list.
     */
    suspend fun fetchVideoList(
        skipCount: Int,
        fetchCount: Int,
        chargeType: Int,
        tagList: List<Int> = listOf(),
        block: suspend (Result<List<CMoneyVideo>>) -> Unit
    )
}
