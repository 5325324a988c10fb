/*
 * Renders a pair's integer status as a string for joinToString.
 */
package com.privovio.backend2.realtimeaftermarket.service

internal object StatusCodeFormatter: (Pair<String, Int>) -> String {
    override fun invoke(pair: Pair<String, Int>): String {
        return pair.second.toString()
    }
}
