/*
 * Runs a search through the view model's search module and maps each result to a SearchEntry. On
 * failure it hands the error to the view model and returns an empty list.
 */
package com.privovio.cunstomgroup.viewmodel

import com.privovio.cunstomgroup.recyclerview.search.SearchEntry

class SearchEntriesLambda(private val viewModel: SearchViewModel) {
    suspend operator fun invoke(s: String): List<SearchEntry> {
        val result = viewModel.searchModule.search(s)
        return if (result.isSuccess) {
            val entries = result.getOrThrow()
            entries.map {
                SearchEntry(
                    name = it.commName,
                    key = it.commKey,
                    language = it.language,
                    marketType = it.marketType
                )
            }.toList()
        } else {
            // A failed Result always holds an exception, so this is never null.
            val error = result.exceptionOrNull()!!
            viewModel.dealWithFetchError(error)
            listOf()
        }
    }
}
