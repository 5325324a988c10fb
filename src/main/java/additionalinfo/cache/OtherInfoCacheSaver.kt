/*
 * Writes a batch of additional information into the local cache along with one expiry record for
 * the whole request. save() reads the config for the type and turns each item into a cache row
 * keyed by request type, response type, value and processing steps. It then collects the items'
 * targets to decide when the batch expires. Both inserts run inside NonCancellable, with the item
 * rows written before the expiry record.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.data_additionalinformation.model.storage.room.CacheExpiredOtherQuery
import com.privovio.data_additionalinformation.model.storage.room.LocalCacheOtherQuery
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.json.JSONArray
import kotlin.reflect.KClass

internal class OtherInfoCacheSaver(
    private val impl: AdditionalInformationPersistentDataSourceImpl,
    private val typeKClass: KClass<out AdditionalInformation>,
    private val information: List<AdditionalInformation>,
    private val strategy: CacheStrategy,
    private val requestType: String,
    private val responseType: String,
    private val value: String,
    private val processingSteps: List<ProcessingStep>?
) {
    suspend fun save() {
        val config = impl.configHelper.getConfig(typeKClass)
        // Each item gives one row, serialized with the config's parser; an empty information list
        // gives no rows.
        val querys = information.map {
            LocalCacheOtherQuery(
                version = config.version,
                columnName = config.columnNames,
                requestType = requestType,
                responseType = responseType,
                value = value,
                processingStep = processingSteps,
                info = config.parser.toOrigin(it)
            )
        }.toTypedArray()

        // Items are dropped here when the config has no target finder or the finder returns null
        // for them.
        val targetList = information.mapNotNull { config.targetFinder?.getTarget(it) }
        // An empty target list is stored as null, not as an empty JSON array.
        val targets = targetList.let {
            if (it.isEmpty()) null else JSONArray(it).toString()
        }

        // The earliest commodity expiry wins; without one the strategy decides the expiry.
        val nearestValidTime: CommodityValidTime? = targetList
            .mapNotNull { impl.timeEventProvider.getCommodityValidTime(typeKClass, it).getOrNull() }
            .minByOrNull { it.expiredTime }
        // With valid times expiring at 500 and 1000, the result is 500; lookups that fail are
        // skipped by getOrNull, and if none succeed the strategy works out the expiry from the
        // current UTC time.
        val expiredTime =
            nearestValidTime?.expiredTime ?: impl.cacheTimeCalculator.getExpiredTime(
                currentUtcTime = impl.timeProvider.utcTime(),
                strategy = strategy
            ).timeInMillis

        // Only one expiry record is built per save, however many items there are, and it carries
        // the same key fields as every row above.
        val cacheExpired = CacheExpiredOtherQuery(
            version = config.version,
            columnName = config.columnNames,
            requestType = requestType,
            responseType = responseType,
            value = value,
            processingStep = processingSteps,
            commodityType = config.commodityTypeName,
            target = targets,
            expiredTime = expiredTime
        )

        // NonCancellable lets both inserts finish even if the calling coroutine is cancelled
        // partway.
        withContext(NonCancellable) {
            with(impl.cacheDatabase) {
                localCacheDao().insertOtherQuery(*querys)
                cacheExpiredDao().insertOtherQuery(cacheExpired)
            }
        }
    }
}
