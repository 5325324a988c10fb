package com.privovio.stockauthorityforum.model.callback

import android.content.Context
import android.os.Parcelable
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult

/**
 * 白名單結果
 *
 */
interface ForumWhiteListResultListener : Parcelable {

    /**
     * @param context Context
     * @param whiteListInspectorResult 白名單結果
     */
    fun onCheck(context: Context,
                whiteListInspectorResult: WhiteListInspectorResult)
}
