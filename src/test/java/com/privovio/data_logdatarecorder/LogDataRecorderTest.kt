package com.privovio.data_logdatarecorder

import android.app.Application
import com.google.gson.JsonParser
import com.privovio.data_logdatarecorder.recorder.LogDataRecorder
import com.privovio.domain_logdatarecorder.data.api.log.ApiLog
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogRequest
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogResponse
import com.privovio.domain_logdatarecorder.data.information.Platform
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StandIn

/** API logs are recorded with the client information and uploaded to the log collector. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogDataRecorderTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    init {
        // every recorder built in this JVM writes the client information it reads from the package
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "1.1.9"
    }

    private fun reports() = JsonParser.parseString(StandIn.call("apiLogReports")).asJsonArray

    @Test
    fun recordedApiLogIsUploadedWithClientInformation() = runBlocking {
        StandIn.reset()
        // an Application started earlier in this JVM may have built the process-wide recorder for its own context
        LogDataRecorder.setTestingInstance(null)
        LogDataRecorder.initialization(context) {
            isEnable = true
            appId = 53
            platform = Platform.Android
        }
        val recorder = LogDataRecorder.getInstance()
        recorder.logApi(
            ApiLog(
                domain = "mobile.service.example", path = "api/v1/member", userId = "u1",
                apiLogRequest = ApiLogRequest(time = 1L, headers = null, query = "id=1", body = null, action = "GET"),
                apiLogResponse = ApiLogResponse(time = 2L, statusCode = 500), apiLogError = null
            )
        )
        // The log and the client information reach the recorder through its channel; upload until
        // the log has been sent.
        val deadline = System.currentTimeMillis() + 60_000
        while (reports().size() == 0 && System.currentTimeMillis() < deadline) {
            recorder.uploadApiLog()
            Thread.sleep(100)
        }
        val report = reports().single().asJsonObject
        assertEquals("api/v1/member", report.get("path").asString)
        assertEquals("1.1.9", report.get("appVersion").asString)
        assertEquals(53, report.get("appId").asInt)
        assertEquals(2, report.get("platform").asInt)
        assertEquals(500, report.getAsJsonObject("response").get("statusCode").asInt)
        // Uploaded logs are deleted: a second upload sends nothing more.
        assertTrue(recorder.uploadApiLog().isSuccess)
        assertEquals(1, reports().size())

        // A recorder built disabled refuses to upload.
        val disabled = LogDataRecorder.Builder(context).apply { isEnable = false }.build()
        assertTrue(disabled.uploadApiLog().exceptionOrNull() is IllegalArgumentException)
    }
}
