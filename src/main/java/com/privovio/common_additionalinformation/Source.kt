package com.privovio.common_additionalinformation

import kotlin.reflect.KClass

/**
 * The types whose updates feed the annotated type.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Source(val kClasses: Array<KClass<*>>)
