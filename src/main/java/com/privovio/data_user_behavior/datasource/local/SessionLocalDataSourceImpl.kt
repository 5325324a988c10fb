/*
 * Stores analytics sessions as JSON files on disk, one subdirectory per session id under a folder
 * inside the app cache directory. createSession builds a record with a random UUID and the current
 * time, creates its directory and writes the record as JSON; getSession reads it back and maps it
 * to the domain Session; getSessions lists the subdirectories and loads each one; deleteSession
 * removes a session's directory tree. All file work runs on the IO dispatcher from
 * dispatcherProvider, and one mutex serialises the reads and writes of the information files.
 * Failures come back inside Result rather than being thrown, except in deleteSession, which
 * returns a Boolean.
 */
package com.privovio.data_user_behavior.datasource.local

import android.content.Context
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.domain_user_behavior.data.Platform
import com.privovio.domain_user_behavior.data.session.Session
import com.privovio.domain_user_behavior.exception.SessionNotFoundException
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import java.io.File
import java.lang.ref.WeakReference
import java.util.Date
import java.util.UUID

internal class SessionLocalDataSourceImpl(context: Context,
                                          private val gson: Gson,
                                          private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()) :
    SessionLocalDataSource {

    /**
     * The root folder is named after the package name, with a fixed fallback name when the context
     * yields null; for example, package "a.b" gives <cacheDir>/a.b. It is computed once, at
     * construction.
     */
    private val cacheDir = run {
        val contextWeakReference = WeakReference(context)
        val outputDir = contextWeakReference.get()?.cacheDir
        val folderName = contextWeakReference.get()
            ?.packageName ?: "com.privovio.analytics"
        File(outputDir, folderName)
    }

    /**
     * Held only around reading and writing session_information files; creating and deleting
     * directories happens outside it.
     */
    private val mutex = Mutex()

    override suspend fun createSession(platform: Platform,
                                       appId: Int,
                                       appVersion: String,
                                       osVersion: String,
                                       device: String): Result<Session> {
        return withContext(dispatcherProvider.io()) {
            runCatching {
                // The creation time is stored as epoch milliseconds and the platform as its
                // integer code; toSession turns both back into Date and Platform.
                val sessionLocal = SessionLocal(id = UUID.randomUUID().toString(),
                                                createTime = Date().time,
                                                information = SessionLocal.Information(
                                                    platform.code,
                                                    appId,
                                                    appVersion,
                                                    osVersion,
                                                    device))
                //初始化本地端目錄
                val sessionDir = File(cacheDir, sessionLocal.id)
                // mkdirs also creates the root cache folder when the first session is made.
                if (!sessionDir.exists()) {
                    sessionDir.mkdirs()
                }
                val sessionDataFile = File(sessionDir, "session_information")
                if (!sessionDataFile.exists()) {
                    sessionDataFile.createNewFile()
                }

                // The lock is taken before try, so the unlock in finally only runs once the lock
                // is actually held.
                mutex.lock()
                try {
                    sessionDataFile.bufferedWriter()
                        .use { bufferedWriter ->
                            val sessionLocalString = gson.toJson(sessionLocal, SessionLocal::class.java)
                            bufferedWriter.write(sessionLocalString)
                        }
                } finally {
                    mutex.unlock()
                }

                // Goes through the same conversion that getSession uses, so a new session matches
                // what a later read returns.
                return@runCatching sessionLocal.toSession()
            }
        }
    }

    /**
     * The result comes from deleteRecursively, which is false when some file in the tree could not
     * be deleted.
     */
    override suspend fun deleteSession(sessionId: String): Boolean {
        return withContext(dispatcherProvider.io()) {
            val sessionDir = File(cacheDir, sessionId)
            sessionDir.deleteRecursively()
        }
    }

    override suspend fun getSession(sessionId: String): Result<Session> {
        return withContext(dispatcherProvider.io()) {
            runCatching {
                val sessionDir = File(cacheDir, sessionId)
                //no sessionDir or sessionFile so no session need to return
                val sessionDataFile = File(sessionDir, "session_information")
                // A missing directory and a missing file both end as a failed Result holding
                // SessionNotFoundException.
                if (!sessionDir.exists() || !sessionDataFile.exists()) {
                    throw SessionNotFoundException()
                }
                // read the stored session under the lock
                mutex.lock()
                val sessionLocal = try {
                    sessionDataFile.bufferedReader()
                        .use { bufferedReader ->
                            val sessionLocalJson = bufferedReader.readText()
                            // Exceptions from reading or parsing are caught by runCatching and
                            // returned as a failed Result.
                            gson.fromJson(sessionLocalJson, SessionLocal::class.java)
                        }
                } finally {
                    mutex.unlock()
                }
                return@runCatching sessionLocal.toSession()
            }
        }
    }

    override suspend fun getSessions(): Result<List<Session>> {
        return withContext(dispatcherProvider.io()) {
            runCatching {
                // If no session has ever been created, the root folder is absent, and the result
                // is a failure rather than an empty list.
                if (!cacheDir.exists() || !cacheDir.isDirectory) {
                    throw SessionNotFoundException()
                }

                // Each entry name is taken as a session id. Entries whose getSession fails are
                // dropped by mapNotNull; for example, three directories with one unreadable file
                // give a two-element list.
                val sessions = cacheDir.listFiles()
                    ?.toList()
                    .orEmpty()
                    .map {
                        it.name
                    }
                    .mapNotNull {
                        // Each call takes the mutex only for its own file, so the lock is not held
                        // across the whole listing.
                        getSession(it).getOrNull()
                    }
                    .sortedBy {
                        it.createTime
                    }
                return@runCatching sessions
            }
        }

    }

    /**
     * Gson writes and reads this on-disk JSON shape. Its field names become the JSON keys, so
     * renaming them stops existing files from being read.
     */
    internal data class SessionLocal(val id: String, val createTime: Long, val information: Information) {
        fun toSession(): Session {
            return Session(id = id,
                           createTime = Date(createTime),
                           information = Session.Information(platform = Platform.valueOf(information.platform),
                                                             appId = information.appId,
                                                             appVersion = information.appVersion,
                                                             osVersion = information.osVersion,
                                                             device = information.device))
        }

        data class Information(val platform: Int, val appId: Int, val appVersion: String, val osVersion: String, val device: String)
    }

    companion object
}
