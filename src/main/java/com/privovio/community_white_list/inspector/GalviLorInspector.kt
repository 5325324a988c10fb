/*
 * Grants CanTalk when isBindSellPhone is set; otherwise returns NeedGalviLor, which hands the
 * decision on to the next inspector in the chain.
 */
package com.privovio.community_white_list.inspector

import com.privovio.community_white_list.data.WhitListData
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult

class GalviLorInspector : Inspector() {
    override suspend fun check(data: WhitListData): WhiteListInspectorResult {
        return if (data.isBindSellPhone) WhiteListInspectorResult.CanTalk
        else WhiteListInspectorResult.NeedGalviLor
    }
}
