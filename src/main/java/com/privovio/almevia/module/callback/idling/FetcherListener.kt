package com.privovio.almevia.module.callback.idling

/**
 * Told when the login engine starts and ends fetching.
 */
interface FetcherListener {
    fun beginFetching()

    fun doneFetching()
}
