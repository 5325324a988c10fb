package com.privovio.backend2.common.extension

import java.security.MessageDigest

/**
 * The MD5 of the text as 32 lowercase hex digits (how passwords are sent).
 */
fun String.md5(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
