/*
 * Holds a process-wide recorder that queues API log events and uploads the stored logs.
 * initialization builds one instance from a Builder, and getInstance returns it. The constructor
 * passes the application context and the expiry parameter to ServiceLocator and then reads its use
 * cases from it. It then starts a coroutine scope with an actor channel, launches the
 * initialization task and, when isEnable is true, schedules periodic uploads. logApi turns an
 * ApiLog into a LogDataEvent and sends it to the channel, while uploadApiLog runs the upload use
 * case on the IO dispatcher.
 */
package com.privovio.data_logdatarecorder.recorder

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.VisibleForTesting
import com.privovio.data_logdatarecorder.datasource.db.dao.param.Format
import com.privovio.data_logdatarecorder.datasource.db.dao.param.Modifier
import com.privovio.data_logdatarecorder.datasource.db.dao.param.StrftTimeParam
import com.privovio.data_logdatarecorder.datasource.db.dao.param.TimeString
import com.privovio.data_logdatarecorder.exception.InstallException
import com.privovio.data_logdatarecorder.servicelocator.ServiceLocator
import com.privovio.domain_logdatarecorder.data.api.log.ApiLog
import com.privovio.domain_logdatarecorder.data.information.Platform
import com.privovio.domain_logdatarecorder.usecase.apilog.CreateApiLogUseCase
import com.privovio.domain_logdatarecorder.usecase.clientinformation.CreateClientInformationUseCase
import com.privovio.domain_logdatarecorder.usecase.report.UploadApiReportUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logdata.worker.ProcessLogEventsLambda
import app.logdata.worker.SendInitializationLambda
import com.privovio.data_logdatarecorder.workermanager.UploadReportFactory

/**
 * 記錄資料相關的紀錄者
 *
 * @param builder [LogDataRecorder.Builder]
 */
