/*
 * Flow error handler that forwards each throwable to the view model's dealWithFetchError, ignoring
 * the collector.
 */
package com.privovio.cunstomgroup.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class SearchErrorLambda(private val viewModel: SearchViewModel) {
    suspend operator fun invoke(collector: FlowCollector<*>, throwable: Throwable) {
        viewModel.dealWithFetchError(throwable)
    }
}
