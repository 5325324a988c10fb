/*
 * Provider kinds keyed by string; of() returns the exact match or null.
 */
package com.privovio.domain_additionalinformation.data

enum class ProviderType(val value: String) {
    I_REALTIME_PROVIDER("IRealtimeProvider"),
    ;

    companion object {
        fun of(string: String) = values().find { it.value == string }
    }
}
