/*
 * Captures a listener with a KClass and a CommodityValidTime, so each dispatch call hands those
 * same values to the listener's onLiquidate callback.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.repositories.indexcalculation.model.data.CommodityValidTimeEventListener
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import kotlin.reflect.KClass

class LiquidateEventDispatch(
    private val listener: CommodityValidTimeEventListener,
    private val kClass: KClass<*>,
    private val time: CommodityValidTime
) {

    suspend fun dispatch() {
        listener.onLiquidate(kClass, time)
    }
}
