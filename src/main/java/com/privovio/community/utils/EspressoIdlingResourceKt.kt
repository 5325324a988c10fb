package com.privovio.community.utils

/**
 * 執行期間將 Espresso 閒置資源標記為忙碌
 */
internal inline fun <T> wrapEspressoIdlingResource(function: () -> T): T {
    EspressoIdlingResource.increment()

    // finally releases the busy mark even when function throws.
    return try {
        function()
    } finally {
        EspressoIdlingResource.decrement() // Execution has finished
    }
}
