/*
 * Sorts and parses comma-separated web socket text messages. A message whose first character is a
 * digit is data: its first field is read as a numeric provider id and the remaining fields are
 * kept as raw strings. Any other non-blank message is a reply whose type is told by a
 * case-insensitive leading keyword. The text after that reply's first comma is decoded as JSON
 * with Gson into a subscribe or unsubscribe response.
 */
package com.privovio.data_additionalinformation.model

import com.privovio.data_additionalinformation.data.AdditionalInformationSubscribeResponse
import com.privovio.data_additionalinformation.data.AdditionalInformationUnsubscribeResponse
import com.google.gson.Gson

class AdditionalInformationWebSocketMessageHandlerImpl(
    private val gson: Gson
) : AdditionalInformationWebSocketMessageHandler {
    companion object

    /**
     * Drops only the first field and rejoins the rest with commas, so commas inside JSON survive.
     * For example, "SubscribeChooseColumnsResult,{"a":1,"b":2}" gives {"a":1,"b":2}. The result is
     * null when the message has no comma.
     */
    private fun String.stripProviderId(): String? {
        val list = this.split(',')
        if (list.size == 1) return null
        return list.subList(1, list.size).joinToString(",")
    }

    /**
     * Returns null for blank text. Only the first character is checked, so "42,x" is data (false)
     * and "Sub..." is a reply (true).
     */
    override fun isSubscription(message: String): Boolean? {
        return if (message.isBlank()) null
        else !message.first().isDigit()
    }

    /**
     * For example, "42,a,b" gives 42 with [a, b], "42" gives 42 with an empty list, and "x,a"
     * gives null because the id is not a number.
     */
    override fun parseToProviderIdWithInformationRaw(message: String): Pair<Long, List<String>>? {
        val list = message.split(',')
        if (list.isEmpty()) return null
        val providerId = list.firstOrNull()?.toLongOrNull()
        return if (providerId == null) null else providerId to list.subList(1, list.size)
    }

    /**
     * Null means neither keyword; an "Unsubscribe..." message never matches the "Subscribe"
     * prefix, so the order of checks does not matter.
     */
    override fun isSubscribe(message: String): Boolean? {
        return if (message.startsWith("SubscribeChooseColumnsResult", ignoreCase = true)) true
        else if (message.startsWith("UnsubscribeChooseColumnsResult", ignoreCase = true)) false
        else null
    }

    override fun parseToSubscribeResponse(message: String): AdditionalInformationSubscribeResponse? {
        val json = message.stripProviderId() ?: return null
        return gson.fromJson(json, AdditionalInformationSubscribeResponse::class.java)
    }

    override fun parseToUnsubscribeResponse(message: String): AdditionalInformationUnsubscribeResponse? {
        val json = message.stripProviderId() ?: return null
        return gson.fromJson(json, AdditionalInformationUnsubscribeResponse::class.java)
    }
}
