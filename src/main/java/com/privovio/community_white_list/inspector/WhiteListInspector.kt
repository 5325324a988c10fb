/*
 * Grants CanTalk when the article white-list repository reports true; the passed data itself is
 * not read.
 */
package com.privovio.community_white_list.inspector

import com.privovio.community_white_list.data.WhitListData
import com.privovio.community_white_list.datasource.ArticleWhiteListRepository
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult

class WhiteListInspector(private val articleWhiteListRepository: ArticleWhiteListRepository) :
    Inspector() {
    override suspend fun check(data: WhitListData): WhiteListInspectorResult {
        val result = articleWhiteListRepository.checkArticleWhiteList()
        // Anything but a true value, including null from getOrNull, falls through as NeedGalviLor
        // to the next inspector.
        return if (result.getOrNull() == true) WhiteListInspectorResult.CanTalk
        else WhiteListInspectorResult.NeedGalviLor
    }
}
