package com.privovio.stockauthorityforum.model.logger

import android.os.Parcelable
import com.privovio.stockauthorityforum.model.logger.event.ForumEvent

/**
 * 讓外部需要處理片賴相關事件
 */
interface ForumLoggerListener : Parcelable {

    /**
     * @param event 單一動作事件
     */
    fun logForumEvent(event: ForumEvent, node: AnalyzeNode?)

}
