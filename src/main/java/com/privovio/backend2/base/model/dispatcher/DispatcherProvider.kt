/*
 * Code takes its dispatchers through this interface, so another provider can replace them; the
 * default maps main, io and compute to Dispatchers.Main, IO and Default.
 */
package com.privovio.backend2.base.model.dispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface DispatcherProvider {
    fun main(): CoroutineDispatcher
    fun io(): CoroutineDispatcher
    fun compute(): CoroutineDispatcher
}

class DefaultDispatcherProvider : DispatcherProvider {
    /**
     * Dispatchers.Main throws when first used if no main-thread dispatcher is on the classpath.
     */
    override fun main(): CoroutineDispatcher = Dispatchers.Main
    override fun io(): CoroutineDispatcher = Dispatchers.IO
    override fun compute(): CoroutineDispatcher = Dispatchers.Default
}
