/*
 * Defines the community analytics events as a sealed hierarchy of UserEvent subclasses, grouped by
 * screen: tabs, forum posts and replies, new posts, videos, articles and the article detail page.
 * Each leaf event overrides name for the event name and, in its init block, passes string
 * key-value pairs built from its constructor values to setParameters. Parameters are therefore
 * fixed when the event is constructed, and callers need only create the event with the right
 * values. Sealed parents let a when over CommunityEvent or one of its groups be checked for
 * exhaustiveness.
 */
package com.privovio.community.model.analytics.event

import com.privovio.analytics.user.model.event.UserEvent
import com.privovio.community.model.analytics.AccessType
import com.privovio.community.model.analytics.parameter.PageFrom

/**
 * Sealed so every community event is declared in this file; leaves supply name and their
 * parameters, and UserEvent supplies setParameters.
 */
sealed class CommunityEvent : UserEvent() {

    /**
     * 點擊 Tab
     */
    sealed class Tab : CommunityEvent() {

        /**
         * Member extension visible only inside Tab and its subclasses; it appends "Tab", so
         * "Forum" becomes the event name "ForumTab".
         */
        fun String.formatEventName() = "${this}Tab"

        /**
         * Tab events set no parameters, only a name; they are plain classes, so two instances
         * compare by identity rather than by value.
         */
        class Forum : Tab() {
            override val name: String
                get() = "Forum".formatEventName()
        }

        class Photo : Tab() {
            override val name: String
                get() = "Photo".formatEventName()
        }

        class Article : Tab() {
            override val name: String
                get() = "Article".formatEventName()
        }

        class Media : Tab() {
            override val name: String
                get() = "Media".formatEventName()
        }

        class Streaming : Tab() {
            override val name: String
                get() = "Streaming".formatEventName()
        }

        class Course : Tab() {
            override val name: String
                get() = "Course".formatEventName()
        }
    }

    /**
     * 與 貼文列表, 貼文類別有關
     */
    sealed class Forum : CommunityEvent() {

        /**
         * 點擊 "更多"
         */
        data class ClickMoreOption(
            val accessType: AccessType,
            val articleId: Long,
            val from: PageFrom
        ) : Forum() {
            /**
             * The reported name is "ClickMoreFunc", which differs from the class name.
             */
            override val name: String
                get() = "ClickMoreFunc"

            /**
             * Runs after the UserEvent constructor, so the parameters reflect the constructor
             * values; articleId is sent as its decimal string, e.g. 42 becomes "42".
             */
            init {
                setParameters(
                    "access" to accessType.value,
                    "from" to from.value,
                    "articleId" to "$articleId"
                )
            }
        }

        /**
         * 點擊貼文內容
         */
        data class ClickToPostDetail(
            val accessType: AccessType,
            val articleId: Long
        ) : Forum() {
            /**
             * Unlike ClickMoreOption, this event carries no "from" parameter, only access and
             * articleId.
             */
            override val name: String
                get() = "ClickToPostDetail"

            init {
                setParameters(
                    "access" to accessType.value,
                    "articleId" to "$articleId"
                )
            }
        }

        /**
         * 刪除貼文
         */
        data class DeletePost(
            val accessType: AccessType,
            val from: PageFrom
        ) : Forum() {
            /**
             * DeletePost and ImpeachPost take no article id, so only access and from are reported.
             */
            override val name: String
                get() = "DeletePost"

            init {
                setParameters(
                    "access" to accessType.value,
                    "from" to from.value,
                )
            }
        }

        /**
         * 檢舉貼文
         */
        data class ImpeachPost(
            val accessType: AccessType,
            val from: PageFrom
        ) : Forum() {
            override val name: String
                get() = "ImpeachPost"

            init {
                setParameters(
                    "access" to accessType.value,
                    "from" to from.value,
                )
            }
        }

        /**
         * 按喜歡貼文
         */
        data class LikePost(
            val accessType: AccessType,
            val articleId: Long,
            val from: PageFrom
        ) : Forum() {
            override val name: String
                get() = "LikePost"

            /**
             * LikePost, SharePost and BookmarkPost share the same three parameter keys and differ
             * only in name.
             */
            init {
                setParameters(
                    "access" to accessType.value,
                    "from" to from.value,
                    "articleId" to "$articleId"
                )
            }
        }

        /**
         * 分享貼文
         */
        data class SharePost(
            val accessType: AccessType,
            val articleId: Long,
            val from: PageFrom
        ) : Forum() {
            override val name: String
                get() = "SharePost"

            init {
                setParameters(
                    "access" to accessType.value,
                    "from" to from.value,
                    "articleId" to "$articleId"
                )
            }
        }

        /**
         * 收藏貼文
         */
        data class BookmarkPost(
            val accessType: AccessType,
            val articleId: Long,
            val from: PageFrom
        ) : Forum() {
            override val name: String
                get() = "BookmarkPost"

            init {
                setParameters(
                    "access" to accessType.value,
                    "from" to from.value,
                    "articleId" to "$articleId"
                )
            }
        }

        /**
         * 新增留言
         */
        sealed class Detail : Forum() {

            /**
             * 留言內容
             */
            data class ReplyArticle(
                val accessType: AccessType,
                val articleId: Long
            ) : Detail() {
                /**
                 * Reported as "ReplyMessage" although the class is ReplyArticle.
                 */
                override val name: String
                    get() = "ReplyMessage"

                init {
                    setParameters(
                        "access" to accessType.value,
                        "articleId" to "$articleId"
                    )
                }
            }

