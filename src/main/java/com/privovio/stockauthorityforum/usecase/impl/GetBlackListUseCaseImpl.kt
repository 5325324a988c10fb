/*
 * Fetches the blocked channel ids from the black-list repository. The call runs on the dispatcher
 * returned by the provider's compute(), and the repository's Result is returned as is.
 */
package com.privovio.stockauthorityforum.usecase.impl

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.stockauthorityforum.repository.model.BlackListRepository
import com.privovio.stockauthorityforum.usecase.model.GetBlackListUseCase
import kotlinx.coroutines.withContext

internal class GetBlackListUseCaseImpl(
    private val blackListRepository: BlackListRepository,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : GetBlackListUseCase {

    override suspend fun invoke(): Result<List<Long>> {
        return withContext(dispatcherProvider.compute()) {
            blackListRepository.getBlackList()
        }
    }
}
