/*
 * Decides whether all cached data of a type is expired, with no key or value lookup. A stored
 * expiry is taken first, and a valid time from timeEventProvider replaces it when available.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.domain_additionalinformation.data.ProcessingStep
import kotlin.reflect.KClass

/**
 * check expired by data class type
 *
 * @return true means expired
 */
suspend fun AdditionalInformationPersistentDataSourceImpl.ExpiredByTypeCheck(
    typeKClass: KClass<*>,
    processingSteps: List<ProcessingStep>
): Boolean {
    // Nothing stored for the type yields null, which counts as expired.
    val expiredTimeAll = getExpiredTimeAll(
        typeKClass,
        processingSteps
    ) ?: return true

    // Failure or null from getCommodityValidTime keeps the stored expiry.
    val expiredTime = timeEventProvider
        .getCommodityValidTime(typeKClass)
        .getOrNull()
        ?.expiredTime
        ?: expiredTimeAll

    return expiredTime < timeProvider.utcTime().timeInMillis
}
