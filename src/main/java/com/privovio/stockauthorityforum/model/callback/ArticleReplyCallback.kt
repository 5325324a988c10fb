package com.privovio.stockauthorityforum.model.callback

import android.view.View
import com.privovio.stockauthorityforum.model.data.Article

/**
 * 主文章回復的介面
 *
 */
interface ArticleReplyCallback {

    /**
     * 回復文章時點擊回復的事件
     * @param article 這次回復針對的主文章的實體資料
     * @param reply 回復內文的實體資料
     */
    fun setSendReplyButtonClickAction(article: Article.Regular, reply: Article.Reply)

    /**
     * 這篇回復被長按會觸發的事件
     * @param channelId 頻道id
     */
    fun setLongClickListener(channelId: Long)
    /**
     * 回復內文有圖片時的點擊動作
     */
    fun setReplyImageClickAction(pickImageResult: PickImageResult)
    /**
     * 按下EditText時動作
     */
    fun setEditTextFocusChangeAction(view: View)
}
