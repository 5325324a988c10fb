/*
 * Resolves phone authority records for a list of channel ids, serving what the cache holds and
 * fetching only the missing ids from the remote source. Ids are deduplicated, the cache is read,
 * the missing ids are computed and requested remotely, and each remote record is written back to
 * the cache. Cache and remote records are then merged by channel id in the caller's original
 * order. A cache failure counts as an empty cache, while a remote failure is returned unchanged.
 */
package com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.data.PhoneAuthority
import kotlinx.coroutines.withContext

class PhoneAuthenticationRepositoryImpl(
    private val cacheDataSource: PhoneAuthenticationCacheDataSource,
    private val remoteDataSource: PhoneAuthenticationRemoteDataSource,
    private val dispatcherProvider: DefaultDispatcherProvider = DefaultDispatcherProvider()
) : PhoneAuthenticationRepository {
    override suspend fun getPhoneAuthentication(
        channelIds: List<Long>
    ): Result<List<PhoneAuthority>> {
        return withContext(dispatcherProvider.compute()) {
            // 不需要重複的 channel ids
            val distinctChannelIds = channelIds.distinct()

            val cacheResult = cacheDataSource.getPhoneAuthenticationList(distinctChannelIds)
            // A failed cache read becomes an empty list, so every distinct id is requested from
            // the remote source.
            val cachePhoneAuthenticationList = cacheResult.getOrElse { listOf() }

            // 找出 Cache 沒有、需要從 Server 取得的 channel ids
            val remoteChannelIds = withContext(dispatcherProvider.compute()) {
                val tempPhoneAuthenticationChannelIdList = cachePhoneAuthenticationList.map {
                    it.channelId
                }
                val tempPhoneAuthenticationChannelIdHashSet =
                    tempPhoneAuthenticationChannelIdList.toHashSet()
                // For ids [3, 1, 3] with id 1 cached, distinct ids are [3, 1] and only [3] goes to
                // the remote source.
                distinctChannelIds.filterNot {
                    tempPhoneAuthenticationChannelIdHashSet.contains(it)
                }
            }

            // 都從 Cache 取得，不須要打 Server API
            if (distinctChannelIds.size == cachePhoneAuthenticationList.size) {
                return@withContext Result.success(cachePhoneAuthenticationList)
            }

            val remoteResult = remoteDataSource.getPhoneAuthenticationList(remoteChannelIds)
            if (remoteResult.isFailure) {
                return@withContext remoteResult
            }

            val remotePhoneAuthenticationList = remoteResult.getOrThrow()
            remotePhoneAuthenticationList.forEach {
                // Each remote record is cached under its own channelId.
                cacheDataSource.setPhoneAuthenticationList(it.channelId, it)
            }

            // 合併 Cache 與 Server 的資料，依照傳入的 channel ids 排列
            val allPhoneAuthenticationList = withContext(dispatcherProvider.compute()) {
                val phoneAuthenticationList = mutableListOf<PhoneAuthority>().apply {
                    addAll(cachePhoneAuthenticationList)
                    addAll(remotePhoneAuthenticationList)
                }
                // associateBy keeps the last record per key, so a remote record replaces a cached
                // one with the same channelId.
                val hashMap = phoneAuthenticationList.associateBy({ it.channelId }, { it })
                // Mapping over the original channelIds keeps duplicates, so [3, 1, 3] yields three
                // records, and ids that neither source returned are dropped.
                channelIds.mapNotNull {
                    hashMap[it]
                }
            }
            return@withContext Result.success(allPhoneAuthenticationList)
        }
    }
}
