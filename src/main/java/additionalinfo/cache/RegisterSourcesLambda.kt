package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationAllWithUpdateGetterImpl
import kotlinx.coroutines.sync.withLock
import kotlin.reflect.KClass

/**
 * Register all source in list.
 */
private suspend fun AdditionalInformationAllWithUpdateGetterImpl.registerSources(
    typeKClass: KClass<*>
) {
    val typeConfig = configHelper.getConfig(typeKClass)
    // The mutex keeps concurrent calls from interleaving registrations. The config lookup stays
    // outside the lock.
    mutex.withLock {
        typeConfig.sources.forEach { source ->
            webSocketDataSource.register(
                source = source,
                manager = cacheManagerAllReceiver
            )
        }
    }
}
