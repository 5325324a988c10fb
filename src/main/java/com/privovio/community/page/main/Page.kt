/*
 * Models the tabs of a community main screen as a closed set of pages, each giving a display name,
 * a tag string, a tab analytics event, an optional argument Bundle and a Fragment. Pages that need
 * no settings are singleton objects, while Forum, Writing and Video are data classes whose
 * constructor values configure the Fragment they build. Every member is a getter that recomputes
 * its value on each read, so nothing is cached between calls.
 */
package com.privovio.community.page.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.page.course.CourseFragment
import com.privovio.community.page.forum.ForumFragment
import com.privovio.community.page.livestream.LiveStreamFragment
import com.privovio.community.page.photo.PhotoFragment
import com.privovio.community.page.video.VideoFragment
import com.privovio.community.page.video.VideoSource
import com.privovio.community.page.video.VideoTags
import com.privovio.community.page.writing.WritingFragment
import com.privovio.community.style.forum.CommunityForumStyle
import com.privovio.community.style.newpost.CommunityNewPostStyle
import com.privovio.community.style.video.CommunityVideoStyle
import com.privovio.community.style.writing.CommunityWritingStyle
import com.privovio.community.variable.ForumPageSelect

sealed class Page {

    /**
     * Tag strings shared by the subtypes' tag getters, one per page; Course returns SCHOOL.
     */
    companion object {
        const val FORUM = "Forum"
        const val PHOTO = "Photo"
        const val WRITING = "Writing"
        const val VIDEO = "Video"
        const val LIVE_STREAM = "LiveStream"
        const val SCHOOL = "Course"
    }

    abstract val name: String
    abstract val tag: String
    /**
     * Each implementation calls a newInstance factory inside the getter, so every read runs the
     * factory again; read it once and keep the result when the same Fragment is needed.
     */
    abstract val fragment: Fragment
    abstract val tabCommunityEvent: CommunityEvent.Tab
    /**
     * Nullable because only Forum supplies a Bundle; every other page returns null.
     */
    abstract val argument: Bundle?

    object LiveStream : Page() {
        override val argument: Bundle?
            get() = null
        override val name: String
            get() = "直播"
        override val tag: String
            get() = LIVE_STREAM
        override val fragment: Fragment
            get() = LiveStreamFragment.newInstance()
        override val tabCommunityEvent: CommunityEvent.Tab
            get() = CommunityEvent.Tab.Streaming()
    }

    /**
     * As a data class, two Forum pages built from equal flags and styles compare equal. The three
     * flags feed both the fragment and the argument getters.
     */
    data class Forum(
        val isShowAnnouncement: Boolean,
        val isShowPromotions: Boolean,
        val isShowPostAnnouncement: Boolean,
        val forumStyle: CommunityForumStyle,
        val newPostStyle: CommunityNewPostStyle
    ) : Page() {
        override val name: String
            get() = "討論"
        override val tag: String
            get() = FORUM
        override val fragment: Fragment
            get() = ForumFragment.newInstance(
                pageSelect = ForumPageSelect(
                    isShowAnnouncement = isShowAnnouncement,
                    isShowPromotions = isShowPromotions,
                    isShowPostAnnouncement = isShowPostAnnouncement
                ),
                style = forumStyle,
                newPostStyle = newPostStyle
            )
        override val tabCommunityEvent: CommunityEvent.Tab
            get() = CommunityEvent.Tab.Forum()
        /**
         * Narrows the type to a non-null Bundle, built from the same three flags as the
         * ForumPageSelect above, so a new flag must be added in both places to keep them matching.
         */
        override val argument: Bundle
            get() = ForumFragment.getArguments(
                isShowAnnouncement = isShowAnnouncement,
                isShowPromotions = isShowPromotions,
                isShowPostAnnouncement = isShowPostAnnouncement
            )
    }

    object Photo : Page() {
        override val name: String
            get() = "相片"
        override val tag: String
            get() = PHOTO
        override val fragment: Fragment
            get() = PhotoFragment.newInstance()
        override val tabCommunityEvent: CommunityEvent.Tab
            get() = CommunityEvent.Tab.Photo()
        override val argument: Bundle?
            get() = null
    }

    data class Writing(
        val style: CommunityWritingStyle
    ) : Page() {
        override val name: String
            get() = "文章"
        override val tag: String
            get() = WRITING
        override val fragment: Fragment
            get() = WritingFragment.newInstance(style)
        override val tabCommunityEvent: CommunityEvent.Tab
            get() = CommunityEvent.Tab.Article()
        override val argument: Bundle?
            get() = null
    }

    /**
     * Only videoSource, style and redirectVideoId are required; tags default to an empty list and
     * the channel id to null.
     */
    data class Video(
        val videoSource: VideoSource,
        val style: CommunityVideoStyle,
        val redirectVideoId: Long,
        val videoTags: VideoTags = VideoTags(tagList = emptyList()),
        val youtubeVideoChannelId: String? = null
    ) : Page() {
        override val name: String
            get() = "影音"
        override val tag: String
            get() = VIDEO
        /**
         * Arguments are passed by position, so their order must match the newInstance parameter
         * list.
         */
        override val fragment: Fragment
            get() = VideoFragment.newInstance(
                videoSource, style, redirectVideoId, videoTags, youtubeVideoChannelId
            )
        override val tabCommunityEvent: CommunityEvent.Tab
            get() = CommunityEvent.Tab.Media()
        override val argument: Bundle?
            get() = null
    }

    /**
     * Singleton page whose tag is the SCHOOL constant.
     */
    object Course : Page() {
        override val name: String
            get() = "學院"
        override val tag: String
            get() = SCHOOL
        override val fragment: Fragment
            get() = CourseFragment.newInstance()
        override val tabCommunityEvent: CommunityEvent.Tab
            get() = CommunityEvent.Tab.Course()
        override val argument: Bundle?
            get() = null
    }
}
