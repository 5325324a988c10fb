/*
 * Defines three article sub-tabs, each pairing a targetType code (0, 1 or 2) with a title string
 * resource. The page for a tab is a SubArticlesFragment built from that same targetType.
 */
package com.privovio.android_linenrufuture.view.mediacontent.data

import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.view.base.BaseSubTab
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.mediacontent.SubArticlesFragment

sealed class ArticleSubTabType(
    override val targetType: Int,
    override val tabNameResource: Int
) : BaseSubTab {
    /**
     * This is a getter, not a stored value: each read builds a new SubArticlesFragment rather than
     * returning an earlier one.
     */
    override val fragment: BaseViewBindingFragment<*>
        get() = SubArticlesFragment.newInstance(targetType)

    object StockArticles : ArticleSubTabType(0, R.string.stock_article)

    object FutureArticles : ArticleSubTabType(1, R.string.future_article)

    object TeachArticles : ArticleSubTabType(2, R.string.teach_articles)

    /**
     * Empty; it declares no members.
     */
    companion object
}
