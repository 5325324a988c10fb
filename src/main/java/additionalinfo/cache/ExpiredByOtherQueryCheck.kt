/*
 * Decides whether cached data of a type is expired, for an entry found by request and response
 * type, processing steps and a value. The stored expiry is read through the type's config, but a
 * valid time from timeEventProvider takes precedence when it yields one.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.domain_additionalinformation.data.ProcessingStep
import kotlin.reflect.KClass

/**
 * check expired by OtherQuery
 *
 * @return true means expired
 */
suspend fun AdditionalInformationPersistentDataSourceImpl.ExpiredByOtherQueryCheck(
    typeKClass: KClass<*>,
    requestType: String,
    responseType: String,
    processingSteps: List<ProcessingStep>,
    value: String
): Boolean {
    val config = configHelper.getConfig(typeKClass)
    // A null stored expiry is treated as expired, so callers will fetch the data again.
    val expiredTimeOtherQuery = getExpiredTimeOtherQuery(
        config,
        requestType,
        responseType,
        processingSteps,
        value
    ) ?: return true

    // Failure or null from getCommodityValidTime leaves the stored expiry in force.
    val expiredTime = timeEventProvider
        .getCommodityValidTime(typeKClass)
        .getOrNull()
        ?.expiredTime
        ?: expiredTimeOtherQuery

    // Expiry equal to now is still valid; only an earlier time returns true.
    return expiredTime < timeProvider.utcTime().timeInMillis
}
