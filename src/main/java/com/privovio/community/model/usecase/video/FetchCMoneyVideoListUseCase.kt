/*
 * Declares paged fetching of CMoney videos filtered by charge type and tag ids, with results
 * passed to a suspend callback.
 */
package com.privovio.community.model.usecase.video

import com.privovio.community.variable.video.CMoneyVideo

interface FetchCMoneyVideoListUseCase {
    suspend operator fun invoke(
        skipCount: Int,
        fetchCount: Int,
        chargeType: Int,
        tagList: List<Int>,
        block: suspend (Result<List<CMoneyVideo>>) -> Unit
    )
}
