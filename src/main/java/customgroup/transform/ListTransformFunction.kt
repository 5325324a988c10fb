/*
 * Maps one list to another as an androidx Function, with the mapping chosen by kind: kind 0 takes
 * each pair's first item as a string and puts "history" in front, and any other kind turns group
 * data into (docName, docNo) pairs.
 */
package customgroup.transform

import androidx.arch.core.util.Function
import com.privovio.cunstomgroup.model.group.CustomGroupData

/**
 * List transform function
 */
class ListTransformFunction(val kind: Int) : Function<Any, Any> {

    /**
     * The casts are unchecked, so a null input or an element of another type throws at runtime;
     * for example [("a", x), ("b", y)] becomes ["history", "a", "b"].
     */
    override fun apply(input: Any?): Any = when (kind) {
        0 -> {
            (input as List<*>).map { (it as Pair<*, *>).first as String }.toMutableList().also { list ->
                list.add(0, "history")
            }
        }
        else -> {
            (input as List<*>).map { (it as CustomGroupData).docName to it.docNo }
        }
    }

    /**
     * Shared instances let callers reuse one object per mapping.
     */
    companion object {

        /**
         * Stickers to names
         */
        val STICKERS_TO_NAMES = ListTransformFunction(0)

        /**
         * Groups to pairs
         */
        val GROUPS_TO_PAIRS = ListTransformFunction(1)

    }
}
