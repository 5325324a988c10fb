/*
 * Decides whether cached data of a type is expired. The data is located by a key name path,
 * processing steps and a value. The stored expiry comes from the type's config, but a valid time
 * from timeEventProvider overrides it when one is available.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.domain_additionalinformation.data.ProcessingStep
import kotlin.reflect.KClass

/**
 * check expired by key name path
 *
 * @return true means expired
 */
suspend fun AdditionalInformationPersistentDataSourceImpl.ExpiredByKeyPathCheck(
    typeKClass: KClass<*>,
    keyNamePath: List<String>,
    processingSteps: List<ProcessingStep>,
    value: String
): Boolean {
    val config = configHelper.getConfig(typeKClass)
    // A null stored expiry means nothing usable is cached, so the data counts as expired at once.
    val expiredTimeMultiple = getExpiredTimeMultiple(
        config,
        keyNamePath,
        processingSteps,
        value
    ) ?: return true

    // A failed or null result from getCommodityValidTime falls back to the stored expiry.
    val expiredTime = timeEventProvider
        .getCommodityValidTime(typeKClass)
        .getOrNull()
        ?.expiredTime
        ?: expiredTimeMultiple

    // Only a strictly earlier expiry is expired: 1500 against now 1500 returns false.
    return expiredTime < timeProvider.utcTime().timeInMillis
}
