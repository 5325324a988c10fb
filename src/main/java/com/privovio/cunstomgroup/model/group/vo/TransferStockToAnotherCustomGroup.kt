package com.privovio.cunstomgroup.model.group.vo

import com.privovio.cunstomgroup.model.group.CustomGroupData

/**
 * 移動商品到另一個群組的結果。
 */
data class TransferStockToAnotherCustomGroup(
    val isTaskSuccess: Boolean,
    val fromGroup: CustomGroupData,
    val toGroup: CustomGroupData
)
