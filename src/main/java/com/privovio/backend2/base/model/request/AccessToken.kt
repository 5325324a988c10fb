package com.privovio.backend2.base.model.request

/**
 * The member's access token as the identity provider issued it (a JWT naming the member); "{}" or
 * blank means none.
 */
class AccessToken(val originContent: String) {
    val memberId: String get() = payloadOf(originContent).get("memberId")?.asString.orEmpty()

    fun isEmpty(): Boolean = originContent.isBlank() || originContent == "{}"
}
