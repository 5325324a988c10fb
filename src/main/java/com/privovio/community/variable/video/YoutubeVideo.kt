/*
 * Holds one YouTube video's id, title, publication time, author, thumbnail and view count.
 */
package com.privovio.community.variable.video

import java.util.Calendar

data class YoutubeVideo(
    val youtubeVideoId: String,
    val title: String,
    val pubDate: Calendar,
    val authorName: String,
    val thumbnailUrl: String,
    val viewCount: Int
)
