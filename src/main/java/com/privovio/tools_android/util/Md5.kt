package com.privovio.tools_android.util

import java.security.MessageDigest

/**
 * The MD5 of [text] (UTF-8) as 32 lower-case hex digits, the form the backend keeps passwords in.
 */
fun Md5(text: String): String =
    MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
