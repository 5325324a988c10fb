/*
 * Checks the cleanup run when the community database opens. Rows are written straight into the
 * tables, the database is closed and Koin restarted so it opens again. Then old posts and expired
 * member rows must be gone, and a worker must delete the recorded photo file and its row.
 * WorkManager is set up by hand for this test and reset afterwards.
 */
package com.privovio.community

import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.privovio.community.source.local.db.CommunityDatabase
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RuntimeEnvironment

/**
 * Job 10: opening the community database drops posts older than a week and expired member
 * infos, and has the worker delete the temporary photos it recorded (file and row).
 */
class CleanUpTest : CommunityTest() {

    @Test
    fun openingTheDatabaseCleansUpAndTheWorkerDeletesTemporaryPhotos() {
        val context = RuntimeEnvironment.getApplication()
        // Clearing the delegate lets initialize run, since WorkManager throws when initialized
        // while an instance already exists.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().build())
        try {
            val now = System.currentTimeMillis()
            // Eight days back, past the one-week cut: post 1 must go, while post 2, stamped now,
            // stays.
            val old = now - 8 * 24 * 3600_000L
            val photo = File(context.cacheDir, "reply.jpg").apply { writeText("jpeg") }
            getKoin().get<CommunityDatabase>().openHelper.writableDatabase.apply {
                // Values are positional, so the column order of forumposts matters. Both time
                // columns of post 1 get the old time.
                execSQL("INSERT INTO forumposts VALUES (?, 9001, ?, ?, '', '', '', 0, 0)", arrayOf<Any>(1, old, old))
                execSQL("INSERT INTO forumposts VALUES (?, 9001, ?, ?, '', '', '', 0, 0)", arrayOf<Any>(2, now, now))
                // Member 7's last column is set just before now, so the row is already expired.
                execSQL("INSERT INTO member_info VALUES (7, 'Old', '', ?)", arrayOf<Any>(now - 1))
                // The photo file's path is recorded with a time a second ago. The worker deletes
                // the files listed in this table.
                execSQL("INSERT INTO photopaths VALUES (?, ?)", arrayOf<Any>(photo.path, now - 1000))
            }
            // Closing the database and restarting Koin gives a new database object, and opening it
            // runs the cleanup.
            getKoin().get<CommunityDatabase>().close()
            stopCommunity()
            startCommunity()

            val db = getKoin().get<CommunityDatabase>().openHelper.writableDatabase
            // Reads the first column of each row as an Int. use closes the cursor.
            fun ints(sql: String) = db.query(sql).use { c -> generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList() }
            assertEquals(listOf(2), ints("SELECT id FROM forumposts"))
            assertEquals(listOf(0), ints("SELECT COUNT(*) FROM member_info"))
            // The photo is deleted by background work, so this polls until both the file and its
            // row are gone.
            waitUntil { !photo.exists() && ints("SELECT COUNT(*) FROM photopaths") == listOf(0) }
        } finally {
            // Reset again so later tests do not reuse this WorkManager.
            WorkManagerImpl.setDelegate(null)
        }
    }
}
