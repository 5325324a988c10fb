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
        // Skipping the call when already idle keeps extra decrements from pushing the count below
        // zero.
        if (!countingIdlingResource.isIdleNow) {
            countingIdlingResource.decrement()
        }
    }
}
