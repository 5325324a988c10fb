/*
 * Decides which subcomposition slots a lazy layout keeps for reuse, grouping them by the content
 * type the item factory reports. areCompatible lets a slot be reused only for an item of equal
 * content type, and getSlotsToRetain trims the retained set to seven slots per type.
 */
package lazy.slots

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.ui.layout.SubcomposeSlotReusePolicy

/**
 * Reserves no more than 7 slots per content type.
 */
@ExperimentalFoundationApi
internal class LazySlotReusePolicy(
    private val itemContentFactory: LazyLayoutItemContentFactory
) : SubcomposeSlotReusePolicy {

    // real content type -> current number of kept slots
    private val contentTypeCounts = mutableMapOf<Any?, Int>()

    override fun areCompatible(slotId: Any?, otherSlotId: Any?): Boolean {
        val contentType = itemContentFactory.getContentType(slotId)
        return contentType == itemContentFactory.getContentType(otherSlotId)
    }

    override fun SlotIdsSet.getSlotsToRetain() {
        // Counts are rebuilt on every call, so the map only tallies the set being trimmed now.
        contentTypeCounts.clear()
        val iterator = iterator()
        while (iterator.hasNext()) {
            val slotId = iterator.next()
            val contentType = itemContentFactory.getContentType(slotId)
            val currentCount = contentTypeCounts[contentType] ?: 0
            // Example: with nine slots of one type, the first seven are counted and kept, and the
            // eighth and ninth are removed.
            if (currentCount == MaxCountPerContentType) {
                iterator.remove()
            } else {
                contentTypeCounts[contentType] = currentCount + 1
            }
        }
    }

    private companion object {
        const val MaxCountPerContentType = 7
    }
}
