/*
 * Keeps the items whose channel id, taken by channelIdSelector, is phone-authenticated according
 * to FilterHadAuthorityChannelIdsUseCase. It returns them together with the untouched input in a
 * FilterPackage.
 */
package com.example.speechauthorityinspector.mobilephonebinding.usecase

import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.usecase.FilterHadAuthorityChannelIdsUseCase
import com.example.speechauthorityinspector.mobilephonebinding.usecase.data.FilterPackage

class AuthorityFilter<T>(
    private val channelIdSelector: (T) -> Long?,
    private val filterHadAuthorityChannelIdsUseCase: FilterHadAuthorityChannelIdsUseCase,
) {

    suspend fun submit(list: List<T>): FilterPackage<T> {
        // Items without a channel id are left out of the query and also dropped from the result.
        val channelIdList = list.mapNotNull { item ->
            channelIdSelector(item)
        }
        val authorityChannelIdList = filterHadAuthorityChannelIdsUseCase(channelIds = channelIdList)
        val filteredList = list.filter { item ->
            val channelId = channelIdSelector(item)
            channelId in authorityChannelIdList
        }
        return FilterPackage(
            filteredList = filteredList,
            originalList = list,
        )
    }
}
