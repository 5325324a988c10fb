/*
 * Describes a client session and environment; a blank constant marks absent information.
 */
package com.privovio.domain_user_behavior.data

/**
 * 使用者資訊
 */
data class ClientInformation(
    val sessionId: String,
    val platform: Platform,
    val appVersion: String,
    val osVersion: String,
    val device: String
) {
    /**
     * 此 [ClientInformation] 是否是空物件 [EMPTY]
     */
    val isEmpty: Boolean
        get() = this == EMPTY

    companion object {
        /**
         * Other is a data class, so equal copies also count as empty.
         */
        val EMPTY = ClientInformation("", Platform.Other(-1), "", "", "")
    }
}
