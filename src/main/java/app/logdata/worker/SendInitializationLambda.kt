/*
 * Gathers app and device details and queues them as a single Initialization event on the
 * recorder's log channel.
 */
package app.logdata.worker

import android.os.Build
import com.privovio.data_logdatarecorder.recorder.LogDataEvent
import com.privovio.data_logdatarecorder.recorder.LogDataRecorder

internal class SendInitializationLambda(
    private val recorder : LogDataRecorder) {
    suspend operator fun invoke() {
        val appVersion = recorder.getAppVersion()
        // The numeric API level feeds getOsName, and as text it also becomes osVersion; for
        // example, 33 is sent as "33".
        val sdkInt = Build.VERSION.SDK_INT
        val manufacturer = Build.MANUFACTURER
        val modelName = Build.MODEL
        val osName = recorder.getOsName(sdkInt)
        // send suspends until the channel accepts the event.
        recorder.logChannel.send(
            LogDataEvent.Initialization(
                platform = recorder.platform,
                appVersion = appVersion,
                osVersion = sdkInt.toString(),
                osName = osName,
                manufacturer = manufacturer,
                modelName = modelName,
                appId = recorder.appId
            )
        )
    }
}
