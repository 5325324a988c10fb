package com.privovio.backend2.base.model.request

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Base64

/**
 * The identity token: a JWT (or its bare JSON payload) naming the member.
 */
class IdentityToken(val originContent: String) {
    private val payload: JsonObject = runCatching {
        val parts = originContent.split('.')
        val json = if (parts.size == 3) String(Base64.getUrlDecoder().decode(parts[1])) else originContent
        JsonParser.parseString(json).asJsonObject
    }.getOrElse { JsonObject() }

    val memberId: String get() = payload.get("memberId")?.asString.orEmpty()
    val memberGuid: String get() = payload.get("memberGuid")?.asString.orEmpty()
    val isNewUser: Boolean get() = payload.get("isNewUser")?.asBoolean ?: false
}
