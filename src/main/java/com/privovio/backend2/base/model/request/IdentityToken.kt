package com.privovio.backend2.base.model.request

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Base64

/**
 * The identity token: a JWT (or its bare JSON payload) naming the member.
 */
class IdentityToken(val originContent: String) {
    private val payload = payloadOf(originContent)

    val memberId: String get() = payload.get("memberId")?.asString.orEmpty()
    val memberGuid: String get() = payload.get("memberGuid")?.asString.orEmpty()
    val isNewUser: Boolean get() = payload.get("isNewUser")?.asBoolean ?: false
}

/**
 * The claims of a JWT, or of a bare JSON object; empty when the text is neither.
 */
internal fun payloadOf(token: String): JsonObject = runCatching {
    val parts = token.split('.')
    val json = if (parts.size == 3) String(Base64.getUrlDecoder().decode(parts[1])) else token
    JsonParser.parseString(json).asJsonObject
}.getOrElse { JsonObject() }
