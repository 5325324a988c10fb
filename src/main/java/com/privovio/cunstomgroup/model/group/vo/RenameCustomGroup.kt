package com.privovio.cunstomgroup.model.group.vo

/**
 * 更改群組名稱的結果。
 */
data class RenameCustomGroup(
    val isTaskSuccess: Boolean,
    val docNo: String /* 群組代號 */,
    val newName: String /* 新的名字 */
)
