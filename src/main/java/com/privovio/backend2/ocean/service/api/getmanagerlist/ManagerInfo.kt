/*
 * One manager's channel id, name and image, each nullable.
 */
package com.privovio.backend2.ocean.service.api.getmanagerlist

data class ManagerInfo(
    val channelId: Long?,
    val channelName: String?,
    val image: String?
)
