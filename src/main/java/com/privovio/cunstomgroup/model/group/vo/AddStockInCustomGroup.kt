package com.privovio.cunstomgroup.model.group.vo

import com.privovio.cunstomgroup.model.group.CustomGroupData

/**
 * 新增自選股到特定群組的結果。
 */
data class AddStockInCustomGroup(
    val isTaskSuccess: Boolean,
    val customGroupData: CustomGroupData /* 新增商品到群組回來的資料 */
)
