/*
 * Defines a closed set of forum analytics events built on UserEvent. Each concrete event fixes its
 * reported name and, in its init block, passes its constructor values to setParameters as string
 * pairs, so parameters are set once at construction. ForumLogger holds feed and menu interactions,
 * ForumLogger.Detail holds article-page interactions, and NewPost holds post-composition outcomes.
 * Access types and page origins are sent through their value property, IDs through toString, and
 * failure codes are joined with messages into one "reason" string.
 */
package com.privovio.stockauthorityforum.model.logger

import com.privovio.analytics.user.model.event.UserEvent

/**
 * Being sealed, a when over ForumLoggerEvent can be exhaustive without an else branch, and new
 * subclasses are limited to this package and module.
 */
sealed class ForumLoggerEvent : UserEvent() {
    /**
     * Has no members of its own, but can still serve as the receiver for companion extension
     * functions.
     */
    companion object {}

    /**
     * Detail is nested here, so article-page events are also ForumLogger instances and match any
     * check against ForumLogger.
     */
    sealed class ForumLogger : ForumLoggerEvent() {
        /**
         * 點選最底部中間的發文文字
         *
         * @param accessType 存取權限
         */
        data class ClickToNewPost(val accessType: AccessType) : ForumLogger() {
            /**
             * The name is a body property, so it is not part of the data class's equals, hashCode
             * or copy parameters. Two events with equal constructor values are equal.
             */
            override val name: String = "ClickToNewPost"

            /**
             * Property initializers and init blocks run in textual order, so name is already
             * assigned when setParameters runs. copy() calls the primary constructor, so a copied
             * event rebuilds its parameters from the new values.
             */
            init {
                setParameters(
                    "access" to accessType.value
                )
            }
        }

        /**
         * 點選按讚數字、按讚符號、留言數字、留言符號
         *
         * 轉到文章內頁
         *
         * @param accessType 存取權限
         * @param articleId 文章編號
         */
        data class ClickToPostDetail(
            val accessType: AccessType,
            val articleId: Long
        ) : ForumLogger() {
            override val name: String = "ClickToPostDetail"

            init {
                // IDs are sent as decimal text, so articleId 123L becomes "123".
                setParameters(
                    "access" to accessType.value,
                    "articleId" to articleId.toString()
                )
            }
        }

        /**
         * 點刪除文章成功帳會
         *
         * @param accessType 存取權限
         * @param from 從哪邊刪除
         */
        data class DeletePost(
            val accessType: AccessType,
            val from: ForumPageFrom
        ) : ForumLogger() {
            override val name: String = "DeletePost"

            init {
                setParameters(
                    "access" to accessType.value,
                    "from" to from.value
                )
            }
        }

        /**
         * 更多
         *
         * @param accessType 存取權限
         * @param articleId 文章編號
         * @param from 從哪邊點選
         */
        data class ClickMoreOption(
            val accessType: AccessType,
            val articleId: Long,
            val from: ForumPageFrom
        ) : ForumLogger() {
            /**
             * The reported name is the literal "ClickMoreFunc", so renaming the class does not
             * change what analytics receives.
             */
            override val name: String = "ClickMoreFunc"

            init {
                // Keys here are "access", "from" and "articleId", and every value is already a
                // String when passed in.
                setParameters(
                    "access" to accessType.value,
                    "from" to from.value,
                    "articleId" to articleId.toString()
                )
            }
        }

        /**
         * 檢舉文章
         *
         * @param accessType 存取權限
         * @param from 從哪邊檢舉
         */
        data class ImpeachPost(
            val accessType: AccessType,
            val from: ForumPageFrom
        ) : ForumLogger() {
            /**
             * The reported name is "ImpeachPost". Only the access type and origin page are sent,
             * with no article ID.
             */
            override val name: String = "ImpeachPost"

            init {
                setParameters(
                    "access" to accessType.value,
                    "from" to from.value
                )
            }
        }

        /**
         * 點選愛心按鈕
         *
         * @param accessType 存取權限
         * @param articleId 文章編號
         * @param from 從哪邊按讚的
         */
        data class LikePost(
            val accessType: AccessType,
            val articleId: Long,
            val from: ForumPageFrom
        ) : ForumLogger() {
            override val name: String = "LikePost"

            init {
                setParameters(
                    "access" to accessType.value,
                    "from" to from.value,
                    "articleId" to articleId.toString()
                )
            }
        }

