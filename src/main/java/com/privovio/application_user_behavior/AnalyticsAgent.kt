package com.privovio.application_user_behavior

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.privovio.application_user_behavior.exception.AgentInstallException
import com.privovio.domain_user_behavior.data.Platform
import com.privovio.domain_user_behavior.data.session.Session
import com.privovio.domain_user_behavior.usecase.clientinformation.CreateClientInformationUseCase
import com.privovio.domain_user_behavior.usecase.event.CreateEventWithSessionIdUseCase
import com.privovio.domain_user_behavior.usecase.session.CreateSessionUseCase
import com.orhanobut.logger.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.analytics.sessionInit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * # User behavior analysis agent
 */
class AnalyticsAgent private constructor(builder: Builder) : KoinComponent {

    /**
     * platform
     */
    internal val platform: Platform

    /**
     * app id
     */
    internal val appId: Int

    /**
     * create client information usecase
     */
    internal val createClientInformationUseCase: Lazy<CreateClientInformationUseCase>
    /**
     * create session usecase
     */
    internal val createSessionUseCase: Lazy<CreateSessionUseCase>
    /**
     * create event with session id usecase
     */
    private val createEventWithSessionIdUseCase: Lazy<CreateEventWithSessionIdUseCase>

    /**
     * The scope uses SupervisorJob, so one failing launch does not cancel the scope; this handler
     * only logs and later launches still run.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Only the message is logged, with no throwable, so the stack trace is not kept.
            Logger.log(Log.ERROR, "user_behavior_analytics", exception.message, null)
        }
    }

    /**
     * coroutine scope
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)

    /**
     * Properties initialise in declaration order, so exceptionHandler and scope above must stay
     * before this block, which launches on scope.
     */
    init {
        val context = builder.context
        this.platform = builder.platform
        this.appId = builder.appId
        // inject returns Lazy, so each use case is first resolved on the Default dispatcher inside
        // a coroutine, not on the calling thread.
        createClientInformationUseCase = inject()
        createSessionUseCase = inject()
        createEventWithSessionIdUseCase = inject()

        // 建立 session 與用戶端資訊，並排定上傳
        scope.launch { sessionInit(context) }
    }

    /**
     * get the app version name, "0.0.0" when the package is not found
     */
    internal fun getAppVersion(context: Context): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            "0.0.0"
        }
    }

    /**
     * Calling initialization again is a no-op; a later builder block and context are ignored.
     */
    companion object {

        /**
         * Volatile lets the unsynchronised first check in initialization see an instance published
         * by another thread.
         */
        @Volatile
        private var instance: AnalyticsAgent? = null

        /**
         * get analytics agent instance
         */
        fun getInstance(): AnalyticsAgent = instance ?: throw AgentInstallException()

        /**
         * initial analytics agent
         *
         * @param context
         * @param block Builder pattern
         */
        fun initialization(context: Context, block: Builder.() -> Unit) {
            // 檢查是否已有實例
            if (instance == null) {
                // 使用 synchronized 保證多線程安全
                synchronized(this) {
                    // 再次檢查實例是否已經創建
                    if (instance == null) {
                        // 創建 Builder 並構建實例
                        val builder = Builder(context = context.applicationContext)
                        // 調用 Lambda 配置
                        builder.block()
                        // 生成新的實例
                        instance = builder.build()
                    }
                }
            }
        }
    }

    /**
     * logEvent
     *
     * @param name event name
     * @param description event description
     */
    fun logEvent(name: String, description: Map<String, Any>? = null) {
        // 使用 CoroutineScope 啟動一個新的協程來執行異步操作
        scope.launch {
            // 取得 session id，尚未建立 session 時不記錄事件
            val sessionId = session?.id ?: return@launch

            val result = createEventWithSessionIdUseCase.value.invoke(
                sessionId = sessionId,
                name = name,
                description = description
            )
            // 記錄執行結果
            Logger.log(Log.DEBUG, "user_behavior_analytics", result.toString(), null)
        }
    }

    /**
     * builder pattern
     * @param context
     */
    class Builder internal constructor(context: Context) {

        /**
         * This holds the application context passed in from initialization, not the caller's
         * context.
         */
        val context = context

        /**
         * application platform
         */
        var platform: Platform = Platform.Android

        /**
         * app id
         */
        var appId = -1

        /**
         * instance builder
         */
        fun build(): AnalyticsAgent {
            return AnalyticsAgent(this)
        }
    }

    /**
     * save session entity instance
     * set logEvent need session id
     */
    internal var session: Session? = null
}
