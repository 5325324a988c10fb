package com.privovio.cunstomgroup.model.group.vo

import com.privovio.cunstomgroup.model.group.CustomGroupData

/**
 * 刪除商品在群組裡的結果。
 */
data class DeleteStockInCustomGroup(
    val isTaskSuccess: Boolean,
    val customGroupData: CustomGroupData
)
