/*
 * Keeps custom stock groups in memory and tags each group with a market type, with every suspend
 * operation moved onto the given dispatcher and done under one coroutine Mutex. Groups are keyed
 * by docNo and carry a 1-based order; getAll filters them by market and sorts them by that order.
 * A separate per-market expiry map is guarded by the instance monitor instead of the mutex, so the
 * non-suspending isCacheValid can read it. A version counter goes up after changes so callers can
 * tell that the data moved on. getInstance shares one default instance.
 */
package com.privovio.cunstomgroup.model.group.cache

import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class CustomGroupCacheInMemoryImpl(
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : CustomGroupCache {

    private val mutex = Mutex()
    /**
     * Atomic so getVersionCode can read it without suspending on the mutex.
     */
    private val versionCounter = AtomicInteger(0)

    /**
     * Maps a market type to the epoch millis at which its bulk-loaded data stops being fresh.
     */
    private val cacheExpiry = mutableMapOf<String, Long>()

    /**
     * One map for all markets, keyed only by docNo, so the same docNo under two markets keeps only
     * the last write.
     */
    private val entries = mutableMapOf<String, InMemoryCustomGroupData>()

    override suspend fun insert(
        marketType: String,
        data: List<CustomGroupData>,
    ): Boolean = withContext(dispatcher) {
        // Built before taking the lock; order is the 1-based list position, so the third group
        // gets order 3.
        val newEntries = data.mapIndexed { index, group ->
            group.docNo to InMemoryCustomGroupData(
                id = group.docNo,
                marketType = marketType,
                name = group.docName,
                stocks = group.stockList,
                order = index + 1,
            )
        }

        mutex.withLock {
            // Overwrites groups with the same docNo but leaves other groups of this market in
            // place.
            entries.putAll(newEntries)

            // A bulk insert keeps the market's cache valid for the next 10 minutes.
            synchronized(this@CustomGroupCacheInMemoryImpl) {
                cacheExpiry[marketType] = timeProvider.currentTimeMillis() + TimeUnit.MINUTES.toMillis(10)
            }
            versionCounter.incrementAndGet()
        }
        true
    }

    override suspend fun transferStocksToAnotherGroup(
        fromDocNo: String,
        toDocNo: String,
        stock: String,
    ): Boolean = withContext(dispatcher) {
        mutex.withLock {
            // Both groups must exist: a missing docNo makes !! throw before either entry changes.
            val fromEntry = entries[fromDocNo]!!
            val toEntry = entries[toDocNo]!!

            // List minus drops only the first match, and plus appends even if the target already
            // holds the stock.
            val newFromStocks = fromEntry.stocks - stock
            val newToStocks = toEntry.stocks + stock

            val newFromEntry = fromEntry.copy(stocks = newFromStocks)
            val newToEntry = toEntry.copy(stocks = newToStocks)

            entries[fromDocNo] = newFromEntry
            entries[toDocNo] = newToEntry
        }

        versionCounter.incrementAndGet()
        true
    }

    override suspend fun updateName(
        docNo: String,
        newName: String,
    ): Boolean = withContext(dispatcher) {
        val success = mutex.withLock {
            // let yields the new counter value when the group exists, so the result is true only
            // then; a missing docNo leaves the counter as it was.
            entries[docNo]?.let { entry ->
                entries[docNo] = entry.copy(name = newName)
                versionCounter.incrementAndGet()
            } != null
        }
        success
    }

    override suspend fun updateStocks(
        docNo: String,
        newStocks: List<String>,
    ): Boolean = withContext(dispatcher) {
        val success = mutex.withLock {
            entries[docNo]?.let { entry ->
                entries[docNo] = entry.copy(stocks = newStocks)
                versionCounter.incrementAndGet()
            } != null
        }
        success
    }

    override suspend fun get(id: String): CustomGroupData = withContext(dispatcher) {
        // An unknown id makes !! throw a NullPointerException.
        val data = mutex.withLock { entries[id]!! }

        CustomGroupData(
            docNo = data.id,
            docName = data.name,
            stockList = data.stocks
        )
    }

    override suspend fun getAll(marketType: String): List<CustomGroupData> =
        withContext(dispatcher) {
            // Copies the values under the lock, then filters and sorts outside it.
            val snapshotEntries = mutex.withLock { entries.values.toList() }

            snapshotEntries
                .filter { it.marketType == marketType }
                .sortedBy { it.order }
                .map {
                    CustomGroupData(
                        docNo = it.id,
                        docName = it.name,
                        stockList = it.stocks
                    )
                }
        }

    override fun getVersionCode(): Int = versionCounter.get()

    override fun isCacheValid(marketType: String, now: Long): Boolean {
        // Valid only while the market's expiry is strictly after now; a market never filled has
        // none, read as 0.
        val expiry = synchronized(this) { cacheExpiry[marketType] ?: 0L }
        // With expiry 600000 and now 600000, the result is false.
        return expiry > now
    }

    override suspend fun delete(docNo: String): Boolean = withContext(dispatcher) {
        val removed = mutex.withLock { entries.remove(docNo) != null }
        if (removed) {
            versionCounter.incrementAndGet()
        }
        removed
    }

    override suspend fun deleteAll(marketType: String): Boolean = withContext(dispatcher) {
        // marketType is not used: every market's groups and expiries are cleared.
        mutex.withLock {
            entries.clear()
            // An emptied cache is no longer valid, so the next read goes to the server (after a
            // log-out, the next member's groups are fetched, not an empty list for 10 minutes).
            synchronized(this@CustomGroupCacheInMemoryImpl) {
                cacheExpiry.clear()
            }
        }
        versionCounter.incrementAndGet()
        true
    }

    override suspend fun updateOrder(docNos: List<String>): Boolean =
        withContext(dispatcher) {
            mutex.withLock {
                // For [b, a], b gets order 1 and a gets 2; unknown docNos are skipped but still
                // use up their index, and unlisted groups keep their old order.
                val order = docNos.mapIndexedNotNull { index, docNo ->
                    entries[docNo]?.let { existing -> docNo to existing.copy(order = index + 1) }
                }
                entries.putAll(order)
                versionCounter.incrementAndGet()
            }
            true
        }

    override suspend fun insert(
        marketType: String,
        data: CustomGroupData,
    ): Boolean = withContext(dispatcher) {
        mutex.withLock {
            val newEntry = InMemoryCustomGroupData(
                id = data.docNo,
                marketType = marketType,
                name = data.docName,
                stocks = data.stockList,
                order = entries.size + 1
            )
            entries[data.docNo] = newEntry
        }
        versionCounter.incrementAndGet()
        true
    }

    companion object {
        private var instance: CustomGroupCache? = null

        /**
         * Created once under the companion's lock; later calls return the same object.
         */
        fun getInstance(): CustomGroupCache {
            return instance ?: synchronized(this) {
                instance ?: CustomGroupCacheInMemoryImpl().also {
                    instance = it
                }
            }
        }
    }
}
