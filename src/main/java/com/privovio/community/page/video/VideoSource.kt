package com.privovio.community.page.video

/**
 * Which videos the video tab lists: the paid catalogue or the member's bought videos.
 */
enum class VideoSource {
    Paid,
    Bought
}
