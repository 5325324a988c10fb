/*
 * Looks up information for a set of targets of one commodity type through the target getter, using
 * the default cache strategy.
 */
package com.privovio.data_additionalinformation.model.timeevent

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import kotlin.reflect.KClass
import org.json.JSONArray

internal class FetchTargetsByType(
    private val impl: TimeEventManagerImpl,
    private val typeKClass: KClass<out CommodityValidTime>,
    private val targets: Set<String>
) {

    suspend operator fun invoke(): Result<List<AdditionalInformation>> {
        // The whole target set goes as one JSON array string, so a set of A and B becomes
        // ["A","B"]. No processing steps are sent.
        return impl.targetGetter
            .getTarget(
                typeKClass = typeKClass,
                keyNamePath = CommodityValidTime.KEY_NAME_PATH,
                value = JSONArray(targets).toString(),
                processingSteps = listOf(),
                strategy = TimeEventManagerImpl
                    .defaultCacheStrategy
            )
    }
}
