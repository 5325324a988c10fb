/*
 * Holds the manager's mutex while it registers every config whose class directly extends
 * CommodityValidTime and has a commodity type name, mapping that name to the class.
 */
package app.timeevent.coroutine

import com.privovio.data_additionalinformation.model.timeevent.TimeEventManagerImpl
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import kotlinx.coroutines.sync.withLock
import kotlin.reflect.KClass
import kotlin.reflect.full.superclasses

internal class CommodityTypeLoader(
    private val manager: TimeEventManagerImpl
) {

    suspend fun load() {
        manager.mutex.withLock {
            val rawConfigs = manager.configHelper.allConfigs
            val temp = rawConfigs.mapNotNull {
                val commodityTypeName = it.commodityTypeName
                // superclasses lists only direct supertypes, so indirect subclasses are skipped,
                // and configs without a name are dropped as well.
                if (it.typeKClass.superclasses.contains(CommodityValidTime::class) && commodityTypeName != null) {
                    @Suppress("UNCHECKED_CAST")
                    Pair(commodityTypeName, it.typeKClass as KClass<out CommodityValidTime>)
                } else null
            }
            // Names that already exist are overwritten, and all other entries are kept.
            manager.commodityTypeClasses.putAll(temp)
        }
    }
}
