/*
 * Wraps a LocalCacheDao so that every call made through the wrapper runs inside one shared Mutex,
 * which lets only one of them reach the wrapped dao at a time. Each override takes the lock,
 * forwards its arguments unchanged and returns the wrapped dao's result. Waiting callers suspend
 * rather than block a thread. withLock releases the lock even when the wrapped call throws or the
 * coroutine is cancelled. Calls made directly on the wrapped dao do not take this lock.
 */
package com.privovio.data_additionalinformation.model.storage.room

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs the calls of the wrapped [LocalCacheDao] one at a time.
 */
internal class MutexLocalCacheDaoImpl(private val dao: LocalCacheDao) : LocalCacheDao {

    /**
     * Every method shares this one lock, so a read also waits for any insert, delete or clear in
     * progress through this wrapper. Mutex is not reentrant: if the wrapped dao called back into
     * this wrapper, that call would wait forever for the lock its caller already holds.
     */
    private val mutex = Mutex()

    /**
     * The lock keeps this read from running alongside a write made through this wrapper.
     */
    override suspend fun querySignal(version: Int, channels: List<String>): List<LocalCacheSignal> =
        mutex.withLock { dao.querySignal(version, channels) }

    /**
     * The count of deleted rows comes back from the wrapped dao unchanged. Calling querySignal and
     * then this method takes the lock twice, so another call can run between the read and the
     * delete.
     */
    override suspend fun deleteSignal(version: Int, channels: List<String>): Int =
        mutex.withLock { dao.deleteSignal(version, channels) }

    override suspend fun queryAll(typeName: String, version: Int, columnNamesString: String, processingStepsString: String): List<LocalCacheAll> =
        mutex.withLock { dao.queryAll(typeName, version, columnNamesString, processingStepsString) }

    /**
     * Takes one value where queryTargets takes a list; both pass their arguments on as given.
     */
    override suspend fun queryTarget(typeName: String, version: Int, columnNamesString: String, keyNamePathString: String, value: String, processingStepsString: String): List<LocalCacheTarget> =
        mutex.withLock { dao.queryTarget(typeName, version, columnNamesString, keyNamePathString, value, processingStepsString) }

    override suspend fun queryTargets(typeName: String, version: Int, columnNamesString: String, keyNamePathString: String, values: List<String>, processingStepsString: String): List<LocalCacheTarget> =
        mutex.withLock { dao.queryTargets(typeName, version, columnNamesString, keyNamePathString, values, processingStepsString) }

    override suspend fun deleteTargets(typeName: String, version: Int, columnNamesString: String, keyNamePathString: String, values: List<String>, processingStepsString: String): Int =
        mutex.withLock { dao.deleteTargets(typeName, version, columnNamesString, keyNamePathString, values, processingStepsString) }

    override suspend fun queryMultiple(typeName: String, version: Int, columnNamesString: String, keyNamePathString: String, value: String, processingStepsString: String): List<LocalCacheMultiple> =
        mutex.withLock { dao.queryMultiple(typeName, version, columnNamesString, keyNamePathString, value, processingStepsString) }

    /**
     * comparison and count are passed through as given; this wrapper gives them no meaning and
     * checks neither.
     */
    override suspend fun queryHistory(version: Int, columnNamesString: String, requestType: String, responseType: String, comparison: Int, target: String, count: Int): List<LocalCacheHistory> =
        mutex.withLock { dao.queryHistory(version, columnNamesString, requestType, responseType, comparison, target, count) }

    override suspend fun queryOtherQuery(version: Int, columnNamesString: String, requestType: String, responseType: String, value: String, processingStepsString: String): List<LocalCacheOtherQuery> =
        mutex.withLock { dao.queryOtherQuery(version, columnNamesString, requestType, responseType, value, processingStepsString) }

    /**
     * Each clear is its own locked call. Clearing several tables in a row lets other callers run
     * between the clears, so those callers may see some tables emptied and others not.
     */
    override suspend fun clearAll(): Int =
        mutex.withLock { dao.clearAll() }

    override suspend fun clearTarget(): Int =
        mutex.withLock { dao.clearTarget() }

    override suspend fun clearMultiple(): Int =
        mutex.withLock { dao.clearMultiple() }

    override suspend fun clearHistory(): Int =
        mutex.withLock { dao.clearHistory() }

    override suspend fun clearOtherQuery(): Int =
        mutex.withLock { dao.clearOtherQuery() }

    override suspend fun clearSignal(): Int =
        mutex.withLock { dao.clearSignal() }

    override suspend fun deleteTarget(typeName: String, version: Int, columnNamesString: String, keyNamePathString: String, value: String, processingStepsString: String): Int =
        mutex.withLock { dao.deleteTarget(typeName, version, columnNamesString, keyNamePathString, value, processingStepsString) }

    override suspend fun deleteHistory(version: Int, columnNamesString: String, requestType: String, responseType: String, target: String): Int =
        mutex.withLock { dao.deleteHistory(version, columnNamesString, requestType, responseType, target) }

    override suspend fun deleteAll(typeName: String, version: Int, columnNamesString: String, processingStepsString: String): Int =
        mutex.withLock { dao.deleteAll(typeName, version, columnNamesString, processingStepsString) }

    override suspend fun deleteMultiple(typeName: String, version: Int, columnNamesString: String, keyNamePathString: String, value: String, processingStepsString: String): Int =
        mutex.withLock { dao.deleteMultiple(typeName, version, columnNamesString, keyNamePathString, value, processingStepsString) }

    override suspend fun deleteOtherQuery(version: Int, columnNamesString: String, requestType: String, responseType: String, value: String, processingStepsString: String): Int =
        mutex.withLock { dao.deleteOtherQuery(version, columnNamesString, requestType, responseType, value, processingStepsString) }

    /**
     * The whole array goes to the wrapped dao in one locked call, so no other call through this
     * wrapper interleaves with the insert. The list of ids it returns is the wrapped dao's own.
     */
    override suspend fun insertSignal(cacheSignal: Array<LocalCacheSignal>): List<Long> =
        mutex.withLock { dao.insertSignal(cacheSignal) }

    override suspend fun insertAll(cacheNonFilter: Array<LocalCacheAll>): List<Long> =
        mutex.withLock { dao.insertAll(cacheNonFilter) }

    override suspend fun insertMultiple(cacheMultiple: Array<LocalCacheMultiple>): List<Long> =
        mutex.withLock { dao.insertMultiple(cacheMultiple) }

    override suspend fun insertTarget(cacheTarget: Array<LocalCacheTarget>): List<Long> =
        mutex.withLock { dao.insertTarget(cacheTarget) }

    override suspend fun insertHistory(cacheHistory: Array<LocalCacheHistory>): List<Long> =
        mutex.withLock { dao.insertHistory(cacheHistory) }

    override suspend fun insertOtherQuery(cacheOtherQuery: Array<LocalCacheOtherQuery>): List<Long> =
        mutex.withLock { dao.insertOtherQuery(cacheOtherQuery) }
}
