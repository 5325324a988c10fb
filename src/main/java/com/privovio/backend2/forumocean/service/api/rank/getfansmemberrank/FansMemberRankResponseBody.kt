/*
 * Declares FansMemberRankResponseBody as an empty class without properties.
 */
package com.privovio.backend2.forumocean.service.api.rank.getfansmemberrank

class FansMemberRankResponseBody
