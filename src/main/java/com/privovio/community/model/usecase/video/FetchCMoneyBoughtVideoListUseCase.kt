/*
 * Declares paged fetching of bought CMoney videos, with results passed to a suspend callback
 * instead of returned.
 */
package com.privovio.community.model.usecase.video

import com.privovio.community.variable.video.CMoneyVideo

interface FetchCMoneyBoughtVideoListUseCase {
    suspend operator fun invoke(
        skipCount: Int,
        fetchCount: Int,
        block: suspend (Result<List<CMoneyVideo>>) -> Unit
    )
}
