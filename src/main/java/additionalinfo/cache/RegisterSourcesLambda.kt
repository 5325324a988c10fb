/*
 * Registers cacheManagerAllReceiver with the web socket data source once for each source class
 * listed in the type's config.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationAllWithUpdateGetterImpl
import kotlinx.coroutines.sync.withLock
import kotlin.reflect.KClass

/**
 * Register all source in list.
 */
internal suspend fun AdditionalInformationAllWithUpdateGetterImpl.registerSources(
    typeKClass: KClass<*>
) {
    val typeConfig = configHelper.getConfig(typeKClass)
    // Holding the mutex stops the loop from interleaving with other code locked on the same mutex.
    mutex.withLock {
        typeConfig.sources.forEach { source ->
            webSocketDataSource.register(
                typeKClass = source,
                receiver = cacheManagerAllReceiver
            )
        }
    }
}
