/*
 * Gson fills channelIds by property name; the list and each id may be null.
 */
package com.privovio.backend2.ocean.service.api.blacklist

data class GetBlackListResponse(val channelIds: List<Long?>?)
