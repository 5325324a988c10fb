/*
 * Sends the same OnLiquidated action as SendLiquidatedCoroutine and SendLiquidatedEventCoroutine,
 * putting the class key and CommodityValidTime unchanged onto actionChannel and suspending until
 * send returns.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.repositories.CommodityValidTimeRepositoryImpl
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import kotlin.reflect.KClass

suspend fun CommodityValidTimeRepositoryImpl.SendLiquidatedNotifyCoroutine(
    kClass: KClass<*>,
    commodityValidTime: CommodityValidTime
) {
    actionChannel.send(
        CommodityValidTimeRepositoryImpl.Action.OnLiquidated(
            key = kClass,
            commodityValidTime = commodityValidTime
        )
    )
}
