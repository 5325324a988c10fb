package com.privovio.android_linenrufuture.view.forum

/**
 * 討論區 action 事件
 */
sealed class ForumNotificationEvent {
    /**
     * 未登入
     */
    object NotLogin : ForumNotificationEvent()
    /**
     * 需要檢查手機通知
     */
    object CheckPhoneNotify : ForumNotificationEvent()

    /**
     * 未跟隨作者
     */
    object NotFollowAuthor : ForumNotificationEvent()

    /**
     * 跟隨作者成功
     */
    object FollowSuccess : ForumNotificationEvent()

    /**
     * 跟隨作者失敗
     */
    object FollowFailure : ForumNotificationEvent()
}
