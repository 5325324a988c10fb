/*
 * Queues an OnOpen action, carrying the caller's class key and CommodityValidTime unchanged, on
 * the repository's actionChannel; the extension suspends until send returns.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.repositories.CommodityValidTimeRepositoryImpl
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import kotlin.reflect.KClass

suspend fun CommodityValidTimeRepositoryImpl.SendOpenCoroutine(
    kClass: KClass<*>,
    commodityValidTime: CommodityValidTime
) {
    actionChannel.send(
        CommodityValidTimeRepositoryImpl.Action.OnOpen(
            key = kClass,
            commodityValidTime = commodityValidTime
        )
    )
}
