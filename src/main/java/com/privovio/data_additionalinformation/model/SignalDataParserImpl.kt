/*
 * Converts both ways between raw string fields and a Signal, with positions 0 isMeet, 1 commodity
 * key, 2 signal time and 3 channel id. toOrigin writes them back in that same order.
 */
package com.privovio.data_additionalinformation.model

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.Signal

internal class SignalDataParserImpl : DataParser {
    override fun parse(informationRaw: List<String>): AdditionalInformation {
        with(informationRaw) {
            // toBoolean is true only for "true" in any letter case, so "1" or "yes" give false.
            val isMeet = getOrNull(0)?.toBoolean() ?: false
            val commKey = getOrNull(1).orEmpty()
            // Unlike the other parsers, a missing or non-numeric time becomes Long.MIN_VALUE, not
            // 0. For example, ["true","K"] gives time Long.MIN_VALUE and an empty channel.
            val signalTime = getOrNull(2)?.toLongOrNull() ?: Long.MIN_VALUE
            val channelId = getOrNull(3).orEmpty()
            return Signal(
                commKey = commKey,
                channelId = channelId,
                isMeet = isMeet,
                signalTime = signalTime
            )
        }
    }

    override fun toOrigin(information: AdditionalInformation): List<String> {
        // The cast throws ClassCastException for any information that is not a Signal.
        with(information as Signal) {
            return listOf(
                isMeet.toString(),
                commKey,
                signalTime.toString(),
                channelId
            )
        }
    }
}
