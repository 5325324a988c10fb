/*
 * Holds the settings a caller supplies to open the community: user identity, community and course,
 * tab and forum page choices, video and UTM options and main style; unlike the other classes here,
 * it is not Parcelable.
 */
package com.privovio.community.variable

import com.privovio.community.page.video.VideoSource
import com.privovio.community.page.video.VideoTags
import com.privovio.community.style.main.CommunityMainStyle
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.writing.UtmParameters

/**
 * The default utmParameters is built from appId as text, so appId 12 gives UtmParameters("12")
 * unless one is passed.
 */
data class CommunityUseParam(
  val appId: Int,
  val guid: String,
  val author: Author,
  val communityId: Long,
  val providerAuthority: String,
  val course: String,
  val tabSelect: CommunityTabSelect = CommunityTabSelect(),
  val forumPageSelect: ForumPageSelect = ForumPageSelect(),
  val notesTags: List<String> = emptyList(),
  val isProUser: Boolean = false,
  val videoSource: VideoSource = VideoSource.Paid,
  val utmParameters: UtmParameters = UtmParameters(appId.toString()),
  val mainStyle: CommunityMainStyle,
  val videoTags: VideoTags = VideoTags(emptyList()),
  val youtubeChannelId: String? = null,
  val coAuthorIds: List<String> = emptyList(),
)
