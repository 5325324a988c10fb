/*
 * Writes a batch of additional-information results into the local cache, together with a single
 * expiry record that says when the whole batch goes stale. save reads the per-type config once and
 * turns each item into its own LocalCacheMultiple row. It then collects the items' targets and
 * derives one expiry time shared by the batch. Both inserts come last, so nothing is persisted if
 * an earlier step throws.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.data_additionalinformation.model.storage.room.CacheExpiredMultiple
import com.privovio.data_additionalinformation.model.storage.room.LocalCacheMultiple
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.json.JSONArray
import kotlin.reflect.KClass

internal class CacheMultipleSaver(
    private val dataSource: AdditionalInformationPersistentDataSourceImpl,
    private val typeKClass: KClass<*>,
    private val information: List<AdditionalInformation>,
    private val strategy: CacheStrategy,
    private val keyNamePath: List<String>,
    private val value: String,
    private val processingSteps: List<ProcessingStep>,
) {
    //type name, version, columnNames, keyNamePath, value,processingSteps,expiredDate
    suspend fun save() {
        val typeNameToConfig = dataSource.configHelper.getConfig(typeKClass)
        // This makes one cache row per input item. All rows share the same lookup key fields and
        // differ only in jsonResult, and an empty information list yields an empty array.
        val multipleCaches = information
            .map { additionalInformation ->
                LocalCacheMultiple(
                    typeName = typeNameToConfig.typeName,
                    version = typeNameToConfig.version,
                    columnNames = typeNameToConfig.columnNames,
                    keyNamePath = keyNamePath,
                    conditionValue = value,
                    processingSteps = processingSteps,
                    jsonResult = typeNameToConfig.parser.toOrigin(additionalInformation)
                )
            }.toTypedArray()

        // Items with no target are dropped here, as is every item when the config has no
        // targetFinder, so targets can be shorter than information.
        val targets = information.mapNotNull { additionalInformation ->
            typeNameToConfig.targetFinder?.getTarget(additionalInformation)
        }
        // Lookups whose getOrNull gives null are skipped without error; if none yields a value,
        // the fallback expiry below is used.
        val commodityValidTimes = targets.mapNotNull { target ->
            dataSource.timeEventProvider.getCommodityValidTime(typeKClass, target).getOrNull()
        }

        // For example, targets "A" and "B" with valid times expiring at 50 and 100 store targets
        // as ["A","B"] and expiredTime 50. With no valid times, the calculator's result for the
        // current UTC time and strategy is used, in milliseconds.
        val cacheExpiredMultiple = CacheExpiredMultiple(
            typeName = typeNameToConfig.typeName,
            version = typeNameToConfig.version,
            columnNames = typeNameToConfig.columnNames,
            keyNamePath = keyNamePath,
            conditionValue = value,
            processingSteps = processingSteps,
            commodityTypeName = typeNameToConfig.commodityTypeName,
            /**
             * if there are no targets, this is null
             */
            targets = if (targets.isEmpty()) null else JSONArray(targets).toString(),
            expiredTime = commodityValidTimes.minByOrNull {
                //取最小的到期交易日
                it.expiredTime
            }?.expiredTime ?: /*可能沒投資標的或其他諸多因素導致沒有commodityValidTimes*/
            dataSource.getCacheTimeCalculator().getExpiredTime(
                now = dataSource.timeProvider.utcTime(),
                strategy = strategy
            ).timeInMillis
        )
        // The inserts run under NonCancellable so that cancelling the calling coroutine cannot
        // stop the work between the two inserts, which would leave cache rows without their expiry
        // record.
        withContext(NonCancellable) {
            dataSource.cacheDatabase.localCacheDao().insertMultiple(*multipleCaches)
            dataSource.cacheDatabase.cacheExpiredDao()
                .insertMultiple(cacheExpiredMultiple)
        }
    }
}
