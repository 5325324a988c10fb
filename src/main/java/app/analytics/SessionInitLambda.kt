/*
 * Builds a session from the app version, the OS SDK level and the device model, then stores it on
 * the agent. It records client information under the new session id and schedules interval
 * analytics uploads.
 */
package app.analytics

import android.content.Context
import android.os.Build
import com.privovio.application_user_behavior.AnalyticsAgent
import com.privovio.data_user_behavior.workermanager.UploadAnalyticsFactory

/**
 * 初始化 Session 資料，用來決定用戶裝置、軟體資訊以及產生 session id
 * **/
internal suspend fun AnalyticsAgent.sessionInit(context: Context) {
    val appVersion = getAppVersion(context)
    val sdkVersion = Build.VERSION.SDK_INT.toString()
    val model = Build.MODEL
    // getOrThrow ends the function here if session creation fails, so no session is stored and
    // nothing after it runs.
    val session = createSessionUseCase.value(
        platform = platform,
        appId = appId,
        appVersion = appVersion,
        osVersion = sdkVersion,
        device = model,
    ).getOrThrow()
    this.session = session
    createClientInformationUseCase.value(
        sessionId = session.id,
        platform = platform,
        appVersion = appVersion,
        osVersion = sdkVersion,
        device = model,
    )
    UploadAnalyticsFactory.enqueueInterval(context)
}
