/*
 * Sealed root of channel answers; MemberChannelInfo is its one case, and all its fields may be
 * null.
 */
package com.privovio.backend2.ocean.service.api.variable.channelinfo

sealed class ChannelInfo {
    data class MemberChannelInfo(
        val channelId: Long?,
        val channelName: String?,
        val image: String?
    ) : ChannelInfo()
}
