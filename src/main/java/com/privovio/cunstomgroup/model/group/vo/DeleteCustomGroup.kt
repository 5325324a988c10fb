/*
 * Result of deleting one group: a success flag plus the group code.
 */
package com.privovio.cunstomgroup.model.group.vo

data class DeleteCustomGroup(
    val isTaskSuccess: Boolean,
    val docNo: String /* 群組代號 */
)
