/*
 * One row of the group editor: docNo identifies it and status selects its layout.
 */
package com.privovio.cunstomgroup.recyclerview.edit.group

data class EditGroupEntry(
    val docNo:String,
    val name:String,
    val status:EditGroupStatus = EditGroupStatus.Normal
)
