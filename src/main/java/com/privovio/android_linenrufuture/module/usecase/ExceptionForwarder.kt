/*
 * Lets a collector of any Throwable collect the repository's TrialException flow, passing each
 * exception through unchanged.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.repositories.TrialRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector

internal class ExceptionForwarder(
        private val collector: FlowCollector<Throwable>
    ): FlowCollector<TrialRepositoryImpl.TrialException> {
        override suspend fun emit(value: TrialRepositoryImpl.TrialException) {
            collector.emit(value)
        }
    }