class LogDataRecorder private constructor(
    builder: Builder,
) {
    /**
     * Should be applicationContext
     */
    private val context: Context = builder.context

    /**
     * 刪除過期api log時間參數，可使直接設定[deleteExpiredApiLogsQueryParam]這個中的兩個參數:[Format], [TimeString]
     * 再透過相對應的運算子來計算後被當作刪除log的時間參數，預設是7天前，也就是一個禮拜前的api log都會被刪除
     */
    internal val deleteExpiredApiLogsQueryParam: StrftTimeParam = builder.deleteExpiredApiLogsQueryParam

    /**
     * 用戶端所在的平台
     */
    internal val platform: Platform = builder.platform

    /**
     * 產品識別碼
     */
    internal val appId: Int = builder.appId

    /**
     * 是否啟動功能，如果是false會無法使用以下功能：
     * 1. [logApi]
     * 2. [uploadApiLog]
     */
    internal val isEnable: Boolean = builder.isEnable

    /**
     * 創建用戶端資料的UseCase
     */
    internal val createClientInformationUseCase: CreateClientInformationUseCase

    /**
     * 創建Api紀錄的UseCase
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public val createApiLogUseCase: CreateApiLogUseCase

    /**
     * 上傳Api紀錄給API端的UseCase
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public val uploadApiReportUseCase: UploadApiReportUseCase

    /**
     * Coroutine的例外處理機制
     */
    private val exceptionHandler: CoroutineExceptionHandler

    /**
     * 操作Coroutine的scope
     */
    private val scope: CoroutineScope

    /**
     * 將[LogDataEvent]透過Channel來事件處理
     */
    internal val logChannel: SendChannel<LogDataEvent>

    init {
        //初始化ServiceLocator
        ServiceLocator.setApplicationContext(context)
        // The context and the expiry parameter are set on ServiceLocator before the three use
        // cases are read from it just below, so anything those properties build from these values
        // already sees them.
        ServiceLocator.setDeleteExpiredApiLogsQueryParam(deleteExpiredApiLogsQueryParam)
        //初始化UseCase
        createClientInformationUseCase = ServiceLocator.createClientInformationUseCase
        // createClientInformationUseCase is not used elsewhere in this class, but it stays
        // internal so other code in the module can reach it.
        createApiLogUseCase = ServiceLocator.createApiLogUseCase
        // This field is assigned inside init, so it must be set before the actor and the launched
        // tasks below capture this@LogDataRecorder.
        uploadApiReportUseCase = ServiceLocator.uploadApiReportUseCase
        //初始化Coroutine
        exceptionHandler = CoroutineExceptionHandler { _, _ -> }
        // The handler ignores every uncaught exception, and SupervisorJob keeps one failing child
        // coroutine from cancelling the scope or its other children.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)
        //初始化Channel和設定事件發生後要執行的動作
        logChannel = scope.actor { ProcessLogEventsLambda(recorder = this@LogDataRecorder)(this) }
        //啟動初始化工作
        scope.launch { SendInitializationLambda(recorder = this@LogDataRecorder)() }
        //排定定期上傳 api log
        if (isEnable) scope.launch { UploadReportFactory.enqueueInterval(context) }
    }

    /**
     * 取得App的版本名稱，取不到時回傳"0.0.0"
     */
    internal fun getAppVersion(): String {
        // Only NameNotFoundException is caught; in that case the method returns the "0.0.0"
        // fallback.
        return try {
            // Flag 0 asks for the basic package info of this app, which includes versionName.
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            "0.0.0"
        }
    }

    /**
     * 依API level取得作業系統名稱
     */
    internal fun getOsName(sdkInt: Int): String {
        // Any level not listed falls to the else branch; for example, 20 gives "API 20" and 32
        // gives "API 32".
        return when (sdkInt) {
            16 -> "Android 4.1"
            17 -> "Android 4.2"
            18 -> "Android 4.3"
            19 -> "Android 4.4"
            21 -> "Android 5.0"
            22 -> "Android 5.1"
            23 -> "Android 6.0"
            24 -> "Android 7.0"
            25 -> "Android 7.1"
            26 -> "Android 8.0"
            27 -> "Android 8.1"
            28 -> "Android 9"
            29 -> "Android 10"
            30 -> "Android 11"
            31 -> "Android 12"
            else -> "API $sdkInt"
        }
    }

    /**
     * 記錄api資料紀錄
     */
    fun logApi(apiLog: ApiLog) {
        // When the feature is disabled the call does nothing and no event reaches the channel.
        if (!isEnable) {
            return
        }
        // Each call sends from its own coroutine, so the caller never waits on the channel. Two
        // quick calls are not guaranteed to reach the actor in call order.
        scope.launch {
            logChannel.send(
                LogDataEvent.CreateApiLog(
                    domain = apiLog.domain,
                    path = apiLog.path,
                    userId = apiLog.userId,
                    apiLogRequest = apiLog.apiLogRequest,
                    apiLogResponse = apiLog.apiLogResponse,
                    apiLogError = apiLog.apiLogError
                )
            )
        }
    }

    /**
     * 上傳暫存的api資料給API端
     *
     * @return [Result]
     */
    suspend fun uploadApiLog(): Result<Unit> {
        // The isEnable check runs inside the IO context, and a disabled recorder returns a failed
        // Result instead of throwing.
        return withContext(Dispatchers.IO) {
            if (!isEnable) {
                return@withContext Result.failure(
                    IllegalArgumentException("LogDataRecorder.Builder.IsEnable設定為False，請開啟後再執行")
                )
            }
            // The Result from the use case is passed back unchanged.
            uploadApiReportUseCase.invoke()
        }
    }

    /**
     * 透過單例模式提供instance
     */
    companion object {

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: LogDataRecorder? = null

        /**
         * 在呼叫之前就必須呼叫[initialization]進行初始化動作
         *
         * @return [LogDataRecorder]
         */
        fun getInstance(): LogDataRecorder {
            // An InstallException is thrown if initialization has not yet stored an instance.
            return instance ?: throw InstallException()
        }

        /**
         * 設定參數
         *
         * @param context application層級的[Context]
         * @param block [LogDataRecorder.Builder]的方式設定
         */
        fun initialization(
            context: Context,
            block: Builder.() -> Unit,
        ) {
            // This is double-checked locking. @Volatile makes the stored instance visible to other
            // threads, and the inner check stops two racing callers from each building one. After
            // the first success, later calls and their builder blocks are ignored.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        // applicationContext is taken here, so callers may pass any Context.
                        instance = Builder(context.applicationContext).apply(block).build()
                    }
                }
            }
        }

        /**
         * 當想重複測試，需要更換[LogDataRecorder]時，可是用這個接口
         */
        @VisibleForTesting(otherwise = VisibleForTesting.NONE)
        internal fun setTestingInstance(logDataRecorder: LogDataRecorder?) {
            // The instance is replaced without the lock and without the null check, so a test can
            // swap or clear it at any time.
            instance = logDataRecorder
        }
    }

    /**
     * 建造[LogDataRecorder]的Builder
     *
     * @property context application層級的[Context]
     */
    class Builder(
        val context: Context,
    ) {
        /**
         * 刪除過期api log時間參數，可使直接設定[deleteExpiredApiLogsQueryParam]這個中的兩個參數:[Format], [TimeString]
         * 再透過相對應的運算子來計算後被當作刪除log的時間參數，預設是7天前，也就是一個禮拜前的api log都會被刪除
         */
        var deleteExpiredApiLogsQueryParam = StrftTimeParam(
            format = Format.UNIX_TIME,
            timeString = TimeString.NOW,
            modifier = arrayOf(Modifier.Days(7, "-"))
        )

        /**
         * 用戶端所在的平台
         */
        var platform: Platform = Platform.Android

        /**
         * 產品識別碼
         */
        var appId: Int = -1

        /**
         * 是否啟動功能，如果是false會無法使用以下功能：
         * 1. [com.privovio.data_logdatarecorder.recorder.LogDataRecorder.logApi]
         * 2. [com.privovio.data_logdatarecorder.recorder.LogDataRecorder.uploadApiLog]
         */
        var isEnable: Boolean = false

        /**
         * 建造[LogDataRecorder]
         *
         * @return [LogDataRecorder]
         */
        fun build(): LogDataRecorder {
            // The constructor copies each builder property into its own val, so changing the
            // builder after build() does not affect the recorder.
            return LogDataRecorder(builder = this)
        }
    }
}
