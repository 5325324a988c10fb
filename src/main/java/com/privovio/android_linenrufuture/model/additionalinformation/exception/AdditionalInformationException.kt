/*
 * Pairs a caught throwable with the KClass of the data type it concerns.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.exception

import kotlin.reflect.KClass

class AdditionalInformationException(
    val dataTypeKClass: KClass<*>,
    val throwable: Throwable
) : Exception()
