/*
 * Records API call logs in a local database and reads them back, translating between the domain
 * ApiLog and its stored form with Gson. createApiLog builds an ApiLog, converts it to
 * ApiLogEntityContent and inserts it as an ApiLogEntity. getLogsBySize parses each stored content
 * string back into ApiLogEntityContent and maps it to ApiLog. deleteLogs removes rows by count
 * through the DAO. Work runs on dispatchers from the injected DispatcherProvider, except deletes,
 * which run in NonCancellable.
 */
package com.privovio.data_logdatarecorder.repository

import com.privovio.data_logdatarecorder.datasource.db.dao.ApiLogDao
import com.privovio.data_logdatarecorder.datasource.db.entity.ApiLogEntity
import com.privovio.data_logdatarecorder.datasource.db.entity.ApiLogEntityContent
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_logdatarecorder.extension.asApiLogEntityContent
import com.privovio.domain_logdatarecorder.data.api.log.ApiLog
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogError
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogRequest
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogResponse
import com.privovio.domain_logdatarecorder.repository.ApiLogRepository
import com.google.gson.Gson
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal class ApiLogRepositoryImpl(
    private val gson: Gson,
    private val dao: ApiLogDao,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : ApiLogRepository {

    override suspend fun createApiLog(
        domain: String,
        path: String,
        userId: String?,
        apiLogRequest: ApiLogRequest?,
        apiLogResponse: ApiLogResponse?,
        apiLogError: ApiLogError?
    ): Result<ApiLog> {

        // Any exception from the conversion or the insert is caught by runCatching and returned as
        // Result.failure instead of being thrown.
        return withContext(dispatcher.io()) {
            runCatching {

                val apiLog = ApiLog(
                    domain = domain,
                    path = path,
                    userId = userId,
                    apiLogRequest = apiLogRequest,
                    apiLogResponse = apiLogResponse,
                    apiLogError = apiLogError
                )

                // The Gson-based conversion produces the content object, which is wrapped in an
                // entity and handed to the DAO.
                apiLog.asApiLogEntityContent(gson = gson).run {
                    ApiLogEntity(content = this)
                }.let {
                    dao.insert(entity = it)
                }

                // Returns the ApiLog built above, not a value read back from the database.
                return@runCatching apiLog
            }
        }
    }

    override suspend fun getLogsBySize(size: Int): Result<List<ApiLog>> {
        return withContext(dispatcher.compute()) {
            return@withContext runCatching {
                // The DAO returns up to size rows; each row's content string is parsed separately,
                // so one malformed row fails the whole call.
                dao.getApiLogs(size = size)
                    .map {
                        gson.fromJson(it.content, ApiLogEntityContent::class.java)
                            .asApiLog()
                    }
            }
        }
    }

    override suspend fun deleteLogs(size: Int): Result<Unit> {
        // NonCancellable lets the delete finish even if the calling coroutine is cancelled.
        // Success is returned once the DAO call completes.
        withContext(NonCancellable) {
            dao.deleteApiLogs(size = size)
        }

        return Result.success(Unit)
    }

}
