package com.privovio.cunstomgroup.model.group.vo

/**
 * 新增群組的結果。
 * @param docNo 新增的分類代號
 * @param groupName 新增的分類名稱
 */
data class AddCustomGroup(
    val docNo: String, /* 「新增」自選股群組時回傳的documentNo */
    val groupName: String
)
