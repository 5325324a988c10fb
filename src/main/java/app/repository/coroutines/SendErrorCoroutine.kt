/*
 * Passes a caller's throwable, tagged with its class key, to the repository as an OnError action
 * on actionChannel, suspending until send returns.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.repositories.CommodityValidTimeRepositoryImpl
import kotlin.reflect.KClass

suspend fun CommodityValidTimeRepositoryImpl.SendErrorCoroutine(
    kClass: KClass<*>,
    throwable: Throwable
) {
    actionChannel.send(
        CommodityValidTimeRepositoryImpl.Action.OnError(
            key = kClass,
            throwable = throwable
        )
    )
}
