/*
 * Lets VIP users post and comment; anyone else gets NeedGalviLor, so the next inspector in the
 * chain decides.
 */
package com.privovio.community_white_list.inspector

import com.privovio.community_white_list.data.WhitListData
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult

class VipInspector : Inspector() {
    override suspend fun check(data: WhitListData): WhiteListInspectorResult {
        return if (data.isVip) WhiteListInspectorResult.CanTalk
        else WhiteListInspectorResult.NeedGalviLor
    }
}
