/*
 * Turns a list of AdditionalInformation into cache rows and stores them along with one expiry
 * record for the type. invoke looks up the config for typeKClass and uses its parser to convert
 * each item back to its origin form. The expiry time comes from the commodity valid time when one
 * exists; otherwise the cache strategy computes it from the current UTC time. The rows are
 * inserted first and the expiry record second.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.data.AdditionalInformationConfig
import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.data_additionalinformation.model.storage.room.CacheExpiredAll
import com.privovio.data_additionalinformation.model.storage.room.LocalCacheAll
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

internal class CacheInsertRoutine(
    private val impl: AdditionalInformationPersistentDataSourceImpl,
    private val typeKClass: KClass<*>,
    private val information: List<AdditionalInformation>,
    private val strategy: CacheStrategy,
    private val processingSteps: List<ProcessingStep>
) {
    suspend operator fun invoke() {
        val configEntity: AdditionalInformationConfig =
            impl.configHelper.getConfig(typeKClass)
        // Each item becomes one LocalCacheAll row sharing the config's version, typeName and
        // columnNames. An empty list gives an empty array, so no rows are inserted, but the expiry
        // record is still written.
        val localAllCache: Array<LocalCacheAll> = information.map { dto ->
            LocalCacheAll(
                version = configEntity.version,
                typeName = configEntity.typeName,
                columnNames = configEntity.columnNames,
                processingSteps = processingSteps,
                data = configEntity.parser.toOrigin(dto)
            )
        }.toTypedArray()

        // 無有效的商品時間時，依快取策略計算過期時間
        val serverTime: Long =
            impl.timeEventProvider.getCommodityValidTime(
                typeKClass = typeKClass
            ).getOrNull()?.expiredTime ?: impl
                .cacheTimeCalculator
                .getExpiredTime(
                    now = impl.timeProvider.utcTime(),
                    strategy = strategy
                ).timeInMillis

        val cacheExpiredAll: CacheExpiredAll = CacheExpiredAll(
            typeName = configEntity.typeName,
            version = configEntity.version,
            columnNames = configEntity.columnNames,
            processingSteps = processingSteps,
            commodityTypeName = configEntity.commodityTypeName,
            expiredTime = serverTime
        )
        // NonCancellable lets both inserts finish even if the calling coroutine is cancelled, so
        // cancellation cannot leave rows stored without their expiry record.
        withContext(NonCancellable) {
            impl.cacheDatabase.localCacheDao().insertAll(*localAllCache)
            impl.cacheDatabase.cacheExpiredDao().insertAll(cacheExpiredAll)
        }
    }
}
