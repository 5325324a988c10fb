/*
 * One transfer-list row; only isSelected is mutable, and the switch listener writes it.
 */
package com.privovio.cunstomgroup.recyclerview.transgerdialog

data class TransferEntryChoose(
    val docNo : String,
    val groupName : String,
    var isSelected : Boolean,
    val canSelect : Boolean,
    val isFrom : Boolean       //是否為被轉移的群組
)
