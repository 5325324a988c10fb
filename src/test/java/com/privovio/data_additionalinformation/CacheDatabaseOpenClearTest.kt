/*
 * Checks that CacheDatabaseOpenClearCallback, run when the Room database is opened, deletes cache
 * rows whose expiry has passed. Each row is written twice: once through localCacheDao and once
 * through cacheExpiredDao, the two paired by type name, version and columns. The first open writes
 * an "Old" pair expiring one second ago and a "Live" pair expiring an hour ahead, and checks that
 * "Old" can still be read. The database is then closed and reopened, which runs the callback
 * again, and only "Live" must remain.
 */
package com.privovio.data_additionalinformation

import android.app.Application
import androidx.room.Room
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabaseOpenClearCallback
import com.privovio.data_additionalinformation.model.storage.room.CacheExpiredAll
import com.privovio.data_additionalinformation.model.storage.room.LocalCacheAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Room cache keeps rows by expiry: opening the database sweeps the rows whose expiry has passed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheDatabaseOpenClearTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val columns = listOf("收盤價", "訊號時間")

    /**
     * Every call uses the same database name, so the second open reads the file written by the
     * first. The callback is added on each build.
     */
    private fun open(): CacheDatabase = Room.databaseBuilder(context, CacheDatabase::class.java, "open_clear_test")
        .addCallback(CacheDatabaseOpenClearCallback())
        .build()

    @Test
    fun expiredRowsAreDeletedOnOpenAndLiveRowsKept() = runBlocking {
        val now = System.currentTimeMillis()
        val first = open()
        first.localCacheDao().insertAll(arrayOf(
            LocalCacheAll(version = 1, typeName = "Old", columnNames = columns, processingSteps = emptyList(), rawValue = listOf("1", "2")),
            LocalCacheAll(version = 1, typeName = "Live", columnNames = columns, processingSteps = emptyList(), rawValue = listOf("3", "4"))
        ))
        // The expiries are now - 1_000 (already past) and now + 3_600_000 (one hour ahead).
        first.cacheExpiredDao().insertAll(arrayOf(
            CacheExpiredAll("Old", 1, columns, emptyList(), null, now - 1_000),
            CacheExpiredAll("Live", 1, columns, emptyList(), null, now + 3_600_000)
        ))
        val steps = "[]"
        // queryAll matches on text. The columns are converted with the same ValueConverter, and
        // the empty processingSteps list is looked up as "[]".
        val columnText = com.privovio.data_additionalinformation.model.storage.room.ValueConverter().parseToString(columns)
        // While this connection stays open nothing has swept the expired row yet.
        assertEquals(1, first.localCacheDao().queryAll("Old", 1, columnText, steps).size)
        // Closing is required so that the next open() runs the callback again.
        first.close()

        val second = open()
        assertEquals(0, second.localCacheDao().queryAll("Old", 1, columnText, steps).size)
        // The live row survives with its raw values intact.
        assertEquals(listOf("3", "4"), second.localCacheDao().queryAll("Live", 1, columnText, steps).single().rawValue)
        second.close()
    }
}
