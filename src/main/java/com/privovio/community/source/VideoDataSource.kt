/*
 * Video list sources that report through Result callbacks. fetchBoughtVideoList takes only skip
 * and fetch counts, with no chargeType or tags.
 */
package com.privovio.community.source

import com.privovio.community.variable.video.CMoneyVideo

interface VideoDataSource {
    suspend fun saveVideoList(
        skipCount: Int,
        posts: List<CMoneyVideo>,
        block: suspend (Result<List<CMoneyVideo>>) -> Unit
    )

    /**
     * tagList defaults to empty, and because block is last a trailing lambda still works when
     * tagList is omitted.
     */
    suspend fun fetchVideoList(
        skipCount: Int,
        fetchCount: Int,
        chargeType: Int,
        tagList: List<Int> = listOf(),
        block: suspend (Result<List<CMoneyVideo>>) -> Unit
    )

    suspend fun fetchBoughtVideoList(
        skipCount: Int,
        fetchCount: Int,
        block: suspend (Result<List<CMoneyVideo>>) -> Unit
    )
}
