/*
 * Runs the blacklist calls on OceanWeb inside the compute dispatcher from the dispatcher provider.
 * Each response is reduced to a plain Boolean or a list of channel ids, and failures stay inside
 * Result.
 */
package com.privovio.stockauthorityforum.repository.impl

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.stockauthorityforum.repository.model.BlackListRepository
import kotlinx.coroutines.withContext

class BlackListRepositoryImpl(
    private val oceanWeb: OceanWeb,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : BlackListRepository {
    override suspend fun blockChannelId(channelId: Long): Result<Boolean> =
        withContext(context = dispatcherProvider.compute()) {
            oceanWeb.putOnBlackList(channelId = channelId)
                .map {
                    // A null success flag counts as false, so a missing field reads as not
                    // blocked.
                    it.isSuccess ?: false
                }
        }

    override suspend fun getBlackList(): Result<List<Long>> =
        withContext(dispatcherProvider.compute()) {
            oceanWeb.getBlackList()
                .map {
                    // Null ids are dropped and a null list becomes empty, so a successful result
                    // never holds nulls.
                    it.channelIds?.filterNotNull() ?: listOf()
                }
        }
}
