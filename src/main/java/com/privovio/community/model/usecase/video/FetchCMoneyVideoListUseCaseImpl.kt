/*
 * Implements the CMoneyVideo list use case as a thin pass-through to VideoRepository, adding no
 * logic of its own.
 */
package com.privovio.community.model.usecase.video

import com.privovio.community.model.video.VideoRepository
import com.privovio.community.variable.video.CMoneyVideo

class FetchCMoneyVideoListUseCaseImpl(private val repository: VideoRepository) :
    FetchCMoneyVideoListUseCase {
    override suspend fun invoke(
        skipCount: Int,
        fetchCount: Int,
        chargeType: Int,
        tagList: List<Int>,
        block: suspend (Result<List<CMoneyVideo>>) -> Unit
    ) {
        // The callback goes on untouched, so the repository alone decides when block runs.
        repository.fetchVideoList(
            skipCount = skipCount,
            fetchCount = fetchCount,
            chargeType = chargeType,
            tagList = tagList,
            block = block
        )
    }
}
