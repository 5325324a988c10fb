package com.privovio.cunstomgroup.model.group.vo

/**
 * 移動群組順序的結果
 */
data class SortCustomGroup(
    val isTaskSuccess: Boolean,
    val docNos: List<String> /* 依照指定順序排列的群組代號 */
)
