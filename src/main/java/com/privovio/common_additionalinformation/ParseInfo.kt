package com.privovio.common_additionalinformation

/**
 * The server column that fills the annotated property.
 */
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.BINARY)
annotation class ParseInfo(val columnName: String)
