/*
 * Wraps another CacheExpiredDao and forwards each call to it while holding one shared Mutex, so no
 * two calls made through this wrapper overlap, and reads never run alongside writes. A caller that
 * finds the lock taken suspends until it is free rather than blocking its thread. Results and
 * exceptions of the wrapped DAO pass through unchanged.
 */
package com.privovio.data_additionalinformation.model.storage.room

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs the calls of the wrapped [CacheExpiredDao] one at a time.
 */
internal class MutexCacheExpiredDaoImpl(private val dao: CacheExpiredDao) : CacheExpiredDao {

    /**
     * One lock for all eighteen methods; withLock releases it even when the wrapped call throws.
     * The Mutex is not reentrant, so a call back into this wrapper from inside a locked block
     * would suspend forever.
     */
    private val mutex = Mutex()

    /**
     * The lock is held for the whole wrapped insert, so a query through this wrapper runs either
     * before or after it, never during it.
     */
    override suspend fun insertSignal(expiredSignal: Array<out CacheExpiredSignal>): List<Long> =
        mutex.withLock { dao.insertSignal(expiredSignal) }

    override suspend fun insertAll(expiredAll: Array<out CacheExpiredAll>): List<Long> =
        mutex.withLock { dao.insertAll(expiredAll) }

    override suspend fun insertMultiple(expiredMultiple: Array<out CacheExpiredMultiple>): List<Long> =
        mutex.withLock { dao.insertMultiple(expiredMultiple) }

    override suspend fun insertHistory(expiredHistory: Array<out CacheExpiredHistory>): List<Long> =
        mutex.withLock { dao.insertHistory(expiredHistory) }

    override suspend fun insertTarget(expiredTarget: Array<out CacheExpiredTarget>): List<Long> =
        mutex.withLock { dao.insertTarget(expiredTarget) }

    override suspend fun insertOtherQuery(expiredOtherQuery: Array<out CacheExpiredOtherQuery>): List<Long> =
        mutex.withLock { dao.insertOtherQuery(expiredOtherQuery) }

    /**
     * Queries take the same lock as writes, so they wait behind any insert or clear already
     * running through this wrapper.
     */
    override suspend fun querySignal(version: Int, channels: List<String>): List<CacheExpiredSignal> =
        mutex.withLock { dao.querySignal(version, channels) }

    override suspend fun queryAll(typeName: String, version: Int, columnNamesString: String, processingStepsString: String): List<CacheExpiredAll> =
        mutex.withLock { dao.queryAll(typeName, version, columnNamesString, processingStepsString) }

    override suspend fun queryMultiple(typeName: String, version: Int, columnNamesString: String, keyNamePathString: String, value: String, processingStepsString: String): List<CacheExpiredMultiple> =
        mutex.withLock { dao.queryMultiple(typeName, version, columnNamesString, keyNamePathString, value, processingStepsString) }

    override suspend fun queryHistory(version: Int, columnNamesString: String, requestType: String, responseType: String, target: String): List<CacheExpiredHistory> =
        mutex.withLock { dao.queryHistory(version, columnNamesString, requestType, responseType, target) }

    override suspend fun queryTarget(typeName: String, version: Int, columnNamesString: String, keyNamePathString: String, value: String, processingStepsString: String): List<CacheExpiredTarget> =
        mutex.withLock { dao.queryTarget(typeName, version, columnNamesString, keyNamePathString, value, processingStepsString) }

    override suspend fun queryOtherQuery(version: Int, columnNamesString: String, requestType: String, responseType: String, value: String, processingStepsString: String): List<CacheExpiredOtherQuery> =
        mutex.withLock { dao.queryOtherQuery(version, columnNamesString, requestType, responseType, value, processingStepsString) }

    /**
     * Each clear returns the wrapped DAO's count unchanged.
     */
    override suspend fun clearSignal(): Int =
        mutex.withLock { dao.clearSignal() }

    override suspend fun clearAll(): Int =
        mutex.withLock { dao.clearAll() }

    override suspend fun clearMultiple(): Int =
        mutex.withLock { dao.clearMultiple() }

    override suspend fun clearHistory(): Int =
        mutex.withLock { dao.clearHistory() }

    override suspend fun clearTarget(): Int =
        mutex.withLock { dao.clearTarget() }

    override suspend fun clearOtherQuery(): Int =
        mutex.withLock { dao.clearOtherQuery() }
}
