package com.privovio.community_white_list.inspector

import com.privovio.community_white_list.data.WhitListData
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult

abstract class Inspector {
    var nextInspector: Inspector? = null

    internal suspend fun exec(data: WhitListData): WhiteListInspectorResult {
        val check = check(data = data)
        // NeedGalviLor means "not decided here": the next inspector runs, and with none left
        // the chain ends on NeedGalviLor.
        if (check == WhiteListInspectorResult.NeedGalviLor) {
            return nextInspector?.exec(data = data)
                ?: WhiteListInspectorResult.NeedGalviLor
        }
        return check
    }

    internal abstract suspend fun check(data: WhitListData): WhiteListInspectorResult
}