        /**
         * 點選分享
         *
         * @param accessType 存取權限
         * @param articleId 文章編號
         * @param from 從哪邊分享的
         */
        data class SharePost(
            val accessType: AccessType,
            val articleId: Long,
            val from: ForumPageFrom
        ) : ForumLogger() {
            override val name: String = "SharePost"

            init {
                setParameters(
                    "access" to accessType.value,
                    "from" to from.value,
                    "articleId" to articleId.toString()
                )
            }
        }

        /**
         * 文章內頁事件
         */
        sealed class Detail : ForumLogger() {
            /**
             * 對留言按讚
             *
             * @param accessType 存取權限
             * @param articleId 文章編號
             */
            data class LikeReply(
                val accessType: AccessType,
                val articleId: Long
            ) : Detail() {
                override val name: String = "LikeReply"

                init {
                    // In this event the article number is sent under the key "id", not
                    // "articleId", so any query on this event must use "id".
                    setParameters(
                        "access" to accessType.value,
                        "id" to articleId.toString()
                    )
                }
            }

            /**
             * 回覆文章
             *
             * @param accessType 存取權限
             * @param articleId 文章編號
             */
            data class ReplyArticle(
                val accessType: AccessType,
                val articleId: Long
            ) : Detail() {
                /**
                 * The reported name is "ReplyMessage", not the class name ReplyArticle.
                 */
                override val name: String = "ReplyMessage"

                init {
                    setParameters(
                        "access" to accessType.value,
                        "articleId" to articleId.toString()
                    )
                }
            }

            /**
             * 發表留言成功帳會
             *
             * @param accessType 存取權限
             */
            data class ReplySuccess(
                val accessType: AccessType,
            ) : Detail() {
                override val name: String = "ReplySuccess"

                init {
                    setParameters(
                        "access" to accessType.value
                    )
                }
            }

            /**
             * 發表留言失敗帳會
             *
             * @param accessType 存取權限
             * @param code 失敗原因
             * @param message 訊息
             */
            data class ReplyFail(
                val accessType: AccessType,
                val code: Int,
                val message: String,
            ) : Detail() {
                override val name: String = "ReplyFail"

                init {
                    // Code and message are joined with an underscore: code 500 and message
                    // "timeout" give "500_timeout". Because underscores in the message are not
                    // escaped, a message containing "_" cannot be split back apart unambiguously.
                    setParameters(
                        "access" to accessType.value,
                        "reason" to "${code}_$message",
                    )
                }
            }
        }
    }

    /**
     * 新發文事件
     */
    sealed class NewPost : ForumLoggerEvent() {
        /**
         * 發文成功
         */
        data class NewPostSuccess(
            val accessType: AccessType,
            val channelId: Long
        ) : NewPost() {
            /**
             * NewPost events extend ForumLoggerEvent directly, not ForumLogger, so a check for
             * ForumLogger does not match them.
             */
            override val name: String = "NewPostSuccess"

            init {
                // channelId is sent as text under the key "sender"; for example, channel 42L gives
                // "sender" to "42".
                setParameters(
                    "access" to accessType.value,
                    "sender" to channelId.toString()
                )
            }
        }

        /**
         * 發文失敗
         */
        data class NewPostFail(
            val accessType: AccessType,
            val channelId: Long,
            val code: Int,
            val message: String
        ) : NewPost() {
            override val name: String = "NewPostFail"

            init {
                // Uses the same "code_message" reason format as ReplyFail, so code 403 and message
                // "banned" give "403_banned".
                setParameters(
                    "access" to accessType.value,
                    "sender" to channelId.toString(),
                    "reason" to "${code}_$message",
                )
            }
        }

        /**
         * 發文離開頁面，並沒有存草稿
         */
        data class NewPostCancel(
            val accessType: AccessType,
            val channelId: Long
        ) : NewPost() {
            override val name: String = "NewPostCancel"

            init {
                // Sends the same two keys as NewPostSuccess. Only the reported name tells a
                // cancelled post apart from a successful one.
                setParameters(
                    "access" to accessType.value,
                    "sender" to channelId.toString()
                )
            }
        }
    }
}
