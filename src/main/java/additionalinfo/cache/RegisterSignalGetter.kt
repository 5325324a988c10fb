/*
 * Registers the cache manager's signal receiver with the WebSocket source for Signal updates.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationSignalGetterImpl
import com.privovio.domain_additionalinformation.data.Signal
import kotlinx.coroutines.sync.withLock

internal suspend fun AdditionalInformationSignalGetterImpl.registerSignalGetter() {
    // Registration runs under the mutex, so callers holding it cannot interleave with it.
    mutex.withLock {
        webSocketDataSource.register(typeKClass = Signal::class, receiver = cacheManagerSignal)
    }
}
