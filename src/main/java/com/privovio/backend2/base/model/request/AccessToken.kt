package com.privovio.backend2.base.model.request

/**
 * The member's access token as the identity provider issued it; "{}" or blank means none.
 */
class AccessToken(val originContent: String) {
    fun isEmpty(): Boolean = originContent.isBlank() || originContent == "{}"
}
