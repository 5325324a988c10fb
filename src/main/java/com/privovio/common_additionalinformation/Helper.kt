package com.privovio.common_additionalinformation

import kotlin.reflect.KClass

/**
 * Lists the information types a config helper holds configs for.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Helper(val informationClasses: Array<KClass<*>>)
