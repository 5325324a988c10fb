package com.privovio.almevia.module.callback

/**
 * A screen's own back handling: when dealBackPressedSelf is true, the activity calls onBackPressed
 * here instead of its own.
 */
interface IDealBackPressed {
    fun dealBackPressedSelf(): Boolean

    fun onBackPressed()
}
