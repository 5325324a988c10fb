/*
 * Waits TIMEOUT_MILLIS, then disconnects impl.dataSource; cancelling the caller during the delay
 * skips the disconnect.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSourceImpl
import kotlinx.coroutines.delay

internal class WebSocketDisconnectTask(
    private val impl: AdditionalInformationWebSocketDataSourceImpl
) {
    suspend operator fun invoke() {
        delay(AdditionalInformationWebSocketDataSourceImpl.TIMEOUT_MILLIS)
        impl.dataSource.disconnect()
    }
}
