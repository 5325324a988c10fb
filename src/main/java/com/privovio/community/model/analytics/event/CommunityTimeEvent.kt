/*
 * Defines the duration events for community pages as UserEvents. Each Page subtype builds its
 * event name from a fixed page prefix and its own isPro flag.
 */
package com.privovio.community.model.analytics.event

import com.privovio.analytics.user.model.event.UserEvent

/**
 * Duration events of the community pages
 */
sealed class CommunityTimeEvent: UserEvent() {

    /**
     * 以下event 有共同的param
     *
     * isPro: Free/Pro 是否為收費會員
     */
    sealed class Page(open val isPro: Boolean) : CommunityTimeEvent() {

        /**
         * This extension is a member of Page, so it reads the receiving instance's isPro. For
         * example, "ForumPage" gives "ForumPage_Duration_Pro" when isPro is true and
         * "ForumPage_Duration_Free" when it is false.
         */
        fun String.formatEventName(): String{
            return "${this}_Duration_${if(isPro) "Pro" else "Free"}"
        }

        /**
         * 動態牆頁面
         */
        data class Forum(override val isPro: Boolean) : Page(isPro) {
            /**
             * The name is computed on each access, so it always matches this instance's isPro. Two
             * Forum events are equal when their isPro values match.
             */
            override val name: String
                get() = "ForumPage".formatEventName()
        }

        /**
         * 圖文牆頁面
         */
        data class Photo(override val isPro: Boolean) : Page(isPro) {
            /**
             * With isPro false, this yields "PhotoPage_Duration_Free".
             */
            override val name: String
                get() = "PhotoPage".formatEventName()
        }

        /**
         * 文章牆頁面
         */
        data class Article(override val isPro: Boolean) : Page(isPro) {
            override val name: String
                get() = "ArticlePage".formatEventName()
        }

        /**
         * 潮流玩物頁面
         */
        data class Media(override val isPro: Boolean) : Page(isPro) {
            override val name: String
                get() = "MediaPage".formatEventName()
        }

        /**
         * 直播
         */
        data class Streaming(override val isPro: Boolean) : Page(isPro) {
            override val name: String
                get() = "StreamingPage".formatEventName()
        }

        /**
         * 課程
         */
        data class Course(override val isPro: Boolean) : Page(isPro) {
            /**
             * With isPro true, this yields "CoursePage_Duration_Pro".
             */
            override val name: String
                get() = "CoursePage".formatEventName()
        }
    }
}
