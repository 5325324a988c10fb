package com.privovio.community_white_list.inspector

import com.privovio.community_white_list.data.WhitListData
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult

class EmailDomainInspector(
    private val emailDomainList: List<String>
) : Inspector() {
    override suspend fun check(data: WhitListData): WhiteListInspectorResult {
        // Matches the part after the email's last "@" against each domain, given as "domain" or
        // "@domain"; an empty list never passes.
        return if (emailDomainList.any { data.userEmail.substringAfterLast('@', "") == it.removePrefix("@") }) WhiteListInspectorResult.CanTalk
        else WhiteListInspectorResult.NeedGalviLor
    }
}
