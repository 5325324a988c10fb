/*
 * Keeps phone authorities in memory, keyed by channel id. A coroutine Mutex makes each read and
 * each write on the map run one at a time. A write for a channel replaces that channel's earlier
 * entry.
 */
package com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication

import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.data.PhoneAuthority
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * implement [PhoneAuthenticationCacheDataSource] interface
 */
class PhoneAuthenticationCacheDataSourceImpl : PhoneAuthenticationCacheDataSource {

    /**
     * key -> channelId
     * value -> authority
     */
    private val authorities: MutableMap<Long, PhoneAuthority> = mutableMapOf()

    /**
     * 讀寫小鎖
     */
    private val mutex: Mutex = Mutex()

    override suspend fun getPhoneAuthenticationList(
        channelIds: List<Long>
    ): Result<List<PhoneAuthority>> {
        return runCatching {
            mutex.withLock {
                buildList {
                    // Ids with no cached entry are skipped, so the list can be shorter than
                    // channelIds. Duplicate ids repeat the entry: asking for [1, 1] with channel 1
                    // cached gives two items.
                    channelIds.forEach { channelId ->
                        val authority = authorities[channelId]
                        if (authority != null) {
                            add(authority)
                        }
                    }
                }
            }
        }
    }

    override suspend fun setPhoneAuthenticationList(
        channelId: Long,
        authentication: PhoneAuthority
    ) {
        runCatching {
            mutex.withLock {
                authorities[channelId] = authentication
            }
        }
    }
}
