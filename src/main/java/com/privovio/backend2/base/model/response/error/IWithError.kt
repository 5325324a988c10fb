package com.privovio.backend2.base.model.response.error

/**
 * An answer parsed together with its possible error; toRealResponse gives the answer alone.
 */
interface IWithError<T> {
    fun toRealResponse(): T
}
