package com.privovio.common_additionalinformation

/**
 * Marks the property that holds the target (key) of an information.
 */
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.BINARY)
annotation class TargetParam
