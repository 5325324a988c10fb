package com.privovio.common_additionalinformation

/**
 * The commodity type ([typeName]) whose valid time the annotated type follows.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Commodity(val typeName: String)
