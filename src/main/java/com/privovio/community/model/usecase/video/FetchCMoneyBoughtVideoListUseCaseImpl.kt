/*
 * Passes the paging arguments and the callback unchanged to VideoRepository.fetchBoughtVideoList,
 * which decides when and how often block runs. It adds no dispatcher switch or error handling of
 * its own.
 */
package com.privovio.community.model.usecase.video

import com.privovio.community.model.video.VideoRepository
import com.privovio.community.variable.video.CMoneyVideo

class FetchCMoneyBoughtVideoListUseCaseImpl(
    private val repository: VideoRepository
) : FetchCMoneyBoughtVideoListUseCase {
    override suspend fun invoke(
        skipCount: Int,
        fetchCount: Int,
        block: suspend (Result<List<CMoneyVideo>>) -> Unit
    ) {
        repository.fetchBoughtVideoList(
            skipCount = skipCount,
            fetchCount = fetchCount,
            block = block
        )
    }
}
