package com.privovio.backend2.base.model.request

/**
 * One entry of an Accept-Language header, with its weight.
 */
class Language(val tag: String, val weight: Double) {
    companion object {
        fun enUs(weight: Double) = Language("en-US", weight)
        fun zhTw(weight: Double) = Language("zh-TW", weight)
    }
}
