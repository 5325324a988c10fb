package com.privovio.domain_additionalinformation.data

/**
 * Which storage a clear call empties; passed in the payloads of the onClear* calls.
 */
enum class ClearType {
    Memory,
    Persistent
}
