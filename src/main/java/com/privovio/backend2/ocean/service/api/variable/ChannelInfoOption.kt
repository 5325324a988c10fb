/*
 * Gives each channel field that can be asked for a fixed name string, grouped under the sealed
 * Member branch so that ChannelNeedInfo<Member> accepts only these options.
 */
package com.privovio.backend2.ocean.service.api.variable

/**
 * Channel fields that [ChannelNeedInfo] can ask for.
 */
sealed class ChannelInfoOption(val name: String) {
    /**
     * Each option is an object, so a set holds it at most once. The name string passed in, not the
     * object's Kotlin name, is the value that counts.
     */
    sealed class Member(name: String) : ChannelInfoOption(name) {
        object Image : Member("Image")
        object IsFollowed : Member("IsFollowed")
        object Description : Member("Description")
        object DiamondInfo : Member("DiamondInfo")
        object FansCount : Member("FansCount")
        object LikeCount : Member("LikeCount")
        object ArticleCount : Member("ArticleCount")
        object LevelInfo : Member("LevelInfo")
        object AnswersCount : Member("AnswersCount")
        object AttentionCount : Member("AttentionCount")
        object MemberRegisterTime : Member("MemberRegisterTime")
        object EvaluationInfo : Member("EvaluationInfo")
        object ViewerClubInfo : Member("ViewerClubInfo")
    }
}
