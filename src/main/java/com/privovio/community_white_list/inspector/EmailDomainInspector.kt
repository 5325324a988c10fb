package com.privovio.community_white_list.inspector

import com.privovio.community_white_list.data.WhitListData
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult

class EmailDomainInspector(
    private val emailDomainList: List<String>
) : Inspector() {
    override suspend fun check(data: WhitListData): WhiteListInspectorResult {
        // Matches a domain anywhere in the email, not only as a suffix; an empty list never
        // passes.
        return if (emailDomainList.any { data.userEmail.contains(it) }) WhiteListInspectorResult.CanTalk
        else WhiteListInspectorResult.NeedGalviLor
    }
}
