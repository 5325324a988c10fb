/*
 * Stores analytics events per session as JSON lines in numbered files under the cache directory,
 * one subdirectory per session id. createEvent appends to the newest file below 512 KB or to the
 * next numbered file. getEvents parses the file with the oldest modification time and records how
 * many raw lines it read, then deleteEvents drops those lines from that same file. A shared mutex
 * serializes appends and the read and trim steps, and readLineCounts carries state from getEvents
 * to deleteEvents.
 */
package com.privovio.data_user_behavior.datasource.local

import android.content.Context
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.domain_user_behavior.data.event.Event
import com.privovio.domain_user_behavior.data.event.EventFile
import com.privovio.domain_user_behavior.exception.EventNotFoundException
import com.privovio.domain_user_behavior.exception.SessionNotFoundException
import com.google.gson.Gson
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.lang.ref.WeakReference
import java.util.Date

private const val SessionDirectoryName = "com.privovio.analytics"
private const val LogFileNamePrefix = "logs"
// 512 KB
private const val EventFileMaxSize = 512 * 1024

class EventLocalDataSourceImpl(
    context: Context,
    private val gson: Gson,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : EventLocalDataSource {

    /**
     * On-disk shape of one event, written by Gson as a single line; time holds epoch milliseconds
     * taken from Date().time.
     */
    data class EventLocal(
        val name: String,
        val descriptions: Map<String, Any?>?,
        val time: Long
    )

    /**
     * Guards every file append, read and rewrite, and also access to readLineCounts.
     */
    private val mutex: Mutex = Mutex()
    // Raw line count handed out by getEvents, keyed by event file path.
    private val readLineCounts = mutableMapOf<String, Int>()
    /**
     * Resolves to cacheDir/<packageName>; the constant directory name is used only when
     * packageName is null.
     */
    private val logDirectory: File =
        File(
            WeakReference(context).get()?.cacheDir,
            WeakReference(context).get()?.packageName ?: SessionDirectoryName
        )

    /**
     * 取最後一個未滿的 log 檔案, 否則回傳下一個新檔案
     */
    private fun getLogFile(sessionId: String): File {
        val sessionFile = File(logDirectory, sessionId)
        if (!sessionFile.exists()) {
            // The session directory must already exist, because nothing here creates it.
            throw SessionNotFoundException()
        }
        /**
         * Files are named logs_0, logs_1 and so on, and the scan stops at the first missing index.
         * For example, with logs_0 and logs_1 present and logs_1 at 600 KB, logs_2 is returned and
         * the append creates it.
         */
        var checkFile = File(sessionFile, String.format("%s_%s", LogFileNamePrefix, 0))
        var lastFile: File? = null
        var index = 0
        while (checkFile.exists()) {
            lastFile = checkFile
            ++index
            checkFile = File(sessionFile, String.format("%s_%s", LogFileNamePrefix, index))
        }
        if (lastFile != null && lastFile.length() < EventFileMaxSize) {
            return lastFile
        }
        return checkFile // Create
    }

    private fun getOldestEventFile(sessionId: String): File {
        val sessionFile = File(logDirectory, sessionId)
        if (!sessionFile.exists()) {
            throw SessionNotFoundException()
        }

        // Chooses by modification time, not by index, and matches any name containing the prefix.
        val validEventFile: File? = sessionFile.listFiles()
            ?.filterNotNull()
            ?.filter { it.name.contains(LogFileNamePrefix) }
            ?.minByOrNull { it.lastModified() }
        if (validEventFile == null) {
            throw EventNotFoundException()
        } else {
            return validEventFile
        }
    }

    private suspend fun writeToFile(
        name: String,
        descriptions: Map<String, Any?>?,
        file: File
    ): EventLocal {
        val storedEvent = EventLocal(name = name, descriptions = descriptions, time = Date().time)
        mutex.withLock {
            // Opens in append mode, which creates the file if it is missing. The trailing newline
            // keeps one JSON object per line, so getEvents can parse line by line.
            BufferedWriter(OutputStreamWriter(FileOutputStream(file, true), Charsets.UTF_8)).use { writer ->
                writer.append(gson.toJson(storedEvent, EventLocal::class.java))
                writer.newLine()
            }
        }
        return storedEvent
    }

    override suspend fun createEvent(
        sessionId: String,
        name: String,
        descriptions: Map<String, Any?>?
    ): Result<Event> {
        return withContext(dispatcherProvider.io()) {
            kotlin.runCatching {
                // Any exception, including SessionNotFoundException or a failed write, ends as
                // Result.failure instead of propagating.
                getLogFile(sessionId)
            }.mapCatching { eventLogFile: File ->
                return@mapCatching writeToFile(name, descriptions, eventLogFile)
            }.mapCatching { storedEvent ->
                return@mapCatching Event(
                    name = storedEvent.name,
                    descriptions = storedEvent.descriptions,
                    time = Date(storedEvent.time)
                )
            }
        }
    }

    override suspend fun deleteEvents(sessionId: String): Result<Unit> {
        return withContext(dispatcherProvider.io()) {
            kotlin.runCatching {
                getOldestEventFile(sessionId)
            }.mapCatching { eventFile ->
                mutex.withLock {
                    // Only the lines returned by getEvents are removed; lines appended since are kept.
                    val readCount = readLineCounts.remove(eventFile.path)
                    // If getEvents was not called for this file first, readCount is null and the
                    // whole file is deleted.
                    val lines = eventFile.readLines(Charsets.UTF_8)
                    // Example: getEvents read 10 lines and the file now has 13, so the last 3
                    // lines are kept. With 10 or fewer lines, the file is deleted.
                    if (readCount != null && lines.size > readCount) {
                        val lastModified = eventFile.lastModified()
                        eventFile.writeText(
                            lines.drop(readCount).joinToString(separator = "\n", postfix = "\n"),
                            Charsets.UTF_8
                        )
                        // Restoring the timestamp keeps this file the oldest, so its remaining
                        // lines are returned by the next getEvents before any newer file is read.
                        eventFile.setLastModified(lastModified)
                    } else {
                        eventFile.delete()
                    }
                }
                Unit
            }
        }
    }

    override suspend fun getEvents(sessionId: String): Result<EventFile> {
        return withContext(dispatcherProvider.io()) {
            runCatching {
                getOldestEventFile(sessionId)
            }.mapCatching { eventFile: File ->
                mutex.withLock {
                    // The count is recorded before empty lines are filtered out, so it matches the
                    // raw lines that deleteEvents drops.
                    eventFile.bufferedReader().use { bufferedReader: BufferedReader ->
                        bufferedReader.readLines()
                    }.also { lines ->
                        readLineCounts[eventFile.path] = lines.size
                    }.filter { jsonString ->
                        jsonString.isNotEmpty()
                    }.map { jsonString ->
                        gson.fromJson(jsonString, EventLocal::class.java)
                    }.map { storedEvent ->
                        Event(
                            name = storedEvent.name,
                            descriptions = storedEvent.descriptions,
                            time = Date(storedEvent.time)
                        )
                    }.run {
                        EventFile(
                            file = eventFile,
                            events = this
                        )
                    }
                }
            }
        }
    }
}
