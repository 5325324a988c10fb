/*
 * Simple info per channel, read from the channelInfo key as MemberChannelInfo.
 */
package com.privovio.backend2.ocean.service.api.getsimplechannelinfo

import com.privovio.backend2.ocean.service.api.variable.channelinfo.ChannelInfo

data class GetSimpleChannelInfoResponse(val channelInfo: List<ChannelInfo.MemberChannelInfo>?)
