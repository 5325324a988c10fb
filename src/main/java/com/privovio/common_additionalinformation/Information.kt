package com.privovio.common_additionalinformation

/**
 * Marks a class as an additional information type named [typeName] on the server, at [version].
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Information(val typeName: String, val version: Int)
