/*
 * Declares IChannelNameBuilder as an interface with no members at all.
 */
package com.privovio.backend2.forumocean.service.api.channel.channelname

interface IChannelNameBuilder
