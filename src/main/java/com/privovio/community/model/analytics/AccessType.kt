/*
 * Turns a pro flag into an access tier that has a lowercase label.
 */
package com.privovio.community.model.analytics

enum class AccessType(val value: String) {
    FREE("free"),
    PRO("pro");

    companion object {
        fun getType(isPro: Boolean) = if (isPro) PRO else FREE
    }
}
