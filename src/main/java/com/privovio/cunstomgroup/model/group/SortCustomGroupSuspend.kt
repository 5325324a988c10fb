/*
 * Sends a new group order to the server and, if the server reports success, applies the same order
 * to the local cache. It then returns the cached groups for the current market type. The analytics
 * listener is told the old and new order, plus any error.
 */
package com.privovio.cunstomgroup.model.group

/**
 * 排序使用者自訂群組
 * @param docNoList 群組 id 列表
 */
internal suspend fun CustomGroupProvider.sortCustomGroupSuspend(docNoList: List<String>): Result<List<CustomGroupData>> {
    // Groups are looked up in the requested order, so this list already holds the new ordering
    // sent to the API.
    val previousOrderList = docNoList.map {
        cache.get(it)
    }
    // Captured before the call so analytics can compare the old order with docNoList.
    val oldDocNos = cache.getAll(customGroupSetting.groupType.marketType).map { it.docNo }
    val customGroupType = mapToCustomGroupType(customGroupSetting.groupType)
    return iCustomGroupApi.sortCustomGroup(customGroupType = customGroupType, customGroupList = previousOrderList)
        .mapCatching {
            if (it.isTaskSuccess) {
                cache.updateOrder(docNoList)
                analyticsListener?.sortCustomGroup(oldDocNos, docNoList, null)
            } else {
                val error = IllegalStateException("排序群組失敗")
                analyticsListener?.sortCustomGroup(oldDocNos, docNoList, error)
            }

            val marketType = customGroupSetting.groupType.marketType
            cache.getAll(marketType)
        }.onFailure {
            // Runs for a failed API result and for anything thrown inside mapCatching, such as by
            // the cache.
            analyticsListener?.sortCustomGroup(oldDocNos, docNoList, it)
        }
}
