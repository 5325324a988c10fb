/*
 * Keeps one global counting idling resource so Espresso waits while work runs;
 * wrapEspressoIdlingResource marks it busy around a block.
 */
package com.privovio.community.utils

object EspressoIdlingResource {
    @JvmField
    val countingIdlingResource = SimpleCountingIdlingResource("GLOBAL")

    /**
     * 工作開始時呼叫
     */
    fun increment() {
        countingIdlingResource.increment()
    }

    /**
     * 工作完成時呼叫，已閒置時不再遞減
     */
    fun decrement() {
        // The idle check keeps unbalanced calls from pushing the count below zero.
        if (!countingIdlingResource.isIdleNow) {
            countingIdlingResource.decrement()
        }
    }
}

/**
 * 執行期間將 Espresso 閒置資源標記為忙碌
 */
internal inline fun <T> wrapEspressoIdlingResource(function: () -> T): T {
    EspressoIdlingResource.increment()

    return try {
        function()
    } finally {
        EspressoIdlingResource.decrement() // Execution has finished
    }
}
