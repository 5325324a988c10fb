/*
 * Gives each request platform an integer code; the fixed objects use 1 to 5, while Other wraps any
 * code the caller supplies.
 */
package com.privovio.backend2.base.model.setting

/**
 * assign platform when request to backend
 */
sealed class Platform(open val code: Int) {
    object IOS : Platform(1)
    object Android : Platform(2)
    object Web : Platform(3)
    object Pc : Platform(4)
    object Huawei : Platform(5)

    data class Other(override val code: Int) : Platform(code)
}
