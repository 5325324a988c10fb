/*
 * Declares GetExpertMemberRankResponseBody as an empty class with no members.
 */
package com.privovio.backend2.forumocean.service.api.rank.getexpertmemberrank

class GetExpertMemberRankResponseBody
