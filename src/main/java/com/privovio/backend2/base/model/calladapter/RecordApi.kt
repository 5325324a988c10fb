package com.privovio.backend2.base.model.calladapter

/**
 * Marks a service call whose requests are recorded in the API log.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RecordApi
