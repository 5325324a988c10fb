/*
 * Builds the set of article fields to ask for by adding whole groups of NeedInfo values. Because
 * it is a LinkedHashSet, it keeps the order in which values were first added and drops repeats, so
 * calling the same helper twice, or two helpers that overlap, adds nothing.
 */
package com.privovio.backend2.ocean.service.api.variable

/**
 * The article fields to fill in an answer; sent as the comma-joined names.
 */
class ArticleNeedInfo : LinkedHashSet<ArticleNeedInfo.NeedInfo>() {

    /**
     * The names are what get sent, so renaming a constant changes the request itself.
     */
    enum class NeedInfo {
        Title, ContentImage, ContentVideoUrl, ArticleFrom, StockTags, SourceUrl,
        IsLikedAndIsDisliked, IsCollected, IsFollowedAuthor,
        AuthorInfo, AuthorInfoLevel, AuthorInfoDiamond, LocationChannelInfo,
        TipInfo, LikeCount, DislikeCount, ReplyCount, RetweetCount, ClickCount
    }

    fun addArticleContentAppendInfo() {
        addAll(listOf(NeedInfo.Title, NeedInfo.ContentImage, NeedInfo.ContentVideoUrl, NeedInfo.ArticleFrom, NeedInfo.StockTags, NeedInfo.SourceUrl))
    }

    /**
     * Asks for the author fields together with LocationChannelInfo.
     */
    fun addAuthorInfo() {
        addAll(listOf(NeedInfo.AuthorInfo, NeedInfo.AuthorInfoLevel, NeedInfo.AuthorInfoDiamond, NeedInfo.LocationChannelInfo))
    }

    fun addArticleViewerInfo() {
        addAll(listOf(NeedInfo.IsLikedAndIsDisliked, NeedInfo.IsCollected, NeedInfo.IsFollowedAuthor))
    }

    fun addArticleInteractAppendInfo() {
        addAll(listOf(NeedInfo.TipInfo, NeedInfo.LikeCount, NeedInfo.DislikeCount, NeedInfo.ReplyCount, NeedInfo.RetweetCount, NeedInfo.ClickCount))
    }
}
