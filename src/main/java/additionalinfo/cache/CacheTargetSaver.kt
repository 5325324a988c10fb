/*
 * Persists a list of additional-information results as target cache rows, plus one
 * CacheExpiredTarget record that governs when they expire. save fetches the type's config once and
 * converts every item into a LocalCacheTarget through the config parser. It then resolves each
 * item's target and that target's commodity valid time to choose the expiry. The two DAO inserts
 * happen only after all derived values are built.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.data_additionalinformation.model.storage.room.CacheExpiredTarget
import com.privovio.data_additionalinformation.model.storage.room.LocalCacheTarget
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.json.JSONArray
import kotlin.reflect.KClass

internal class CacheTargetSaver(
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
        // Every row carries the same key fields (type, version, columns, keyNamePath, value and
        // steps); only jsonResult varies per item.
        val targetCaches = information
            .map { additionalInformation ->
                LocalCacheTarget(
                    typeName = typeNameToConfig.typeName,
                    version = typeNameToConfig.version,
                    columnNames = typeNameToConfig.columnNames,
                    keyNamePath = keyNamePath,
                    conditionValue = value,
                    processingSteps = processingSteps,
                    jsonResult = typeNameToConfig.parser.toOrigin(additionalInformation)
                )
            }.toTypedArray()

        // When targetFinder is null, or returns null for an item, that item contributes no target.
        val targets = information.mapNotNull { additionalInformation ->
            typeNameToConfig.targetFinder?.getTarget(additionalInformation)
        }
        // Only lookups that yield a value are kept, so one target without a valid time does not
        // abort the save.
        val commodityValidTimes = targets.mapNotNull { target ->
            dataSource.timeEventProvider.getCommodityValidTime(typeKClass, target).getOrNull()
        }

        // targets is stored as a JSON array string, for example ["X"], or null when empty.
        // expiredTime is the earliest valid-time expiry among the targets; for example, one target
        // expiring at 200 gives 200. Otherwise it falls back to the time calculator's value for
        // now and strategy.
        val cacheExpiredTarget = CacheExpiredTarget(
            typeName = typeNameToConfig.typeName,
            version = typeNameToConfig.version,
            columnNames = typeNameToConfig.columnNames,
            keyNamePath = keyNamePath,
            conditionValue = value,
            processingSteps = processingSteps,
            commodityTypeName = typeNameToConfig.commodityTypeName,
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
        // NonCancellable keeps cancellation from splitting the target rows from their expiry
        // record between the two DAO calls.
        withContext(NonCancellable) {
            dataSource.cacheDatabase.localCacheDao().insertTarget(*targetCaches)
            dataSource.cacheDatabase.cacheExpiredDao()
                .insertTarget(cacheExpiredTarget)
        }
    }
}
