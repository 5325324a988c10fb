/*
 * Ends the chain with NeedLoginOrRegister for guests, because any result but NeedGalviLor stops
 * it; non-guests pass on undecided.
 */
package com.privovio.community_white_list.inspector

import com.privovio.community_white_list.data.WhitListData
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult

class GuestInspector : Inspector() {
    override suspend fun check(data: WhitListData): WhiteListInspectorResult {
        return if (data.isGuest) WhiteListInspectorResult.NeedLoginOrRegister
        else WhiteListInspectorResult.NeedGalviLor
    }
}
