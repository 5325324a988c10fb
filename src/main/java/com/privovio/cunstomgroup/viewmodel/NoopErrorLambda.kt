/*
 * Error handler with a flow-collector signature that ignores the throwable.
 */
package com.privovio.cunstomgroup.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class NoopErrorLambda {
    suspend operator fun invoke(collector: FlowCollector<*>, throwable: Throwable) {

    }
}