            /**
             * 留言送出 成功
             */
            data class ReplySuccess(
                val accessType: AccessType
            ) : Detail() {
                /**
                 * Success carries only the access value; the failure case adds a reason.
                 */
                override val name: String
                    get() = "ReplySuccess"

                init {
                    setParameters(
                        "access" to accessType.value,
                    )
                }
            }

            /**
             * 留言送出 失敗
             */
            data class ReplyFail(
                val accessType: AccessType,
                val code: Int,
                val message: String
            ) : Detail() {
                override val name: String
                    get() = "ReplyFail"

                /**
                 * The reason joins code and message with an underscore, e.g. code 500 and message
                 * "timeout" give "500_timeout"; an empty message still leaves the trailing
                 * underscore, as in "500_".
                 */
                init {
                    setParameters(
                        "access" to accessType.value,
                        "reason" to "${code}_${message}"
                    )
                }
            }

            /**
             * 留言按喜歡
             */
            data class LikeReply(
                val accessType: AccessType,
                val articleId: Long
            ) : Detail() {
                override val name: String
                    get() = "LikeReply"

                /**
                 * Here the article id is sent under the key "id", not "articleId" as in the other
                 * forum events.
                 */
                init {
                    setParameters(
                        "access" to accessType.value,
                        "id" to "$articleId"
                    )
                }
            }
        }

        /**
         * 點擊新增貼文
         */
        data class ClickToNewPost(
            val accessType: AccessType,
        ) : Forum() {
            /**
             * Fired before any post exists, so only the access value is reported.
             */
            override val name: String
                get() = "ClickToNewPost"

            init {
                setParameters(
                    "access" to accessType.value,
                )
            }
        }
    }

    /**
     * 新增貼文
     */
    sealed class NewPost : CommunityEvent() {

        /**
         * 新增貼文成功
         */
        data class NewPostSuccess(
            val accessType: AccessType,
            val channelId: Long
        ) : NewPost() {
            /**
             * Data class equality and hashCode use only the constructor properties, not the
             * parameters set below.
             */
            override val name: String
                get() = "NewPostSuccess"

            /**
             * The channel id is reported under the key "sender" as its decimal string.
             */
            init {
                setParameters(
                    "access" to accessType.value,
                    "sender" to channelId.toString()
                )
            }
        }

        /**
         * 新增貼文失敗
         */
        data class NewPostFail(
            val accessType: AccessType,
            val channelId: Long,
            val code: Int,
            val message: String
        ) : NewPost() {
            override val name: String
                get() = "NewPostFail"

            /**
             * Adds the same code_message reason format used by ReplyFail to the access and sender
             * parameters.
             */
            init {
                setParameters(
                    "access" to accessType.value,
                    "sender" to channelId.toString(),
                    "reason" to "${code}_${message}"
                )
            }
        }

        /**
         * 新增貼文取消
         */
        data class NewPostCancel(
            val accessType: AccessType,
            val channelId: Long
        ) : NewPost() {
            /**
             * Carries the same parameters as NewPostSuccess; only the name tells a cancel apart
             * from a success.
             */
            override val name: String
                get() = "NewPostCancel"

            init {
                setParameters(
                    "access" to accessType.value,
                    "sender" to channelId.toString()
                )
            }
        }
    }

    /**
     * 影片
     */
    sealed class Video : CommunityEvent() {

        /**
         * 播放付費影片
         */
        data class WatchMediaPaid(
            val accessType: AccessType,
            val id: Long
        ) : Video() {
            /**
             * The paid and free video events share the keys access and id and differ only in name,
             * so the caller chooses the class by the video's paid state.
             */
            override val name: String
                get() = "WatchMediaPaid"

            init {
                setParameters(
                    "access" to accessType.value,
                    "id" to "$id"
                )
            }
        }

        /**
         * 播放免費影片
         */
        data class WatchMediaFree(
            val accessType: AccessType,
            val id: Long
        ) : Video() {
            override val name: String
                get() = "WatchMediaFree"

            init {
                setParameters(
                    "access" to accessType.value,
                    "id" to "$id"
                )
            }
        }
    }

    /**
     * 文章
     */
    sealed class Writing : CommunityEvent() {

        /**
         * 付費文章
         */
        data class LookArticlePaid(
            val accessType: AccessType,
            val id: Long
        ) : Writing() {
            /**
             * Mirrors the Video events: the name alone distinguishes paid from free articles.
             */
            override val name: String
                get() = "LookArticlePaid"

            init {
                setParameters(
                    "access" to accessType.value,
                    "id" to "$id"
                )
            }
        }

        /**
         * 免費文章
         */
        data class LookArticleFree(
            val accessType: AccessType,
            val id: Long
        ) : Writing() {
            override val name: String
                get() = "LookArticleFree"

            init {
                setParameters(
                    "access" to accessType.value,
                    "id" to "$id"
                )
            }
        }
    }

    /**
     * 文章內容頁
     */
    sealed class WritingDetail : CommunityEvent() {

        /**
         * All three detail actions share this one event name and are told apart only by their
         * "action" parameter.
         */
        override val name: String
            get() = "readarticle"

        /**
         * An object's init runs once, on first access, so setParameters is called once and every
         * report of this event reuses the same instance.
         */
        object SendMessage : WritingDetail() {
            init {
                setParameters(
                    "action" to "sendmessage"
                )
            }
        }

        /**
         * Same shared name as its siblings, with the action value "messageicon".
         */
        object MessageIcon : WritingDetail() {
            init {
                setParameters(
                    "action" to "messageicon"
                )
            }
        }

        /**
         * Same shared name as its siblings, with the action value "messagetype".
         */
        object MessageType : WritingDetail() {
            init {
                setParameters(
                    "action" to "messagetype"
                )
            }
        }
    }
}
