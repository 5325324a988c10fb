/*
 * Holds an optional red/green light and an optional flame/ice state; either may be null.
 */
package com.privovio.android_linenrufuture.model.entity

data class FuturesAttitude(
    val futuresAttitude: Light?,
    val flameIce: FlameIce?
) {
    enum class Light {    //紅綠燈
        RED, GREEN
    }

    enum class FlameIce {
        FLAME, ICE
    }
}
