package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.domain_additionalinformation.data.ProcessingStep
import kotlin.reflect.KClass

/**
 * check expired by target
 *
 * @return true means expired
 */
suspend fun AdditionalInformationPersistentDataSourceImpl.ExpiredTargetCheck(
    typeKClass: KClass<*>,
    keyNamePath: List<String>,
    processingSteps: List<ProcessingStep>,
    value: String
): Boolean {
    // A missing stored time means expired, even if target valid times exist.
    val expiredTimeTarget = getExpiredTimeTarget(
        typeKClass,
        keyNamePath,
        processingSteps,
        value
    ) ?: return true

    // earliest valid time among all targets, falling back to the stored expired time
    val expiredTime = value.asTargets()
        .mapNotNull {
            // Failed lookups are dropped; when none succeed, the stored time is used.
            timeEventProvider.getCommodityValidTime(typeKClass, it).getOrNull()
        }
        .minOfOrNull { it.expiredTime }
        ?: expiredTimeTarget

    return expiredTime < timeProvider.utcTime().timeInMillis
}
