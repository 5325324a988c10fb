/*
 * Queues an OnLiquidated action with the given key and CommodityValidTime on the repository's
 * actionChannel, suspending until send returns; the parameter is named key rather than kClass.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.repositories.CommodityValidTimeRepositoryImpl
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import kotlin.reflect.KClass

suspend fun CommodityValidTimeRepositoryImpl.SendLiquidatedCoroutine(
    key: KClass<*>,
    commodityValidTime: CommodityValidTime
) {
    actionChannel.send(
        CommodityValidTimeRepositoryImpl.Action.OnLiquidated(
            key = key,
            commodityValidTime = commodityValidTime
        )
    )
}
