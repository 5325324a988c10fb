/*
 * Declares OfficialChannelInfo as an empty class without any values.
 */
package com.privovio.backend2.forumocean.service.api.official.get

class OfficialChannelInfo
