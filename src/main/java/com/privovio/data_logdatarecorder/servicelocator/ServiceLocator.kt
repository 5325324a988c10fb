/*
 * Supplies the log recorder's repositories and use cases from two values that must be installed
 * first: an application context and a StrftTimeParam for expired-log deletion. Both are held in
 * mutable fields. Their getters throw InstallException until the matching setter has run, so every
 * API log use case fails before installation. Each use case property builds a new instance on
 * every read, and the API log ones go through createApiLogRepository, which opens the database
 * with both installed values. uploadApiReportUseCase combines three of those use cases with a
 * report repository backed by a Retrofit remote data source.
 */
package com.privovio.data_logdatarecorder.servicelocator

import android.annotation.SuppressLint
import android.content.Context
import com.privovio.data_logdatarecorder.datasource.db.LogDataRecorderDatabase
import com.privovio.data_logdatarecorder.datasource.db.dao.param.StrftTimeParam
import com.privovio.data_logdatarecorder.datasource.remote.LogDataRemoteDataSourceImpl
import com.privovio.data_logdatarecorder.datasource.remote.LogDataService
import com.privovio.data_logdatarecorder.datasource.remote.OkHttpSingleton
import com.privovio.data_logdatarecorder.datasource.remote.RetrofitSingleton
import com.privovio.data_logdatarecorder.exception.InstallException
import com.privovio.data_logdatarecorder.gson.GsonSingleton
import com.privovio.data_logdatarecorder.repository.ApiLogRepositoryImpl
import com.privovio.data_logdatarecorder.repository.ClientInformationRepositoryImpl
import com.privovio.data_logdatarecorder.repository.ReportRepositoryImpl
import com.privovio.domain_logdatarecorder.repository.ApiLogRepository
import com.privovio.domain_logdatarecorder.usecase.apilog.CreateApiLogUseCase
import com.privovio.domain_logdatarecorder.usecase.apilog.DeleteApiLogsUseCase
import com.privovio.domain_logdatarecorder.usecase.apilog.GetApiLogsUseCase
import com.privovio.domain_logdatarecorder.usecase.clientinformation.CreateClientInformationUseCase
import com.privovio.domain_logdatarecorder.usecase.clientinformation.GetClientInformationUseCase
import com.privovio.domain_logdatarecorder.usecase.report.UploadApiReportUseCase

/**
 * Lint flags holding a Context in an object as a leak, but only the application context is stored
 * here, and it lives as long as the process.
 */
@SuppressLint("StaticFieldLeak")
internal object ServiceLocator {

    /**
     * Application context
     */
    private var applicationContext: Context? = null

    /**
     * DeleteExpiredApiLogsQueryParam
     */
    private var deleteExpiredApiLogsQueryParam: StrftTimeParam? = null

    fun setApplicationContext(context: Context) {
        // Keeps the application context rather than the caller's, so passing an Activity does not
        // keep that Activity alive.
        applicationContext = context.applicationContext
    }

    fun getApplicationContext(): Context = applicationContext ?: throw InstallException()

    fun setDeleteExpiredApiLogsQueryParam(param: StrftTimeParam) {
        deleteExpiredApiLogsQueryParam = param
    }

    fun getDeleteExpiredApiLogsQueryParam(): StrftTimeParam =
        deleteExpiredApiLogsQueryParam ?: throw InstallException()

    /**
     * Get api log repository.
     */
    fun createApiLogRepository(): ApiLogRepository {
        // Both installed values are read here, so this throws InstallException if either setter
        // has not yet run.
        val dao = LogDataRecorderDatabase.getInstance(
            context = getApplicationContext(),
            deleteExpiredApiLogsQueryParam = getDeleteExpiredApiLogsQueryParam()
        ).apiLogDao()
        val gson = GsonSingleton.INSTANCE
        return ApiLogRepositoryImpl(
            gson = gson,
            dao = dao
        )
    }

    val createClientInformationUseCase: CreateClientInformationUseCase
        get() {
            return CreateClientInformationUseCase(
                ClientInformationRepositoryImpl.INSTANCE
            )
        }

    val getClientInformationUseCase: GetClientInformationUseCase
        get() {
            return GetClientInformationUseCase(
                ClientInformationRepositoryImpl.INSTANCE
            )
        }

    /**
     * Each read calls createApiLogRepository again, so separate reads get separate repository
     * instances.
     */
    val createApiLogUseCase: CreateApiLogUseCase
        get() {
            return CreateApiLogUseCase(
                createApiLogRepository()
            )
        }

    val getApiLogsUseCase: GetApiLogsUseCase
        get() {
            return GetApiLogsUseCase(
                createApiLogRepository()
            )
        }

    val deleteApiLogsUseCase: DeleteApiLogsUseCase
        get() {
            return DeleteApiLogsUseCase(
                createApiLogRepository()
            )
        }

    val uploadApiReportUseCase: UploadApiReportUseCase
        get() {
            // OkHttp client and Gson feed the Retrofit instance, which feeds LogDataService, then
            // the remote data source, then ReportRepositoryImpl.
            val logDataRecorderRemoteDataSource = LogDataRemoteDataSourceImpl(
                service = LogDataService.getInstance(
                    retrofit = RetrofitSingleton.getInstance(
                        okHttpClient = OkHttpSingleton.INSTANCE,
                        gson = GsonSingleton.INSTANCE
                    )
                )
            )
            val reportRepository = ReportRepositoryImpl(
                remoteDataSource = logDataRecorderRemoteDataSource
            )

            // Reading the three use case properties here builds new instances of each, so this
            // also needs the installed context and param.
            return UploadApiReportUseCase(
                getApiLogsUseCase = getApiLogsUseCase,
                getClientInformationUseCase = getClientInformationUseCase,
                deleteApiLogsUseCase = deleteApiLogsUseCase,
                reportRepository = reportRepository
            )
        }
}
