/*
 * A callable action that starts fetching on the module's idle resource, but only when built with
 * true.
 */
package com.privovio.almevia.module

internal class BeginFetchingAction(
    private val value: Boolean,
    private val module: LoginModule
) : () -> Unit{
    override fun invoke() {
        if (value) {
            module.idleResource.beginFetching()
        }
    }
}
