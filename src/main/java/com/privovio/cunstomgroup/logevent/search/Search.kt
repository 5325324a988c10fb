/*
 * Builds analytics events for the stock search page. Each event carries the fixed event name plus
 * one "action" parameter chosen by a companion factory. The parameter is set in init through the
 * UserEvent base, and toString prints the class, event name and parameters for logging.
 */
package com.privovio.cunstomgroup.logevent.search

import com.privovio.analytics.user.model.event.UserEvent

class Search(action: String) : UserEvent() {
    init {
        val itemObject = "action" to action
        setParameters(itemObject)
    }

    override fun toString(): String {
        val sbToStr = StringBuilder()
        for (entry in parameters) {
            val key = entry.key
            val value = entry.value
            sbToStr.append("$key: $value")
        }
        // The class name here is fixed at compile time through Search::class rather than read from
        // the runtime class.
        return "${Search::class.java.name} 事件: $name 參數: $sbToStr"
    }

    override val name: String
        get() = "SearchStockPage"

    companion object {
        fun pageIn(): Search {
            return Search("page_in")
        }

        fun clickSearchStock(): Search {
            return Search("click_search_stock")
        }

        /**
         * This factory reports the action as click_trash_can, so analytics queries must match that
         * string, not the factory name.
         */
        fun clickClearHistory(): Search {
            return Search("click_trash_can")
        }

        fun clickPopularStock(): Search {
            return Search("click_popular_stock")
        }

        fun clickHistoryStock(): Search {
            return Search("click_history_stock")
        }

        fun clickAddStockFromSearch(): Search {
            return Search("click_add_stock_from_search")
        }

        fun clickAddStockFromHistory(): Search {
            return Search("click_add_stock_from_history")
        }

        fun addStockSuccessFromSearch(): Search {
            return Search("add_stock_success_from_search")
        }

        fun addStockSuccessFromHistory(): Search {
            return Search("add_stock_success_from_history")
        }
    }
}
