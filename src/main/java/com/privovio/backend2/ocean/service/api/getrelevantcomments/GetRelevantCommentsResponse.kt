/*
 * Latest replies per article, grouped by headArticleId, under the key data.
 */
package com.privovio.backend2.ocean.service.api.getrelevantcomments

data class GetRelevantCommentsResponse(val data: List<RelevantComment>?)
