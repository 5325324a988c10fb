/*
 * Defines the analytics events for the custom-group editing page. Each companion factory builds an
 * EditCustomGroup with a fixed event name and a single "action" parameter that names what the user
 * did. The init block stores that parameter through the UserEvent base before any caller sees the
 * object. toString renders the runtime class name, event name and parameters for logging.
 */
package com.privovio.cunstomgroup.logevent.edit

import com.privovio.analytics.user.model.event.UserEvent

open class EditCustomGroup(action: String) : UserEvent() {
    init {
        val itemObject = "action" to action
        setParameters(itemObject)
    }

    /**
     * Parameters are appended in the map's iteration order. For example, pageIn() prints the event
     * name EditCustomGroupPage followed by "action: page_in".
     */
    override fun toString(): String {
        val sbToStr = StringBuilder()
        for (entry in parameters) {
            val key = entry.key
            val value = entry.value
            sbToStr.append("$key: $value")
        }
        // javaClass is resolved at runtime, and the class is open, so a subclass prints its own
        // name here.
        return "${javaClass.name} 事件: $name 參數: $sbToStr"
    }

    override val name: String
        get() = "EditCustomGroupPage"

    companion object {
        fun pageIn(): EditCustomGroup {
            return EditCustomGroup("page_in")
        }

        fun clickAddStock(): EditCustomGroup {
            return EditCustomGroup("click_add_stock")
        }

        /**
         * The action string differs from the factory name: this factory sends click_edit_stock.
         */
        fun clickEditStockList(): EditCustomGroup {
            return EditCustomGroup("click_edit_stock")
        }

        fun clickMoveStock(): EditCustomGroup {
            return EditCustomGroup("click_move_stock")
        }

        fun clickAddGroup(): EditCustomGroup {
            return EditCustomGroup("click_add_group")
        }

        fun clickEditGroup(): EditCustomGroup {
            return EditCustomGroup("click_edit_group")
        }

        fun addGroupSuccess(): EditCustomGroup {
            return EditCustomGroup("add_group_success")
        }

        fun deleteGroupSuccess(): EditCustomGroup {
            return EditCustomGroup("delete_group_success")
        }

        fun renameGroupSuccess(): EditCustomGroup {
            return EditCustomGroup("rename_group_success")
        }

        fun sortGroupSuccess(): EditCustomGroup {
            return EditCustomGroup("sort_group_success")
        }

        fun sortStockSuccess(): EditCustomGroup {
            return EditCustomGroup("sort_stock_success")
        }

        fun deleteStockSuccess(): EditCustomGroup {
            return EditCustomGroup("delete_stock_success")
        }

        fun moveStockSuccess(): EditCustomGroup {
            return EditCustomGroup("move_stock_success")
        }
    }
}
