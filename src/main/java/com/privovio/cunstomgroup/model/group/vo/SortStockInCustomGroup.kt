package com.privovio.cunstomgroup.model.group.vo

import com.privovio.cunstomgroup.model.group.CustomGroupData

/**
 * 更改商品在群組裡的順序結果。
 */
data class SortStockInCustomGroup(
    val isTaskSuccess: Boolean,
    val customGroupData: CustomGroupData
)
