package com.privovio.android_linenrufuture.extension

/**
 * get Unicode
 * ex : getEmoji(0x1F60E)
 */
fun getEmoji(unicode : Int) : String {
    // Code points above 0xFFFF become a surrogate pair. An invalid code point throws
    // IllegalArgumentException.
    return String(Character.toChars(unicode))
}
