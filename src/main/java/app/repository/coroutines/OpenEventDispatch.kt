/*
 * Binds a listener to a KClass and a CommodityValidTime; calling dispatch forwards both values as
 * given to the listener's onOpen callback.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.repositories.indexcalculation.model.data.CommodityValidTimeEventListener
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import kotlin.reflect.KClass

class OpenEventDispatch(
    private val listener: CommodityValidTimeEventListener,
    private val kClass: KClass<*>,
    private val time: CommodityValidTime
) {

    suspend fun dispatch() {
        listener.onOpen(kClass, time)
    }
}
