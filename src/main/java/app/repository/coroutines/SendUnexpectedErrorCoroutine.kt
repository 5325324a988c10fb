/*
 * Reports an unexpected CommodityValidTime for a class key as an OnError action on actionChannel.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.repositories.CommodityValidTimeRepositoryImpl
import kotlin.reflect.KClass

suspend fun CommodityValidTimeRepositoryImpl.SendUnexpectedErrorCoroutine(kClass: KClass<*>) {
    // Each call builds a fresh Throwable with a fixed message and no cause.
    actionChannel.send(
        CommodityValidTimeRepositoryImpl.Action.OnError(
            key = kClass,
            throwable = Throwable("Unexpected CommodityValidTime")
        )
    )
}
