/*
 * Builds a chain of screen nodes: createNextNode links each new node back to its creator, and
 * lookups walk toward the root. Each node keeps its own stack of action events. That stack is
 * filled with putActionEvent and read with popActionEvent.
 */
package com.privovio.stockauthorityforum.model.logger

import android.os.Parcelable
import com.privovio.stockauthorityforum.model.logger.event.ForumActionEvent
import kotlinx.android.parcel.Parcelize

@Parcelize
class AnalyzeNode(
    val preNode: AnalyzeNode? = null,
    val tag: String,
    val type: Type
) : Parcelable {

    enum class Type {
        ACTIVITY,
        FRAGMENT
    }

    // Not part of the parcel; restored nodes start with no action events
    val actionEvents: MutableList<ForumActionEvent> = mutableListOf()

    /**
     * Searches only the ancestors, never this node. The nearest match wins, and null means none
     * matched.
     */
    fun getPreNode(type: Type): AnalyzeNode? = this.preNode?.let { pre ->
        if (pre.type == type)
            pre
        else
            pre.getPreNode(type)
    }

    fun getPreNode(tag: String): AnalyzeNode? = this.preNode?.let { pre ->
        if (pre.tag == tag)
            pre
        else
            pre.getPreNode(tag)
    }

    fun createNextNode(tag: String, type: Type): AnalyzeNode {
        return AnalyzeNode(this, tag, type)
    }

    /**
     * Counts how often this event was pushed, so two CLICK_LIKE entries give 2.
     */
    fun getActionCount(forumActionEvent: ForumActionEvent): Int = actionEvents.filter { it === forumActionEvent }.size

    fun isFrom(tag: String): Boolean {
        return preNode?.let { parent ->
            if (parent.tag == tag)
                true
            else
                parent.isFrom(tag)
        } ?: false
    }


    /**
     * Returns the newest event, or null when the stack is empty.
     */
    fun popActionEvent(): ForumActionEvent? = actionEvents.lastOrNull()?.also {
        actionEvents.remove(it)
    }

    fun putActionEvent(forumActionEvent: ForumActionEvent) {
        actionEvents.add(forumActionEvent)
    }

}
