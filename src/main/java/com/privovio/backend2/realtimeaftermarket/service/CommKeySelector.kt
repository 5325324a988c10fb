/*
 * Returns a pair's string half, the key used in the ticks query.
 */
package com.privovio.backend2.realtimeaftermarket.service

internal object CommKeySelector : (Pair<String, Int>) -> String {
    override fun invoke(pair: Pair<String, Int>): String = pair.first
}
