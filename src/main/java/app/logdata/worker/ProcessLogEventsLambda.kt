/*
 * Consumes log events from an actor's channel one at a time and hands each one to the matching
 * recorder use case. Writes therefore run one after another, in the order the events arrive.
 */
package app.logdata.worker

import com.privovio.data_logdatarecorder.recorder.LogDataEvent
import com.privovio.data_logdatarecorder.recorder.LogDataRecorder
import kotlinx.coroutines.channels.ActorScope

internal class ProcessLogEventsLambda(
    private val recorder: LogDataRecorder) {
    suspend operator fun invoke(scope: ActorScope<LogDataEvent>) {
        // The loop suspends while waiting for events and ends only when the channel is closed or a
        // use case throws.
        for (logItem in scope.channel) {
            when (logItem) {
                is LogDataEvent.Initialization -> recorder.createClientInformationUseCase(
                    platform = logItem.platform,
                    appId = logItem.appId,
                    appVersion = logItem.appVersion,
                    sdkVersion = logItem.osVersion,
                    osName = logItem.osName,
                    manufacturer = logItem.manufacturer,
                    modelName = logItem.modelName
                )

                is LogDataEvent.CreateApiLog -> recorder.createApiLogUseCase(
                    domain = logItem.domain,
                    path = logItem.path,
                    userId = logItem.userId,
                    apiLogRequest = logItem.apiLogRequest,
                    apiLogResponse = logItem.apiLogResponse,
                    apiLogError = logItem.apiLogError
                )
            }
        }
    }
}
