/*
 * Subscribes the target cache manager to WebSocket updates for every source type listed in the
 * given type's configuration.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationTargetWithUpdateGetterImpl
import kotlinx.coroutines.sync.withLock
import kotlin.reflect.KClass

internal suspend fun AdditionalInformationTargetWithUpdateGetterImpl.registerTargetSources(
    typeKClass: KClass<*>
) {
    // The config is read before locking, so only the registration loop runs under the mutex, and
    // all sources register in one locked section.
    val config = configHelper.getConfig(typeKClass)
    mutex.withLock {
        config.sources.forEach {
            webSocketDataSource.register(
                typeKClass = it,
                receiver = cacheManagerTarget,
            )
        }
    }
}
