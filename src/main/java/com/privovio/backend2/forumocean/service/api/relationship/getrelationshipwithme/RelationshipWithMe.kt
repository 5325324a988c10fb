package com.privovio.backend2.forumocean.service.api.relationship.getrelationshipwithme

/**
 * relationshipType: 0 none, 1 I follow, 2 follows me, 3 both follow, 4 I blocked, 5 blocked me,
 * 6 both blocked.
 */
data class RelationshipWithMe(
    val memberId: Long?,
    val relationshipType: Int?
)
