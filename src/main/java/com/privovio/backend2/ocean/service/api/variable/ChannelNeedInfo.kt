package com.privovio.backend2.ocean.service.api.variable

/**
 * The channel fields to fill in an answer; sent as the comma-joined option names.
 */
class ChannelNeedInfo<T : ChannelInfoOption> : LinkedHashSet<T>()
